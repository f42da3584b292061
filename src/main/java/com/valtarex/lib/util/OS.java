/*
 * Reports which operating system the program runs on by matching the start of the lower-cased
 * os.name system property. Each check reads the property again, and isSolaris accepts either of
 * two prefixes.
 */
package com.valtarex.lib.util;

/**
 * Tells which operating system the program runs on.
 */
public class OS {
  private static String name() {
    return System.getProperty("os.name").toLowerCase();
  }

  public static boolean isWindows() {
    return name().startsWith("windows");
  }

  public static boolean isLinux() {
    return name().startsWith("linux");
  }

  public static boolean isSolaris() {
    return name().startsWith("sunos") || name().startsWith("solaris");
  }

  public static boolean isMacOSX() {
    return name().startsWith("mac");
  }
}
