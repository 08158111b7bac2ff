package com.meldalio.tworld.hsi.introduction

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMOIDIntroScreenViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val preferences = mockk<ICorePreference>(relaxed = true)

    @Test
    fun gotItOpensSignInWithThePendingDeepLinkAndTheOptOutIsStored() {
        val viewModel = TMOIDIntroScreenViewModel(
            HSIAnalyticsHelper(
                mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigationManager,
                mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
                mockk<Application>(relaxed = true)
            ),
            preferences, SavedStateHandle(mapOf("pending_deeplink" to "hsi")), navigationManager
        )

        viewModel.onEvent(TMOIDIntroScreenEvents.DontShowAgainClickEvent(true))
        assertEquals(true, viewModel.state.value.isChecked)
        verify { preferences.setDebugMode(true) }

        viewModel.onEvent(TMOIDIntroScreenEvents.GotItButtonClickEvent)
        verify { navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute(pendingDeepLinkRoute = "hsi", isFromHSIExperience = true)) }
    }

    @Test
    fun skipWithoutACallerRouteLeavesSoALaterGotItDoesNotOpenSignInAgain() {
        val viewModel = TMOIDIntroScreenViewModel(
            HSIAnalyticsHelper(
                mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigationManager,
                mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
                mockk<Application>(relaxed = true)
            ),
            preferences, SavedStateHandle(mapOf("pending_deeplink" to "hsi")), navigationManager
        )

        viewModel.onEvent(TMOIDIntroScreenEvents.SkipBottomSheetClickEvent)
        viewModel.onEvent(TMOIDIntroScreenEvents.GotItButtonClickEvent)

        verify(exactly = 0) { navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute(pendingDeepLinkRoute = "hsi", isFromHSIExperience = true)) }
    }
}
