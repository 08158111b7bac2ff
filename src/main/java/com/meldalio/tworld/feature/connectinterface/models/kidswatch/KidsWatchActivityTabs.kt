/*
 * Six activity tabs in a fixed declaration order, each with a display label held in value.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

enum class KidsWatchActivityTabs(val value:String) {
    STEPS("Steps"),
    TASKS("Tasks"),
    SCHOOL_MODE("School mode"),
    ALARMS("Alarms"),
    VIRTUAL_BOUNDARIES("Virtual boundaries"),
    HISTORY("History")
}
