package com.evdedex.lpappointmentscheduler

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentSchedulerFragmentTest {
    private val confirmed = mutableListOf<AppointmentSlot>()
    private var closed = 0
    private val operations = object : AppointmentSchedulerOperations {
        override fun confirmAppointment(slot: AppointmentSlot) { confirmed.add(slot) }
        override fun closeScheduler() { closed++ }
        override fun loadImage(imageView: ImageView, imageURL: String?) {}
    }

    private fun slots(): JSONObject {
        // 10:00 tomorrow, so that both slots fall on the same day whatever the time of the run
        val tomorrow = java.util.Calendar.getInstance().apply {
            add(java.util.Calendar.DAY_OF_YEAR, 1); set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0)
        }.timeInMillis / 1000
        return JSONObject().put("type", "scheduleSlotList").put("title", "Book a visit").put("slots", org.json.JSONArray()
            .put(JSONObject().put("id", "a").put("start", tomorrow).put("end", tomorrow + 1800).put("title", "Store visit"))
            .put(JSONObject().put("id", "b").put("start", tomorrow + 3600).put("title", "Call back")))
    }

    private fun show(arguments: Bundle): Pair<FragmentActivity, AppointmentSchedulerFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AppointmentSchedulerFragment().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun aPickedSlotIsConfirmedToTheHost() {
        val info = LPAppointmentScheduler.createAppointmentInfo(
            Robolectric.buildActivity(FragmentActivity::class.java).get(), slots(), operations)
        val (_, fragment) = show(Bundle().apply { putParcelable("LPAppointmentInitInfo", info) })
        val view = fragment.requireView()
        assertEquals("Book a visit", view.requireViewById<TextView>(R.id.headerTitle).text)

        val list = view.requireViewById<RecyclerView>(R.id.appointmentList)
        assertEquals(2, list.adapter!!.itemCount)
        val confirm = view.requireViewById<Button>(R.id.buttonConfirm)
        assertFalse(confirm.isEnabled)

        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        assertEquals(listOf("a"), confirmed.map { it.id })
        assertEquals(1, closed)
    }

    @Test
    fun withoutAppointmentInfoTheSchedulerRemovesItself() {
        val (activity, fragment) = show(Bundle())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.supportFragmentManager.fragments.contains(fragment))
    }
}
