package com.tpd.inform.data.exception;

/**
 * Stand-in for the storage array (a device) API's checked exception.
 */
public class TPDException extends Exception {

   private static final long serialVersionUID = 1L;
}
