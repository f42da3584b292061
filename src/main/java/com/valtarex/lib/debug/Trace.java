/*
 * Prints trace lines to standard error, each starting with its level and area. The overload of
 * logError that takes a cause adds the throwable's string form in parentheses and passes the text
 * to the plain logError.
 */
package com.valtarex.lib.debug;

/**
 * Writes the program's trace lines to standard error.
 */
public class Trace {
  public static void logInfo(String area, String message) {
    System.err.println("INFO " + area + ": " + message);
  }

  public static void logError(String area, String message) {
    System.err.println("ERROR " + area + ": " + message);
  }

  public static void logError(String area, String message, Throwable cause) {
    logError(area, message + " (" + cause + ")");
  }
}
