/*
 * Declares the Room database at schema version 2 that stores EventReference rows, with getEventDao
 * as its only data-access entry point.
 */
package com.valsaro.pr.eventcollector;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valsaro.pr.eventcollector.models.EventDao;
import com.valsaro.pr.eventcollector.models.EventReference;

@Database(entities = {EventReference.class}, version = 2)
public abstract class EventCollectorDatabase extends RoomDatabase {

    public abstract EventDao getEventDao();

}
