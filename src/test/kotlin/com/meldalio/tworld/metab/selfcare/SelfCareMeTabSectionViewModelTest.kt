package com.meldalio.tworld.metab.selfcare

import android.app.Application
import android.content.Context
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareMeTabSectionUseCaseImpl
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareDeeplink
import com.meldalio.tworld.twcore.data.preference.LoginPreference
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfCareMeTabSectionViewModelTest {

    private val server = BackEndServer().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val languageService = LanguageService(
        app, mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
        mockk(relaxed = true), mockk(relaxed = true)
    )
    private val repository = SelfCareRepositoryImpl(
        SelfCareApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), null
        ),
        StandardDispatchersImpl()
    )
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
    private val loginPreference = LoginPreference(app.getSharedPreferences("metab", Context.MODE_PRIVATE))
    private val viewModels = mutableListOf<SelfCareMeTabSectionViewModel>()

    @After
    fun tearDown() {
        viewModels.forEach { EventBus.getDefault().unregister(it) }
        server.close()
    }

    private fun viewModel() = SelfCareMeTabSectionViewModel(
        mockk(relaxed = true), SelfCareMeTabSectionUseCaseImpl(languageService, repository), repository,
        navigationManager,
        SelfCareCMSUtils(mockk(relaxed = true) { every { getConfig().modules.me } returns null }, mockk(relaxed = true), SelfCareDeeplink()),
        authServiceProvider, languageService, mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true) { every { hasPermission() } returns false }, loginPreference, mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    ).also { viewModels += it }

    private fun settle(done: () -> Boolean) {
        awaitMain { done() }
    }

    @Test
    fun theAccountsLinesLoadIntoPeopleAndDevices() {
        val viewModel = viewModel()
        settle { viewModel.currentState.accountLinesCount > 0 && !viewModel.currentState.isLoading }

        assertEquals(listOf("5550100001", "5550100002"), viewModel.currentState.peopleList.map { it.msisdn })
        assertEquals(listOf("5550100003"), viewModel.currentState.deviceList.map { it.msisdn })
        assertEquals(3, viewModel.currentState.accountLinesCount)
        assertFalse(viewModel.currentState.isLoadingFirstTime)
    }

    @Test
    fun theContactSheetOffersDontShowAgainAfterTwoNotNowsAndThenStaysAway() {
        val first = viewModel()
        assertTrue(first.currentState.isAskForContactPermissionBSVisible)
        first.onEvent(SelfCareMeTabSectionEvents.OnNotNowOnAskForContactPermissionBSClick)
        assertFalse(first.currentState.isAskForContactPermissionBSVisible)
        viewModel().onEvent(SelfCareMeTabSectionEvents.DismissAskForContactPermissionBS)

        val third = viewModel()
        assertTrue(third.currentState.isDoNotShowAgainInAskForContactPermissionBSVisible)
        third.onEvent(SelfCareMeTabSectionEvents.OnDoNotShowAgainOnAskForContactPermissionBSClick)
        assertFalse(viewModel().currentState.isAskForContactPermissionBSVisible)
    }

    @Test
    fun plansOpenOnlyForASignedInUser() {
        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA1.code
        viewModel().onEvent(SelfCareMeTabSectionEvents.NavigateToPlansListScreen)
        verify { navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute()) }

        every { authServiceProvider.getAuthLevel() } returns AuthorizationLevels.LOA2.code
        viewModel().onEvent(SelfCareMeTabSectionEvents.NavigateToPlansListScreen)
        verify { navigationManager.navigateToRoute(Route.SelfCare.buildMyAccountRoute("planlist")) }
    }
}
