package io.lorrerel.channel;

import io.lorrerel.common.LorreRelAppStatus;

/**
 * A login listener that is also told when the app is under maintenance or must be updated.
 */
public interface LorreRelAppStatusChannelListener<T> extends LorreRelChannelListener<T> {
    void onMainternance(LorreRelAppStatus status);

    void onNeedUpdate(LorreRelAppStatus status);

    void onGameServiceConflict(T data);
}
