/*
 * Declares the Room data-access methods for EventReference rows. These cover lookups by id or
 * filter, batch loads bounded by a max count or an age, insert, update, delete, and counts by type
 * or envelope. Room generates the implementation. SendJsonEventsJob uses loadJSONEvents to fetch a
 * batch, and deleteEvent to drop an event once its upload succeeds or is rejected with 400.
 */
package com.valsaro.pr.eventcollector.models;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface EventDao {

    @Query
    EventReference findEventUsingFilter(String filter);

    @Query
    EventReference findEventById(long id);

    @Query
    EventReference[] loadEvents(String filter, long max);

    @Query
    EventReference[] loadEventsByFilterPriorityTime(String filter, long priority, long runAfterTime);

    /**
     * SendJsonEventsJob passes the filter with '*' already turned into '%', and 100 as max.
     */
    @Query
    EventReference[] loadJSONEvents(String filter, long max);

    @Query
    EventReference[] loadEventsOldestEventsToLimit(String filter, long maxEvents);

    @Query
    EventReference[] loadRemovalCandidatesEvents(String filter, long maxEventAge, long maxNumber);

    @Query
    EventReference[] loadEventsOlderThan(long maxEventAge, long maxNumber);

    @Query
    EventReference[] loadEventsStringEventOlderThan(long maxEventAge, long maxNumber);

    @Insert
    long insertEvent(EventReference eventReference);

    @Update
    void updateEvent(EventReference eventReference);

    @Delete
    void deleteEvent(EventReference eventReference);

    @Delete
    void deleteEvents(List<EventReference> events);

    @Query
    List<EventReference> selectAllEvents();

    @Query
    void nukeTable();

    @Query
    int countObservabilityEvents();

    @Query
    int nonObservabilityEvents();

    @Query
    int agedNonObservabilityEvents(long maxAge);

    @Query
    int countForegroundEvents();

    @Query
    int countOfAllEvents();

    @Query
    int countEventsOfType(String eventName);

    @Query
    int countEventsOfTypeNoEnvelope(String eventName);

    @Query
    int countEventsOfTypeWithEnvelope(String eventName);

}
