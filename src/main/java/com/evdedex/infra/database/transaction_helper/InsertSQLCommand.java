/*
 * Insert command that passes null values up to its parent and reports INSERT. It forwards each
 * inserted row id to the listener when one is set.
 */
package com.evdedex.infra.database.transaction_helper;

/**
 * Insert new record in the database
 */
public class InsertSQLCommand extends SQLiteCommand {

    protected InsertSQLCommand() {
        super(null);
    }

    @Override
    public final int getCommandType() {
        return CommandType.INSERT;
    }

    @Override
    public final void onInserted(long id) {
        if (listener != null) {
            listener.onRowInserted(id);
        }
    }

}
