/*
 * Defines the alarm calls for one watch: fetching its alarms by watch id, then creating, updating
 * or deleting single alarms by alarm id. Each call suspends and wraps its reply in BaseResponse
 * inside NetworkResult.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

interface IAlarmsListRepository {
    suspend fun fetchAlarms(watchId: String): NetworkResult<BaseResponse<List<KidsWatchAlarm>>>
    
    suspend fun createAlarm(alarmKW: KidsWatchAlarm): NetworkResult<BaseResponse<Any>>
    
    suspend fun updateAlarm(alarmId: String,
        alarmKW: KidsWatchAlarm): NetworkResult<BaseResponse<Any>>
    
    suspend fun deleteAlarm(alarmId: String): NetworkResult<BaseResponse<Any>>
    
}
