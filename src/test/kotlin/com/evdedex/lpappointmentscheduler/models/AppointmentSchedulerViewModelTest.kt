package com.evdedex.lpappointmentscheduler.models

import android.app.Application
import android.os.Parcel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.LPAppointmentScheduler
import android.widget.ImageView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentSchedulerViewModelTest {
    private val operations = object : AppointmentSchedulerOperations {
        override fun confirmAppointment(slot: AppointmentSlot) {}
        override fun closeScheduler() {}
        override fun loadImage(imageView: ImageView, imageURL: String?) {}
    }

    private fun info(vararg startsInSeconds: Long) = LPAppointmentScheduler.createAppointmentInfo(
        RuntimeEnvironment.getApplication(),
        JSONObject().put("type", "scheduleSlotList").put("title", "Visit").put("slots", JSONArray().apply {
            startsInSeconds.forEachIndexed { i, start -> put(JSONObject().put("id", "s$i").put("start", start)) }
        }),
        operations
    )

    @Test
    fun aSelectionReachesTheViewModelUntilItIsCleared() {
        val now = System.currentTimeMillis() / 1000
        val info = info(now + 7200, now + 3600)
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, AppointmentSchedulerViewModelFactory(info))[AppointmentSchedulerViewModel::class.java]
        assertEquals("Visit", viewModel.title.value)

        val slot = info.slotsByDate.values.first().first()
        info.listeners.forEach { it.onAppointmentSelected(slot) }
        assertEquals(slot, viewModel.selectedSlot.value)
        assertEquals(true, viewModel.slotSelected.value)

        store.clear()
        assertTrue(info.listeners.isEmpty())
    }

    @Test
    fun pastSlotsAreDroppedAndTheRestSortedByStart() {
        val noon = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            set(java.util.Calendar.HOUR_OF_DAY, 12)
        }.timeInMillis / 1000
        val info = info(System.currentTimeMillis() / 1000 - 60, noon + 3600, noon)
        val slots = info.slotsByDate.values.flatten()
        assertEquals(listOf("s2", "s1"), slots.map { it.id })
        assertTrue(info.weeks.isNotEmpty() && info.weeks.all { it.days.size == 7 })
    }

    @Test
    fun slotsSurviveAParcel() {
        val info = info(System.currentTimeMillis() / 1000 + 3600)
        val parcel = Parcel.obtain().apply { info.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(info.slotsByDate, LPAppointmentInfo.CREATOR.createFromParcel(parcel).slotsByDate)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anotherContentTypeIsRefused() {
        LPAppointmentScheduler.createAppointmentInfo(RuntimeEnvironment.getApplication(),
            JSONObject().put("type", "carousel").put("slots", JSONArray()), operations)
    }
}
