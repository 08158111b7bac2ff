package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackerTest {

    @Test
    fun aTrackerReadFromJsonIsATracker() {
        val tracker = Gson().fromJson("""{"id":"t1","name":"Backpack","status":"ACTIVE"}""", Tracker::class.java)
        assertEquals(Thing.Type.TRACKER, tracker.thingType)
    }
}
