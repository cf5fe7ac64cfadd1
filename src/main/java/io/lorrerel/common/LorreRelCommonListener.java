/*
 * Callback for an operation that reports only success or an error.
 */
package io.lorrerel.common;

public interface LorreRelCommonListener {
    void onSuccess();

    void onFailure(LorreRelError error);
}
