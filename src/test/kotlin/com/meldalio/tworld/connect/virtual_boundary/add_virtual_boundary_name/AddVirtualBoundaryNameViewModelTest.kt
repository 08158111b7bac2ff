package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import android.app.Application
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.connect.virtual_boundary.ConnectVirtualBoundaryInteractor
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.PlacesData
import com.meldalio.tworld.feature.connectinterface.models.virtualBoundary.UpdatePlaceRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun viewModel(
        interactor: ConnectVirtualBoundaryInteractor = mockk(relaxed = true),
        authServiceProvider: AuthServiceProvider = mockk(relaxed = true)
    ) = AddVirtualBoundaryNameViewModel(
        RuntimeEnvironment.getApplication(), interactor, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), authServiceProvider, mockk(relaxed = true)
    )

    private fun place(members: List<GroupMemberData> = emptyList()) =
        PlacesData("p1", "g1", "Home", null, null, LatLng(0.0, 0.0), 300.0, null, groupNotificationList = members)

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

    @Test
    fun savingAnEditedPlaceSendsTheMemberToggleMadeOnScreen() {
        val interactor = mockk<ConnectVirtualBoundaryInteractor>(relaxed = true)
        val request = slot<UpdatePlaceRequest>()
        coEvery { interactor.updatePlaces("g1", "p1", capture(request)) } returns NetworkResult.NetworkError(Exception("offline"))
        val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
        every { authServiceProvider.getUserProfile() } returns mockk<UserProfileData>(relaxed = true)
        val viewModel = viewModel(interactor, authServiceProvider)
        val member = GroupMemberData(null, "m1", null, null, null, null, "Ann", null, false)
        viewModel.currentPlace = place(listOf(member))
        viewModel.selectedGroupId = "g1"
        viewModel.updateState { it.copy(isFromEdit = true) }
        viewModel.getUserId()
        ShadowLooper.idleMainLooper()

        viewModel.onGroupMemberToggled(member, true)
        viewModel.updateBoundaryToLocalDB()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("/EnabledThings/-"), request.captured.params.map { it.path })
    }

    @Test
    fun failedDeleteEndsTheLoading() {
        val interactor = mockk<ConnectVirtualBoundaryInteractor>(relaxed = true)
        coEvery { interactor.deletePlaces("g1", "p1") } returns NetworkResult.NetworkError(Exception("offline"))
        val viewModel = viewModel(interactor)
        viewModel.currentPlace = place()
        viewModel.selectedGroupId = "g1"

        viewModel.onEvent(AddVirtualBoundaryNameEvent.RemoveBoundary)
        ShadowLooper.idleMainLooper()

        assertFalse(viewModel.state.value.loading)
    }
}
