/*
 * Returns the month count given at construction whenever it is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

internal class MonthPageCount(
    private val monthCount: Int
) : () -> Int {
    override fun invoke(): Int = monthCount
}
