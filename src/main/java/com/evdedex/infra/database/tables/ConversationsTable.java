/*
 * Defines the conversations SQLite table: its create statement, its names and one upgrade step.
 * For databases older than version 6, onUpgrade renames the existing table, recreates it from
 * getCreateTableSql and copies the rows across under new column names. It then builds a dialogs
 * table and copies each old row into it as a MAIN, MESSAGING dialog before dropping the renamed
 * table. Both copies read from conversationsOld, so they must run after the rename and before the
 * drop.
 */
package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;

import com.evdedex.infra.log.LPLog;

public class ConversationsTable implements BaseTable {

    public class Key {

    }

    @Override
    public final String getCreateTableSql() {
        // The UNIQUE (conversation_id) ON CONFLICT IGNORE clause makes an insert with an existing
        // conversation_id be skipped silently rather than fail. unread_msg_count, csat_status,
        // end_timestamp and close_reason default to -1, and concurrent_requests_counter defaults
        // to 0.
        return "create table conversations(_id integer primary key autoincrement,conversation_id text unique,brand_id text,target_id text,unread_msg_count integer default -1,start_timestamp big int not null,request_id big int,ttr_type integer,csat_status long default -1,end_timestamp long default -1,close_reason integer default -1,concurrent_requests_counter integer default 0,state integer, UNIQUE ( conversation_id) ON CONFLICT IGNORE);";
    }

    @Override
    public final String getName() {
        return "ConversationsTable";
    }

    @Override
    public final String getTableName() {
        return "conversations";
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Table recreation
        if (oldVersion < 6) {
            // Only an oldVersion below 6 reaches this branch; for example 5 migrates, while 6 or
            // higher leaves the table as it is.
            LPLog.d("ConversationsTable", "**** Migrating from old DB version (" + oldVersion + ") to new DB version (" + newVersion + ") ****");

            // Convert the conversations table to the new Dialogs schema
            database.execSQL("ALTER TABLE " + getTableName() + " RENAME TO " + getTableName() + "Old");

            // The rename has freed the name "conversations", which lets the new schema be created
            // under it; the inserts that follow target its new column names.
            database.execSQL(getCreateTableSql());

            // copy conversations data, aka main dialogs, to the new schema
            database.execSQL("insert into conversations (conversation_id, brand_id, target_id, unread_msg_count, start_timestamp, end_timestamp, request_id, ttr_type, csat_status, close_reason, concurrent_requests_counter, state) select conversationId, brandId, targetId, unread_msg, start_time, close_time, request_id, ttr_type, showed_csat, close_reason, updating_in_progress_semaphore, state from conversationsOld");

            // create the dialogs table and copy each conversation into it as its main dialog
            database.execSQL("create table dialogs(_id integer primary key autoincrement,dialog_id text unique,conversation_id text,dialog_type text,channel_type text,brand_id text,target_id text,assigned_agent_id text,unread_msg_count integer default -1,start_timestamp big int not null,request_id big int,ttr_type integer,last_server_sequence integer default -1,csat_status long default -1,end_timestamp long default -1,close_reason integer default -1,concurrent_requests_counter integer default 0,state integer, UNIQUE ( dialog_id) ON CONFLICT IGNORE);");
            // dialog_id reuses conversationId, so each migrated conversation gets one dialog with
            // the same id. assigned_agent_id and last_server_sequence are copied only into
            // dialogs, because the new conversations schema has no columns for them.
            database.execSQL("insert into dialogs (conversation_id, dialog_id, dialog_type, channel_type, brand_id, target_id, assigned_agent_id, last_server_sequence, unread_msg_count, start_timestamp, end_timestamp, request_id, ttr_type, csat_status, close_reason, state, concurrent_requests_counter) select conversationId, conversationId, 'MAIN' as dialog_type, 'MESSAGING' as channel_type, brandId, targetId, assignedAgentId, last_server_sequence, unread_msg, start_time, close_time, request_id, ttr_type, showed_csat, close_reason, state, updating_in_progress_semaphore from conversationsOld");

            // drop the old conversations table
            database.execSQL("DROP TABLE " + getTableName() + "Old");
        }
    }
}
