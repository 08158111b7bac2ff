/*
 * Provides the single SQL statement that empties the EventReference table, which Room caches and
 * shares for repeated bulk deletes.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
class DeleteAllEventsStatement extends SharedSQLiteStatement {
    protected DeleteAllEventsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM EventReference";
        return query;
    }
}
