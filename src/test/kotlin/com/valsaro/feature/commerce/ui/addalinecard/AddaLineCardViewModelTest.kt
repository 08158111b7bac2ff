package com.valsaro.feature.commerce.ui.addalinecard

import android.os.Looper
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddALineAnalyticManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddaLineCardViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val languageService = mockk<LanguageService> {
        every { getTranslationWithArgs(R.string.add_a_line_card_title, *anyVararg()) } returns "Add a line"
    }

    @Test
    fun clickTracksAndOpensByodSelection() {
        val viewModel = AddaLineCardViewModel(
            analyticsHelper, navigationManager, languageService, AddALineAnalyticManager(analyticsHelper)
        )
        assertEquals("Add a line", viewModel.state.value.cardTitle)

        viewModel.onEvent()
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.navigateToRoute("byodAAL?parameters={parameters}") }
        verify {
            analyticsHelper.trackEvent(
                "Event Attribute", "AAL Intent", "", "Add New Person Or Device Click",
                match { it["action"] == "Button Click" }, any(), any()
            )
        }
    }
}
