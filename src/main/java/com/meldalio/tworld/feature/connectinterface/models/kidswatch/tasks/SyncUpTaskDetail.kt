/*
 * Holds one task's details; every field is fixed after construction except active.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks

/**
 * Every property has a default, so a no-argument instance is possible; equals and hashCode cover
 * all twelve, active included.
 */
data class SyncUpTaskDetail(
        val id: String? = null,
        val message: String? = null,
        val reminders: Boolean = false,
        val rewardId: String? = null,
        val scheduleSingle: ScheduleSingle? = null,
        val recurringDays: RecurringDays? = null,
        val silentMode: Boolean = false,
        val status: String? = null,
        val thingId: String = "",
        val title: String = "",
        val userId: String? = null,
        var active: Boolean = false
)
