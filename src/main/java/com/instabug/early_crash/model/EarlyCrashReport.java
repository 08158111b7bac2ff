/*
 * Immutable early crash report holding its timestamp and id, the report content as a string, and
 * the captured State.
 */
package com.instabug.early_crash.model;

import com.instabug.library.model.State;

public final class EarlyCrashReport {
    public final long timestamp;
    public final String id;
    public final String content;
    public final State state;

    public EarlyCrashReport(long timestamp, String id, String content, State state) {
        this.timestamp = timestamp;
        this.id = id;
        this.content = content;
        this.state = state;
    }
}
