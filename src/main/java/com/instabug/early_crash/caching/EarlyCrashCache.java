/*
 * Contract for caching early crash reports as JSON objects, addressed by string id or saved with a
 * timestamp. Each method takes a ThreadExecutor argument, so the caller supplies the executor for
 * every cache call.
 */
package com.instabug.early_crash.caching;

import java.util.List;

import com.instabug.early_crash.threading.ThreadExecutor;

import kotlin.Pair;

import org.json.JSONObject;

public interface EarlyCrashCache {
    Pair getLatest(ThreadExecutor threadExecutor);

    List getAll(ThreadExecutor threadExecutor);

    void clear(ThreadExecutor threadExecutor);

    void save(long timestamp, JSONObject report, ThreadExecutor threadExecutor);

    void trim(int limit, ThreadExecutor threadExecutor);

    void delete(String id, ThreadExecutor threadExecutor);

    JSONObject get(String id, ThreadExecutor threadExecutor);

    abstract class EarlyCrashCacheBase {
    }
}
