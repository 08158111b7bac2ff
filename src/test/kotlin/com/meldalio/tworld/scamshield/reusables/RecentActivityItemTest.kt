package com.meldalio.tworld.scamshield.reusables

import com.meldalio.tworld.scamshieldinterface.models.RecentActivity
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class RecentActivityItemTest {

    // The stored time is on a 12-hour clock, so "7:45 PM" is 19:45 UTC, not 07:45.
    @Test
    fun anEveningActivityKeepsItsPmHour() {
        val time = parseActivityTime(RecentActivity(imageInt = 0, time = "2024-05-14 7:45 PM", callType = 0))

        assertEquals(Instant.parse("2024-05-14T19:45:00Z").toEpochMilli(), time.timeInMillis)
    }
}
