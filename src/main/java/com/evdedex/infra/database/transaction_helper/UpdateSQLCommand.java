/*
 * Update command whose values, where clause and arguments are fixed at construction.
 * getCommandType stays overridable so InsertOrUpdateSQLCommand can report INSERT_OR_UPDATE.
 */
package com.evdedex.infra.database.transaction_helper;

import android.content.ContentValues;

public class UpdateSQLCommand extends SQLiteCommand {

    public final String whereClause;

    public final String[] whereArgs;

    public UpdateSQLCommand(ContentValues values, String whereClause, String[] whereArgs) {
        super(values);
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public int getCommandType() {
        return CommandType.UPDATE;
    }
}
