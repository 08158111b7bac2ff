package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {

    @Test
    fun theIntroductionShowsItsContentAndTheEligibilitySheetOpensAndKeepsIt() {
        val content = prospectContent()
        val vm = OnBoardingViewModel(mockk(relaxed = true), content, mockk(relaxed = true))
        awaitMain { vm.state.value.aemContent != null }
        assertEquals(content.repository.getSplashAEMContent(), vm.state.value.aemContent)

        vm.onEvent(OnBoardingEvent.ToggleEligibleBottomSheet(true))
        assertEquals(true, vm.state.value.showBottomSheet)
        assertEquals(content.repository.getSplashAEMContent(), vm.state.value.aemContent)
    }
}
