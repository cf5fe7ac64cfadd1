/*
 * Routes SDK logging through Timber. initialize plants the internal tree, setExternal replaces
 * every planted tree with an ExternalLogTree, and onDestroy removes them all. Messages sent before
 * initialize or after onDestroy reach no tree.
 */
package io.lorrerel.common;

import timber.log.Timber;

/**
 * Static facade over the dispatcher; every message gets the LORREREL: prefix.
 */
public class LorreRelLog {

  private static final String PREFIX = "LORREREL: ";
  private static LogTree internalTree = new LogTree();

  public static void initialize() {
    Timber.plant(internalTree);
  }

  public static void onDestroy() {
    // This is logged before uprooting so the message still reaches the planted tree.
    d("onDestroy");
    Timber.uprootAll();
  }

  public static void setExternal() {
    Timber.uprootAll();
    Timber.plant(new ExternalLogTree());
  }

  public static void d(String message) {
    Timber.d(PREFIX + message);
  }

  public static void e(String message) {
    Timber.e(PREFIX + message);
  }

  public static void e(String message, Throwable t) {
    Timber.e(t, PREFIX + message);
  }

  public static void i(String message) {
    Timber.i(PREFIX + message);
  }

  public static void log(int priority, String message) {
    Timber.log(priority, PREFIX + message);
  }

  public static void v(String message) {
    Timber.v(PREFIX + message);
  }

  public static void w(String message) {
    Timber.w(PREFIX + message);
  }



}
