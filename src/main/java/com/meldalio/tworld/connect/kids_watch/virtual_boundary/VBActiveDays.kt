package com.meldalio.tworld.connect.kids_watch.virtual_boundary

/**
 * Week days a virtual boundary can be active on, declared from Sunday. The screen shows the first
 * character of value and matches selected days against it ignoring case.
 */
enum class VBActiveDays(val value: String) {
    SUNDAY("Sun"),
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat")
}
