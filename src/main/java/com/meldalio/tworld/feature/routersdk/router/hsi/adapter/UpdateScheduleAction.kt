/*
 * Sends one internet-disablement schedule to the router and reduces the reply to success or error.
 * The request runs inside checkLocalConnection. The domain Schedule is copied field by field into
 * the router's model, with its timelines converted first. The finished model goes out in a single
 * addInternetDisablementSchedule call.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.InternetDisablementSchedule
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.schedules.Timeline
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class UpdateScheduleAction(
    private val adapter: HSIAdapter,
    private val schedule: Schedule
) {
    suspend operator fun invoke(scope: CoroutineScope): Resource<Unit> {
        val resource = checkLocalConnection {
            // Day names are lowercased with Locale.ENGLISH, so the output does not depend on the
            // device locale: a day whose toString is MONDAY becomes monday. Null timelines or null
            // day lists stay null rather than becoming empty lists.
            val timelines = this.schedule.timelines?.map { it ->
                Timeline(
                    daysOfWeek = it.daysOfWeek?.map{ it.toString().lowercase(Locale.ENGLISH) }?.toMutableList(),
                    endTime = it.endTime, startTime = it.startTime
                )
            }
            val disablementSchedule = InternetDisablementSchedule(
                ban = this.schedule.ban, isEnabled = this.schedule.isEnabled, mac = this.schedule.macId, timelines = timelines?.toMutableList()
            )
            adapter.apiClient.getApiService().addInternetDisablementSchedule(disablementSchedule)
        }
        // Only hasData decides the branch, and Success carries Unit rather than the router's
        // reply.
        return if (resource.hasData()) Resource.Success(Unit)
        else Resource.Error(resource.message)
    }
}
