package com.hp.tpd.share;

import com.hp.tpd.share.locale.ViewUtils;

/**
 * Stand-in for the host server's shared library: the checked exception the host turns into an
 * HTTP error, with a status code (500 unless given) and an optional extended message whose key is
 * looked up in the data file's {@code messages}.
 */
public class BaseException extends Exception {

   private static final long serialVersionUID = 1L;

   private int httpStatusCode = 500;

   private ExtendedErrorMessage extendedErrorMessage;

   public BaseException(String message) {
      super(message);
   }

   public BaseException(String message, int httpStatus) {
      super(message);
      this.httpStatusCode = httpStatus;
   }

   public BaseException(int httpStatus, Throwable cause) {
      super(cause);
      this.httpStatusCode = httpStatus;
   }

   public BaseException(Throwable cause) {
      super(cause);
   }

   public int getHttpStatusCode() {
      return httpStatusCode;
   }

   public BaseException setHttpStatusCode(int httpStatus) {
      this.httpStatusCode = httpStatus;
      return this;
   }

   /**
    * Sets the message key (and its {0}.. arguments) the client gets with the error.
    */
   public BaseException setExtendedErrorMessage(String key, String... args) {
      this.extendedErrorMessage = new ExtendedErrorMessage(key, args);
      return this;
   }

   public ExtendedErrorMessage getExtendedErrorMessage() {
      return extendedErrorMessage;
   }

   /**
    * @return the message, followed by "key: text" of the extended message when one is set
    */
   @Override
   public String getMessage() {
      String message = super.getMessage();
      if (extendedErrorMessage == null) {
         return message;
      }
      String extended = extendedErrorMessage.getKey() + ": " + extendedErrorMessage.getLocalizedMessage();
      return message == null ? extended : extended + " (" + message + ")";
   }

   /**
    * A message key with its arguments.
    */
   public static class ExtendedErrorMessage {

      private final String key;

      private final String[] args;

      ExtendedErrorMessage(String key, String[] args) {
         this.key = key;
         this.args = args;
      }

      public String getKey() {
         return key;
      }

      /**
       * @return the key's message with the arguments put in, or the key when there is no message
       */
      public String getLocalizedMessage() {
         return ViewUtils.localizedString(key, key, args);
      }
   }
}
