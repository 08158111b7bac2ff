/*
 * Builds the INSERT for an EventReference and binds its six fields in column order. Room compiles
 * the query once and reuses it for each insert.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
class EventInsertionAdapter extends EntityInsertionAdapter<EventReference> {
    protected EventInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL when id is 0 and the id itself otherwise. OR ABORT makes a
        // constraint clash fail this statement without keeping its changes.
        return "INSERT OR ABORT INTO `EventReference` (`id`,`hasEnvelope`,`insertTime`,`eventName`,`filter`,`jsonStr`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventReference value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.hasEnvelope);
        stmt.bindLong(3, value.insertTime);
        if (value.eventName == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.eventName);
        }
        if (value.filter == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.filter);
        }
        if (value.jsonStr == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.jsonStr);
        }
    }
}
