package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorScreenViewModelTest {

    private val languageService = mockk<LanguageService>(relaxed = true).also { service ->
        every { service.getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }

    private fun viewModel(pageIdentifier: Int?) = ErrorScreenViewModel(
        RuntimeEnvironment.getApplication(),
        SavedStateHandle(mapOf("page_identifier" to pageIdentifier)),
        languageService,
        mockk<IAnalyticsHelper>(relaxed = true),
        mockk<NavigationManager>(relaxed = true)
    )

    @Test
    fun pageOneShowsTheVideoCallErrorTexts() {
        val state = viewModel(1).state.value

        assertEquals(1, state.pageIdentifier)
        assertEquals(R.drawable.ic_stepper_calhub, state.image)
        assertEquals("text-${R.string.managed_kidswatch_videocall_calling_error_screen_title}", state.heading)
        assertEquals("text-${R.string.managed_kidswatch_videocall_calling_error_screen_desc}", state.content)
        assertEquals("text-${R.string.managed_kidswatch_onboarding_connectivity_failure_btn}", state.successButton)
        assertEquals("text-${R.string.managed_kidswatch_onboarding_connectivity_cancel_btn}", state.cancelButton)
    }

    @Test
    fun missingPageIdentifierKeepsTheEmptyScreen() {
        val state = viewModel(null).state.value

        assertEquals(null, state.pageIdentifier)
        assertEquals(-1, state.image)
        assertEquals("", state.heading)
        assertEquals("", state.successButton)
    }
}
