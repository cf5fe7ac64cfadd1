/*
 * Names the stores the SDK knows: GOOGLE and ONE.
 */
package io.lorrerel.common;

public enum StoreType {
    GOOGLE, ONE
}
