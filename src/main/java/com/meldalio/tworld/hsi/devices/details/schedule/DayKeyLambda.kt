package com.meldalio.tworld.hsi.devices.details.schedule

// Resolves an item key from its index and item
internal class DayKeyLambda(
    private val key: (Int, WeekDayData) -> Any,
    private val items: List<WeekDayData>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; keep both lists the same size.
     */
    override fun invoke(index: Int) = key(index, items[index])
}
