package com.hp.tpd.notification.web.v1.model.events;

/**
 * Stand-in for the host server's notification service severity shown in the UI, declared worst
 * first so that natural ordering sorts the worst severity first.
 */
public enum EventSeverity {
   FATAL, DEGRADED, UNKNOWN
}
