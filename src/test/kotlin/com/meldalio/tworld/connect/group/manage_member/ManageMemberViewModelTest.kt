package com.meldalio.tworld.connect.group.manage_member

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.ConnectRepository
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManageMemberViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var interactor: ManageMemberInteractor

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val apiClient = SyncUpApiClient(
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(),
            server.baseUrl(),
            arrayOf(),
            null
        )
        interactor = ManageMemberInteractor(
            ConnectRepository(apiClient, mockk<IEnvironment>(relaxed = true)),
            StandardDispatchersImpl()
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun viewModel(groupId: String) = ManageMemberViewModel(
        mockk<IAnalyticsHelper>(relaxed = true),
        SnackBarDelegate(),
        mockk<LanguageService>(relaxed = true),
        interactor,
        SavedStateHandle(
            mapOf("SELECTED_GROUP_ID" to groupId, "SELECTED_GROUP_NAME" to "Family", "LOGGED_IN_USER_ID" to "U-1001")
        )
    )

    private fun waitFor(condition: () -> Boolean) {
        awaitMain { condition() }
    }

    private fun ManageMemberViewModel.names() = state.value.memberList?.map { it.name }

    @Test
    fun listsTheGroupsMembersAndInvitesAndRemovesThem() {
        val viewModel = viewModel("group-family")
        waitFor { viewModel.state.value.memberList != null }
        assertEquals(listOf("Alex Sample", "Sam Sample", "Pat Sample"), viewModel.names())
        assertEquals("Family", viewModel.state.value.groupName)

        val sam = viewModel.state.value.memberList!![1]
        viewModel.handleEvent(ManageMemberEvents.RemoveMemberClicked(sam))
        waitFor { viewModel.names()?.size == 2 }
        assertEquals(listOf("Alex Sample", "Pat Sample"), viewModel.names())

        val pat = viewModel.state.value.memberList!![1]
        viewModel.handleEvent(ManageMemberEvents.RemovePendingMemberClicked(pat))
        waitFor { viewModel.names()?.size == 1 }
        assertFalse(viewModel.state.value.loading)

        val reloaded = viewModel("group-family")
        waitFor { reloaded.state.value.memberList != null }
        assertEquals(listOf("Alex Sample"), reloaded.names())
    }

    @Test
    fun anUnknownGroupLeavesTheListEmpty() {
        val viewModel = viewModel("group-missing")
        waitFor { server.requests().isNotEmpty() && !viewModel.state.value.loading }
        assertNull(viewModel.state.value.memberList)
        assertEquals(listOf("GET /syncup/auth/groups/group-missing/fetch/members"), server.requests())
    }
}
