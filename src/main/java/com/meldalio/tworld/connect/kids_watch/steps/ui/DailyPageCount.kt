/*
 * Supplies a fixed page count, captured at construction, as a function.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

internal class DailyPageCount(
    private val dayCount: Int
) : () -> Int {
    override fun invoke(): Int = dayCount
}
