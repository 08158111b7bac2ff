package com.meldalio.tworld.metab.settings.profile

import android.app.Application
import android.content.Context
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.metab.common.MeTabRootInteractor
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountProfileViewModelTest {

    private lateinit var preferences: CmsPreferences
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        preferences = CmsPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("account_profile_test", Context.MODE_PRIVATE)
        )
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel(repository: ICmsRepository) = AccountProfileViewModel(
        mockk(relaxed = true),
        navigationManager,
        mockk(relaxed = true),
        MeTabRootInteractor(preferences, repository, StandardDispatchersImpl(), mockk(relaxed = true)),
        mockk(relaxed = true),
        mockk(relaxed = true)
    )

    private fun AccountProfileViewModel.awaitLoaded(): AccountProfileState {
        val deadline = System.currentTimeMillis() + 5_000
        while (currentState.loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        return currentState
    }

    @Test
    fun storedMenuIsShownAndContactNumberOpensTheNumberScreen() {
        preferences.saveAdditionalMenu(AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "app://name", label = "Name"))
        })
        val viewModel = viewModel(mockk())

        val state = viewModel.awaitLoaded()

        assertNull(state.error)
        assertEquals(listOf("Name"), state.menuItems.map { it.label })
        viewModel.sendEvent(AccountProfileEvent.OnContactNumberClicked)
        verify { navigationManager.navigateToRoute(NavigationBase.meSyncupMsisdn.destination) }
    }

    @Test
    fun failedMenuFetchShowsTheError() {
        val repository = mockk<ICmsRepository>()
        coEvery { repository.fetchConfig() } returns NetworkResult.ApiError(null)

        val state = viewModel(repository).awaitLoaded()

        assertEquals("Something went wrong", state.error)
        assertTrue(state.menuItems.isEmpty())
    }
}
