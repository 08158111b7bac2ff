/*
 * Contract for starting and stopping a UI trace cache and for saving or deleting cached traces.
 */
package com.instabug.apm.uitrace.handler;

import com.instabug.apm.cache.model.CachedUiTrace;

public interface UiTraceCacheHandler {
    void start();

    void stop();

    void save(CachedUiTrace cachedTrace);

    void delete(CachedUiTrace cachedTrace);
}
