package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import android.Manifest
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.mockk.mockk
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLocationOnboardingPermissionsViewModelTest {

    @Test
    fun foregroundLocationAsksForAlwaysThenIsDone() {
        val application = RuntimeEnvironment.getApplication()
        val viewModel = PhoneLocationOnboardingPermissionsViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), application)
        assertEquals(PermissionButtonState.TurnOn, viewModel.state.value.locationPermissionButtonState)
        assertFalse(viewModel.state.value.isDoneButtonEnabled)

        viewModel.onEvent(PhoneLocationOnboardingPermissionsEvent.OnClickButtonTurnOnLocation)
        assertTrue(viewModel.state.value.preciseLocationPermissionAsked)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        viewModel.onEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionAllowed)
        assertEquals(PermissionButtonState.Update, viewModel.state.value.locationPermissionButtonState)
        assertTrue(viewModel.state.value.showBGLocationInfoDialog)

        viewModel.onEvent(PhoneLocationOnboardingPermissionsEvent.OnChangeToAlwaysAllowDialogButton)
        assertFalse(viewModel.state.value.showBGLocationInfoDialog)
        assertTrue(viewModel.state.value.bgLocationPermissionAsked)
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        viewModel.onEvent(PhoneLocationOnboardingPermissionsEvent.OnLocationPermissionAllowed)
        assertEquals(PermissionButtonState.Done, viewModel.state.value.locationPermissionButtonState)
        assertFalse(viewModel.state.value.bgLocationPermissionAsked)

        viewModel.onEvent(PhoneLocationOnboardingPermissionsEvent.OnPhysicalActivityPermissionDenied)
        assertTrue(viewModel.state.value.showPhysicalActivityPermanentlyDeniedDialog)
        assertEquals(PermissionButtonState.Update, viewModel.state.value.physicalActivityPermissionButtonState)
    }
}
