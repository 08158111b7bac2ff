package com.meldalio.tworld.scamshield.ui.global_search

import android.app.Application
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldGlobalSearchViewModelTest {

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    @Test
    fun threeDigitsOpenTheSearchTwoDoNotAndTheLookupPageIsReached() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = ScamShieldGlobalSearchViewModel(RuntimeEnvironment.getApplication(), mockk(relaxed = true), navigationManager)

        viewModel.onEvent(ScamShieldGlobalSearchEvent.OnCallSearchTextChanged("555"))
        assertTrue(viewModel.state.value.showSearchView)
        assertTrue(viewModel.state.value.noResult)

        viewModel.onEvent(ScamShieldGlobalSearchEvent.OnCallSearchTextChanged("55"))
        assertFalse(viewModel.state.value.showSearchView)
        assertFalse(viewModel.state.value.noResult)

        viewModel.onEvent(ScamShieldGlobalSearchEvent.ScamShieldReverseNumberLookupPage)
        verify { navigationManager.navigateToRoute(route = "scam_shield_reverse_number_lookup") }
    }
}
