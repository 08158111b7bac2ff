package com.evdedex.lpdatepicker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerActivityTest {
    private val day = 24 * 3600 * 1000L

    private fun launch(type: String): DatePickerActivity {
        val now = System.currentTimeMillis()
        val info = CalendarInitInfo(now - 40 * day, type, "Pick a date", now + 40 * day, "dd/MM/yyyy")
        val intent = Intent(RuntimeEnvironment.getApplication(), DatePickerActivity::class.java)
            .putExtra("CALENDAR_INIT_INFO", info)
        return Robolectric.buildActivity(DatePickerActivity::class.java, intent).setup().get()
    }

    private fun dayCells(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view is TextView && view.isEnabled && view.hasOnClickListeners()) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) dayCells(view.getChildAt(i), out)
        return out
    }

    @Test
    fun aPickedRangeIsReturnedInSeconds() {
        val activity = launch("range")
        assertEquals("Pick a date", activity.requireViewById<TextView>(R.id.tvHeader).text)
        val calendar = activity.requireViewById<View>(R.id.calendarView)
        val cells = dayCells(calendar)
        assertTrue(cells.size >= 2)
        val first = cells.first().text.toString().toInt()
        cells.first().performClick()
        dayCells(calendar).first { it.text == "${first + 1}" }.performClick()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.tvEndDate).visibility)

        activity.requireViewById<Button>(R.id.btnDone).performClick()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val start = shadow.resultIntent.getLongExtra("RESULT_START_DATE_IN_SECONDS", 0)
        val end = shadow.resultIntent.getLongExtra("RESULT_END_DATE_IN_SECONDS", 0)
        assertEquals(86400L, end - start)
        assertEquals(first, Calendar.getInstance().apply { timeInMillis = start * 1000 }[Calendar.DAY_OF_MONTH])
    }

    @Test
    fun aSingleDateIsBothStartAndEnd() {
        val activity = launch("single")
        dayCells(activity.requireViewById<View>(R.id.calendarView)).first().performClick()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.tvEndDate).visibility)
        activity.requireViewById<Button>(R.id.btnDone).performClick()
        val result = shadowOf(activity).resultIntent
        assertEquals(
            result.getLongExtra("RESULT_START_DATE_IN_SECONDS", 0),
            result.getLongExtra("RESULT_END_DATE_IN_SECONDS", 1)
        )
    }

    @Test
    fun anEarlierSecondPickStartsTheRangeAgain() {
        val activity = launch("range")
        val calendar = activity.requireViewById<View>(R.id.calendarView)
        val first = dayCells(calendar).first().text.toString().toInt()
        dayCells(calendar).first { it.text == "${first + 1}" }.performClick()
        dayCells(calendar).first { it.text == "$first" }.performClick()
        activity.requireViewById<Button>(R.id.btnDone).performClick()
        assertEquals(DatePickerActivity.CANCELED_CODE, shadowOf(activity).resultCode)
    }

    @Test
    fun doneWithoutAPickCancels() {
        val activity = launch("range")
        activity.requireViewById<Button>(R.id.btnDone).performClick()
        assertEquals(DatePickerActivity.CANCELED_CODE, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutInitInfoTheActivityCancels() {
        val activity = Robolectric.buildActivity(DatePickerActivity::class.java).setup().get()
        assertEquals(DatePickerActivity.CANCELED_CODE, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
