package io.lorrerel.common;

/**
 * The tree that replaces the internal one when logging is handed to the app.
 */
public class ExternalLogTree extends LogTree {
}
