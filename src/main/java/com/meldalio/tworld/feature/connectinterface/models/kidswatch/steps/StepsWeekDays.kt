package com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps

/**
 * Short week day names as an "EEE" date format writes them, declared from Sunday.
 */
enum class StepsWeekDays(val weekDay: String) {
    SUN("Sun"),
    MON("Mon"),
    TUE("Tue"),
    WED("Wed"),
    THU("Thu"),
    FRI("Fri"),
    SAT("Sat")
}
