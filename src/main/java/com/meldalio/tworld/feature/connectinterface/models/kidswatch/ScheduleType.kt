/*
 * Two schedule kinds, each paired with the text held in value.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

enum class ScheduleType(val value: String) {
    REPEAT("Repeat"),
    ONE_TIME("One-time")
}
