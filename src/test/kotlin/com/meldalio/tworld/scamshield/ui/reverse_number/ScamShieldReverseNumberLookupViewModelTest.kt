package com.meldalio.tworld.scamshield.ui.reverse_number

import android.app.Application
import android.net.Uri
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldReverseNumberLookupViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val viewModel = ScamShieldReverseNumberLookupViewModel(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true), navigationManager, backEnd.repository
    )

    @After
    fun tearDown() = backEnd.server.close()

    @Test
    fun aLookedUpNumberOpensItsCallDetailWithTheCallerFound() {
        viewModel.onEvent(ScamShieldReverseNumberLookupEvent.OnNumberSearchTextChanged("5550100103"))
        viewModel.onEvent(ScamShieldReverseNumberLookupEvent.OnLookUpButtonClick)
        awaitMain { !viewModel.state.value.showLoader }

        val route = slot<String>()
        verify { navigationManager.navigateToRoute(capture(route)) }
        assertTrue(route.captured, route.captured.startsWith("scam_shield_call_detail_screen/null/null/"))
        assertTrue(route.captured, route.captured.contains(Uri.encode("\"callerType\":\"SCAM\"")))
        assertFalse(viewModel.state.value.isErrorLookup)
    }

    @Test
    fun aLookupWithoutANumberShowsTheError() {
        viewModel.onEvent(ScamShieldReverseNumberLookupEvent.OnLookUpButtonClick)
        awaitMain { viewModel.state.value.isErrorLookup }

        assertTrue(viewModel.state.value.isErrorLookup)
    }
}
