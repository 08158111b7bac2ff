/*
 * Builds the UPDATE that rewrites every column of the EventReference row located by id. It binds
 * the entity's six fields, then the id again for the WHERE clause.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter<EventReference> {
    protected EventUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // SET id and WHERE id receive the same value, so the row keeps its key; an id with no
        // matching row updates nothing.
        return "UPDATE OR ABORT `EventReference` SET `id` = ?,`hasEnvelope` = ?,`insertTime` = ?,`eventName` = ?,`filter` = ?,`jsonStr` = ? WHERE `id` = ?";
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
        // Position 7 is the WHERE placeholder, bound after the six SET values.
        stmt.bindLong(7, value.id);
    }
}
