/*
 * Callback for a channel operation: success with data, failure, or cancel.
 */
package io.lorrerel.channel;

import io.lorrerel.common.LorreRelError;

public interface LorreRelChannelListener<T> {
    void onSuccess(T data);

    void onFailure(LorreRelError error);

    void onCancel();
}
