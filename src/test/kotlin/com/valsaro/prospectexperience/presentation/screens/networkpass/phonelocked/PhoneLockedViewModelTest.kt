package com.valsaro.prospectexperience.presentation.screens.networkpass.phonelocked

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
class PhoneLockedViewModelTest {

    @Test
    fun thePhoneLockedScreenShowsTheLockedErrorAndKeepsItWhenTheUnlockSheetOpens() {
        val vm = PhoneLockedViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true))
        awaitMain { vm.state.value.content != null }
        val title = RuntimeEnvironment.getApplication().getString(R.string.npe_sim_error_locked_at_t_errorCode)
        assertEquals(title, vm.state.value.content?.title)

        vm.onEvent(PhoneLockedEvent.OnToggleSheet(true))
        assertEquals(true, vm.state.value.showBottomSheet)
        assertEquals(title, vm.state.value.content?.title)
    }
}
