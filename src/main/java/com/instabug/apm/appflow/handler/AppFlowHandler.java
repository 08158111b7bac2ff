/*
 * Declares the operations on app flows: counting, status and existence checks, saving, updating
 * and deleting sessions and records, setting flags, and flushing or clearing. Results use boxed
 * Boolean and Integer types, so their types permit null.
 */
package com.instabug.apm.appflow.handler;

import java.util.List;

public interface AppFlowHandler {

    abstract class Base {
    }

    void clear();

    Integer getCount(String type);

    List getSessions(String filter);

    Integer getStatus(String type);

    List filterSessions(List launchEvents);

    void flush();

    Boolean isReady();

    Boolean deleteSession(String name, String type);

    Boolean exists(String type);

    Boolean isStarted(long startTime, String now);

    Boolean isWithinLimit(long duration, long limit);

    Boolean matches(String name, String value);

    Boolean saveRecord(String type, String value, String id);

    Boolean saveSession(boolean isResume, String name, long startTime, long endTime);

    Boolean setFlag(int newValue, Boolean shouldClear);

    Boolean updateSession(String name, String type, String status);
}
