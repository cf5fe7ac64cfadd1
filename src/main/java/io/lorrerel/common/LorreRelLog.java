package io.lorrerel.common;

import logging.LogDispatcher;

/**
 * Static facade over the dispatcher; every message gets the LORREREL: prefix.
 */
public class LorreRelLog {

  private static final String PREFIX = "LORREREL: ";
  private static LogTree internalTree = new LogTree();

  public static void initialize() {
    LogDispatcher.addTree(internalTree);
  }

  public static void onDestroy() {
    // Logs before removing all trees, so this message is still delivered.
    d("onDestroy");
    LogDispatcher.removeAllTrees();
  }

  public static void setExternal() {
    // Replaces every tree, including the internal one, with a single external tree.
    LogDispatcher.removeAllTrees();
    LogDispatcher.addTree(new ExternalLogTree());
  }

  public static void d(String message) {
    LogDispatcher.debug(PREFIX + message);
  }

  public static void e(String message) {
    LogDispatcher.error(PREFIX + message);
  }

  public static void e(String message, Throwable t) {
    LogDispatcher.errorWithThrowable(t, PREFIX + message);
  }

  public static void i(String message) {
    LogDispatcher.info(PREFIX + message);
  }

  public static void log(int priority, String message) {
    LogDispatcher.log(priority, PREFIX + message);
  }

  public static void v(String message) {
    LogDispatcher.verbose(PREFIX + message);
  }

  public static void w(String message) {
    LogDispatcher.warn(PREFIX + message);
  }



}
