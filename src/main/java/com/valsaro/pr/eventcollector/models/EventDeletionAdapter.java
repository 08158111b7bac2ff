/*
 * Deletes one EventReference row whose id matches, binding only that field; Room runs the
 * statement once for each entity passed to handle or handleMultiple.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
class EventDeletionAdapter extends EntityDeletionOrUpdateAdapter<EventReference> {
    protected EventDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `EventReference` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventReference value) {
        stmt.bindLong(1, value.id);
    }
}
