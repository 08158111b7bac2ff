/*
 * Returns the weekly count fixed at construction on every call.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

internal class WeeklyPageCount(
    private val weeklyCount: Int
) : () -> Int {
    override fun invoke(): Int = weeklyCount
}
