package com.meldalio.tworld.twcore.imagepicker

import android.app.Application
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePickerViewModelTest {

    private val analyticsHelper = object : IAnalyticsHelper {
        override suspend fun sendEvent(props: Map<String, Any?>) {}

        override fun trackEvent(
            category: String?,
            action: String?,
            label: String?,
            name: String,
            props: Map<String, Any?>?,
            extras: Map<String, Any?>?,
            analyticFilterType: Int
        ) {}
    }

    @Test
    fun pickerOpensOnItsBottomSheetAndFollowsTheUsersChoices() {
        val viewModel = ImagePickerViewModel(analyticsHelper)
        assertTrue(viewModel.state.value.openBottomSheet)
        assertEquals("", viewModel.state.value.selectedCategory)

        viewModel.onEvent(ImagePickerEvent.OnAvatarCategoryVisibility(true))
        viewModel.onEvent(ImagePickerEvent.OnSelectedCategory("Girl"))
        viewModel.onEvent(ImagePickerEvent.OnAvatarBottomSheetVisibility(true))

        val picked = viewModel.state.value
        assertTrue(picked.isAvatarCategoryPickerOpen)
        assertEquals("Girl", picked.selectedCategory)
        assertTrue(picked.showAvatarSelectionDialog)

        viewModel.onEvent(ImagePickerEvent.OnDismissBottomSheet)
        assertFalse(viewModel.state.value.openBottomSheet)
        assertEquals("Girl", viewModel.state.value.selectedCategory)
    }

    @Test
    fun cameraPermissionAnswerIsKeptAndNothingElseChanges() {
        val viewModel = ImagePickerViewModel(analyticsHelper)
        val before = viewModel.state.value

        viewModel.onEvent(ImagePickerEvent.OnPermissionChecked(true))

        assertEquals(before.copy(askCameraPermission = true), viewModel.state.value)
    }
}
