package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.core.os.bundleOf
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerLightSensorViewModelTest {

    @Test
    fun theInfoSheetOpensAndClosesAndBackGoesToTheRoot() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = TrackerLightSensorViewModel(RuntimeEnvironment.getApplication(), mockk(relaxed = true), navigationManager)
        viewModel.initialize(bundleOf("thing_id" to "thing-tracker"))
        assertEquals("thing-tracker", viewModel.thingId)

        viewModel.onEvent(TrackerLightSensorEvent.InfoButtonClicked)
        assertEquals(SheetValue.Expanded, viewModel.state.value.lightSensorInfoBottomSheetState)
        assertTrue(viewModel.state.value.isAutomaticInfoDialogShowing)
        viewModel.onEvent(TrackerLightSensorEvent.OnGotItClick)
        assertEquals(SheetValue.Hidden, viewModel.state.value.lightSensorInfoBottomSheetState)
        assertFalse(viewModel.state.value.isAutomaticInfoDialogShowing)

        viewModel.onEvent(TrackerLightSensorEvent.NavigateBack)
        verify { navigationManager.navigateToRoot() }
    }
}
