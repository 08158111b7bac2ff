package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Day names as the watch settings store them, e.g. alarmDays holds "SUNDAY". Declared from Sunday.
 */
enum class ScheduleDays(val value: String) {
    SUNDAY("SUNDAY"),
    MONDAY("MONDAY"),
    TUESDAY("TUESDAY"),
    WEDNESDAY("WEDNESDAY"),
    THURSDAY("THURSDAY"),
    FRIDAY("FRIDAY"),
    SATURDAY("SATURDAY")
}
