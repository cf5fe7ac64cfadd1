/*
 * Fluent holder of a local push's title, message and fire date. Each setter returns the same
 * object, and build returns it unchanged, so nothing is checked or parsed here.
 */
package io.lorrerel.common;

import android.content.Context;

/**
 * A notification to post at a date ("yyyy-MM-dd HH:mm:ss", local time); LorreRel.sendLocalPush
 * schedules it.
 */
public class LorreRelLocalPushBuilder {
    /**
     * No getters exist; code in this package reads these fields directly.
     */
    final Context context;
    String title;
    String message;
    String dateString;

    public LorreRelLocalPushBuilder(Context context) {
        this.context = context;
    }

    public LorreRelLocalPushBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public LorreRelLocalPushBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LorreRelLocalPushBuilder setDateString(String dateString) {
        this.dateString = dateString;
        return this;
    }

    public LorreRelLocalPushBuilder build() {
        return this;
    }
}
