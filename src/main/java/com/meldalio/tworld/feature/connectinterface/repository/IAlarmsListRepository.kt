package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm

/**
 * Every call suspends and returns Any?, so callers check for null and cast the result themselves.
 */
interface IAlarmsListRepository {
    suspend fun fetchAlarms(watchId: String): Any?
    
    suspend fun createAlarm(alarmKW: KidsWatchAlarm): Any?
    
    suspend fun updateAlarm(alarmId: String,
        alarmKW: KidsWatchAlarm): Any?
    
    suspend fun deleteAlarm(alarmId: String): Any?
    
}
