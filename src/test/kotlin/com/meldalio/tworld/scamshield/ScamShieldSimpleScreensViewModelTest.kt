package com.meldalio.tworld.scamshield

import android.app.Application
import com.meldalio.tworld.scamshield.legal_notice.ScamShieldLegalNoticeState
import com.meldalio.tworld.scamshield.legal_notice.ScamShieldLegalNoticeViewModel
import com.meldalio.tworld.scamshield.ui.category_manager.ManageSpamCallCategoryViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldSimpleScreensViewModelTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Test
    fun manageSpamCallCategoryStartsLoadingWithAllCategoriesOff() {
        val viewModel = ManageSpamCallCategoryViewModel(application, analyticsHelper, navigationManager)

        val state = viewModel.state.value
        assertTrue(state.isLoading)
        assertTrue(state.isPremium)
        assertFalse(state.isNuisanceCallsOn)
        assertFalse(state.isTelemarketingCallsOn)
        assertEquals("", state.subscriptionType)
    }

    @Test
    fun manageSpamCallCategoryStateChangesThroughUpdateState() {
        val viewModel = ManageSpamCallCategoryViewModel(application, analyticsHelper, navigationManager)

        viewModel.updateState { copy(isLoading = false, isPrisonCallsOn = true) }

        assertFalse(viewModel.currentState.isLoading)
        assertTrue(viewModel.currentState.isPrisonCallsOn)
    }

    @Test
    fun legalNoticeStartsFromItsDefaults() {
        val viewModel = ScamShieldLegalNoticeViewModel(application, analyticsHelper, navigationManager)

        assertEquals(ScamShieldLegalNoticeState(), viewModel.state.value)
    }
}
