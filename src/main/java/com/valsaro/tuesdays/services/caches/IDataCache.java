package com.valsaro.tuesdays.services.caches;

/**
 * Values kept across runs under string keys.
 */
public interface IDataCache {

    /**
     * The value stored under key read as type, or null when there is none.
     */
    <T> T get(String key, Class<T> type);

    void put(String key, Object value);

    void clear(String key);

    /**
     * Drops every value whose key starts with prefix.
     */
    void clearCacheStartedWith(String prefix);
}
