/*
 * Gives every lazy list day item a null content type, so all share one type.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

// items(contentType = { _, _ -> null })
internal class DayContentTypeLambda(
    private val items: List<WeekDayData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val day = items[index]
        return null
    }
}
