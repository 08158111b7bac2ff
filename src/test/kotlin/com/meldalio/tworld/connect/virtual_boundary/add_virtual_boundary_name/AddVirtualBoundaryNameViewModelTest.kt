package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData
import io.mockk.mockk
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
class AddVirtualBoundaryNameViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    private fun viewModel() = AddVirtualBoundaryNameViewModel(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun editingAPlaceEnablesSaveOnlyOnceAMemberIsToggled() {
        val viewModel = viewModel()
        viewModel.updateState { it.copy(isFromEdit = true, boundaryName = TextFieldValue("Home")) }
        viewModel.onBoundaryNameChanged(TextFieldValue("Home"))
        viewModel.isNameChanged = false
        viewModel.updateState { it.copy(isSaveButtonEnabled = false) }

        viewModel.onGroupMemberToggled(GroupMemberData(null, "m1", null, null, null, null, "Ann", null, false), true)

        assertTrue(viewModel.state.value.isSaveButtonEnabled)
    }

    @Test
    fun closeAsksFirstAndDismissOrRetainCloseTheQuestions() {
        val viewModel = viewModel()
        viewModel.requestNameBackClick()
        assertTrue(viewModel.state.value.showCancelAlertDialog)
        viewModel.onEvent(AddVirtualBoundaryNameEvent.CancelDialogDismiss)
        assertFalse(viewModel.state.value.showCancelAlertDialog)

        viewModel.updateState { it.copy(showDeleteConfirmationDialog = true) }
        viewModel.onEvent(AddVirtualBoundaryNameEvent.RetainBoundary)
        assertFalse(viewModel.state.value.showDeleteConfirmationDialog)
    }
}
