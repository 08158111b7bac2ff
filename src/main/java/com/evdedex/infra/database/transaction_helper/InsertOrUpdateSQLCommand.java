/*
 * Holds two sets of values, insertValues for the insert and the inherited values, whereClause and
 * whereArgs for the update. It reports INSERT_OR_UPDATE.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

/**
 * Insert or Update record in the database
 */
public class InsertOrUpdateSQLCommand extends UpdateSQLCommand {

    public final ContentValues insertValues;

    public InsertOrUpdateSQLCommand(ContentValues insertValues, ContentValues values, String whereClause, String[] whereArgs) {
        super(values, whereClause, whereArgs);
        this.insertValues = insertValues;
    }

    @Override
    public final int getCommandType() {
        return CommandType.INSERT_OR_UPDATE;
    }

    @Override
    public final void onInserted(long id) {
        // The listener is optional; with none set, the inserted row id is dropped.
        if (listener != null) {
            listener.onRowInserted(id);
        }
    }
}
