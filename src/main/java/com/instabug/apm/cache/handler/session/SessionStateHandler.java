/*
 * Declares a contract keyed by string arguments: add, look up, check and remove sessions, update
 * one int-valued attribute at a time, and drive lifecycle through argument-free calls such as
 * start, pause, resume, stop, flush and close.
 */
package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.SessionCacheItem;

public interface SessionStateHandler {
    void addSession(String str);

    void close();

    void deleteSession(String str);

    void flush();

    /**
     * The only method returning a SessionCacheItem; hasSession offers a boolean check on the same
     * kind of key.
     */
    SessionCacheItem getSession(String str);

    boolean hasSession(String str);

    void markSessionDone(String str);

    void pause();

    void removeSession(String str);

    void removeSessionById(String str);

    void reset();

    void resume();

    void setLastSessionId(String str);

    void start();

    void startSession();

    void stop();

    /**
     * Every update method below takes an int and a string in the same order.
     */
    void updateSessionCount(int i, String str);

    void updateSessionData(int i, String str);

    void updateSessionDuration(int i, String str);

    void updateSessionField(int i, String str);

    void updateSessionFlags(int i, String str);

    void updateSessionLabel(int i, String str);

    void updateSessionState(int i, String str);

    void updateSessionStatus(int i, String str);

    void updateSessionTimestamp(int i, String str);
}
