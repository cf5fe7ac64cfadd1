/*
 * Purchase callback: a result of type T, an error, or a cancellation by the user.
 */
package io.lorrerel.common;

public interface LorreRelPurchaseListener<T> {
    void onSuccess(T data);

    void onFailure(LorreRelError error);

    void onCancel();
}
