package com.valsaro.prospectexperience.presentation.screens.instruction.availability

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ESimAvailabilityViewModelTest {

    @Test
    fun aNonPixelPhoneGetsTheSamsungPagersAndItsChoiceRunsTheNextStep() {
        val vm = ESimAvailabilityViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true))
        awaitMain { vm.state.value.notAvailablePagerData != null }
        val context = RuntimeEnvironment.getApplication()
        val available = vm.state.value.availablePagerData!!
        assertEquals(3, available.size)
        assertEquals(context.getString(R.string.current_order_samsung_subHeader2), available[1].title)
        assertEquals(context.getString(R.string.current_order_body_text), available[1].message)
        assertEquals(2, vm.state.value.notAvailablePagerData!!.size)

        var next = false
        vm.onEvent(ESimAvailabilityEvent.OnKnowMySimAvailabilityClicked { next = true })
        assertEquals(true, next)
    }
}
