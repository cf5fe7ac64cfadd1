/*
 * Callback for an operation that yields a value of type T or an error.
 */
package io.lorrerel.common;

public interface LorreRelListener<T> {
    void onSuccess(T data);

    void onFailure(LorreRelError error);
}
