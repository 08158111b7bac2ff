/*
 * Contract that returns an integer setting looked up by its string key.
 */
package com.instabug.library.sessionreplay.configurations;

public interface SessionReplayKeyLookup {

    int getIntegerForKey(String key);
}
