package com.valtarex.vm;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The user's settings, read once from the file named by the system property vm.options
 * (by default options.properties in the working directory).
 */
class OptionsFile {
  private static Properties options;

  private static synchronized String get(String key) {
    if (options == null) {
      options = new Properties();
      try (InputStream in = new FileInputStream(System.getProperty("vm.options", "options.properties"))) {
        options.load(in);
      } catch (IOException e) {
        // no settings file: every option keeps its default
      }
    }
    return options.getProperty(key);
  }

  static int getInteger(String key, int defaultValue) {
    String value = get(key);
    try {
      return value == null ? defaultValue : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  static boolean getBoolean(String key, boolean defaultValue) {
    String value = get(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }
}
