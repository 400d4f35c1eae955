package com.hp.tpd.share.logger;

import java.util.logging.Level;

/**
 * Stand-in for the host server's shared library: the host's logger, written over
 * java.util.logging.
 */
public final class Logger {

   private final java.util.logging.Logger delegate;

   private Logger(Class<?> type) {
      this.delegate = java.util.logging.Logger.getLogger(type.getName());
   }

   public static Logger getLogger(Class<?> type) {
      return new Logger(type);
   }

   public void warn(String message, Throwable t) {
      delegate.log(Level.WARNING, message, t);
   }

   /**
    * @param messageId the number of the message, written before it
    */
   public void warn(int messageId, String message, Throwable t) {
      delegate.log(Level.WARNING, messageId + ": " + message, t);
   }

   public void error(String message, Throwable t) {
      delegate.log(Level.SEVERE, message, t);
   }
}
