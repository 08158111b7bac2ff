package com.valsaro.tuesdays.components

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneEditTextTest {

    private val field = PhoneEditText(RuntimeEnvironment.getApplication())

    @Test
    fun tenDigitsAreWrittenWithDashesAtThreeAndSeven() {
        field.setText("5551234567")

        assertEquals("555-123-4567", field.text.toString())
    }

    @Test
    fun digitsPastTenAndOtherCharactersAreDropped() {
        field.setText("(555) 123-4567 99")

        assertEquals("555-123-4567", field.text.toString())
    }
}
