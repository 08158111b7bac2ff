package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * Abstract SQLiteCommand which defines the interface of CRUD database commands.
 * To see the implementation samples please see: {@link InsertSQLCommand} and {@link UpdateSQLCommand}
 */
public abstract class SQLiteCommand {

    public interface CommandType {
        /**
         * Codes returned by getCommandType. Each subclass returns one fixed code.
         */
        int INSERT = 0, UPDATE = 1, INSERT_OR_UPDATE = 2;
    }

    public interface SQLiteCommandListener {
        void onRowInserted(long rowId);
    }

    /**
     * Optional and set after construction. When it is null, no one is told about inserted rows.
     */
    public SQLiteCommandListener listener;

    public final ContentValues values;

    public SQLiteCommand(ContentValues values) {
        this.values = values;
    }

    public abstract int getCommandType();

    /**
     * Does nothing by default, so update-only commands ignore insert ids.
     */
    public void onInserted(long id) {
        // To be used by subclasses which perform insert
    }

}
