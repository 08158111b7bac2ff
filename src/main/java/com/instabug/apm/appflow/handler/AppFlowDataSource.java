/*
 * Declares the storage operations for app flow records: counting, listing and querying records,
 * inserting full records or session rows, updating single fields such as status, flag, count,
 * start time and launch id, and deleting records. Records are selected by type and name strings,
 * and a no-argument clear is also declared. The interface fixes only the signatures; the meaning
 * of the returned int and long values depends on each implementation.
 */
package com.instabug.apm.appflow.handler;

import com.instabug.apm.appflow.model.AppFlowRecord;

import java.util.ArrayList;
import java.util.List;

public interface AppFlowDataSource {
    int countByType(String type);

    int countMatching(String type, String name);

    int countRecords(String type);

    int deleteByType(String type);

    int deleteRecordsMatching(String type, String name);

    int deleteSessionRecord(String name, String type);

    int getRecordStatus(String name);

    long insertRecord(AppFlowRecord record);

    long insertSessionRecord(String name, String type, String values, String number);

    List listByType(String type);

    ArrayList queryRecords(String name, List matching);

    int updateAppLaunchId(String name, String value);

    int updateFlag(int flagValue, Boolean matching, String name);

    int updateRecordCount(int value, String name);

    int updateRecordFields(String values, String number, String name);

    int updateSessionRecord(String source, String type, String values, String number);

    int updateStartTime(long time, String name, String type);

    int updateStatus(int status, String name);

    void clear();
}
