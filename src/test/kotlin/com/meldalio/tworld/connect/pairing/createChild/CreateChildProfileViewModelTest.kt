package com.meldalio.tworld.connect.pairing.createChild

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingInteractor
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import okhttp3.OkHttpClient
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateChildProfileViewModelTest {

    private lateinit var server: BackEndServer
    private lateinit var viewModel: CreateChildProfileViewModel
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val connectivity = mockk<ConnectivityUtils>()
        every { connectivity.isNetworkConnected() } returns true
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getTranslationWithArgs(any(), *anyVararg()) } answers { "${secondArg<Array<Any?>>().joinToString(" ")} old" }
        viewModel = CreateChildProfileViewModel(
            mockk(relaxed = true), navigationManager, languageService,
            PairingInteractor(ConnectModule().providesPairingRepository(apiClient), StandardDispatchersImpl()),
            ProfileSettingInteractor(ConnectModule().providesKidsWatchRepository(apiClient), StandardDispatchersImpl()),
            SnackBarDelegate(), connectivity
        )
    }

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun enter(dob: String) {
        viewModel.onEvent(CreateChildProfileEvent.UpdateName("Robin"))
        viewModel.onEvent(CreateChildProfileEvent.UpdateRelation("Parent"))
        viewModel.onEvent(CreateChildProfileEvent.UpdateDob(dob))
        viewModel.onEvent(CreateChildProfileEvent.OnNextButtonClicked)
    }

    @Test
    fun aChildOfEightGoesToConsentAndIsOnboardedOnAccepting() {
        enter("0315" + (LocalDate.now().year - 8))
        verify { navigationManager.navigateToRoute(NavigationBase.parentalNoticeConsent.destination) }

        viewModel.onEvent(CreateChildProfileEvent.OnAcceptedConsent)
        awaitMain { runCatching { verify { navigationManager.navigateToRoute(match { it.startsWith(NavigationBase.turnOnYourWatch.destination) }) } }.isSuccess }
        verify { navigationManager.navigateToRoute(match { it.startsWith(NavigationBase.turnOnYourWatch.destination + "?thing_id=") && !it.endsWith("=") }) }
    }

    @Test
    fun aBabyAsksForConfirmationAndABadDateIsRefused() {
        enter("0101" + (LocalDate.now().year - 1))
        assertTrue(viewModel.state.value.showAgeValidationDialog)
        assertTrue(viewModel.state.value.ageValidationDialogTitle!!.endsWith("old"))

        enter("02302015")
        assertEquals(true, viewModel.state.value.dobInvalidError)
    }
}
