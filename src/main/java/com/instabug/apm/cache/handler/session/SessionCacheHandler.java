/*
 * Declares a contract for a session cache: a Session is converted to a SessionCacheEntry, stored
 * singly or in bulk, looked up by string, and removed or cleared.
 */
package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.SessionCacheEntry;
import com.instabug.library.model.common.Session;

import java.util.ArrayList;
import java.util.List;

public interface SessionCacheHandler {
    void clearSessions();

    ArrayList getAllSessions();

    SessionCacheEntry getSession(String str);

    SessionCacheEntry getSessionByUuid(String str);

    /**
     * Raw List parameter and result, so element types go unchecked at compile time.
     */
    List getSessionsList(List list);

    int getSyncStatus(int i);

    int insertSession(SessionCacheEntry sessionCacheEntry);

    void removeSessions(List list);

    void saveSessions(ArrayList arrayList);

    /**
     * The only method here that takes the library's Session type rather than a cache entry or raw
     * collection.
     */
    SessionCacheEntry toCacheEntry(Session session);

    int updateSessionState(int i, long j, String str);

}
