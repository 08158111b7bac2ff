package com.meldalio.tworld.connect.map.syncup_user_onboarding

import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.di.ConnectModule
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingInteractor
import com.meldalio.tworld.connect.pairing.PairingInteractor
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.PrivacyProfile
import com.pelvimex.userprofileinterface.model.PrivacyProfileDetail
import com.pelvimex.userprofileinterface.model.Profile
import com.pelvimex.userprofileinterface.model.UserProfile
import com.pelvimex.userprofileinterface.model.UserProfileData
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateUserProfileViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun aNewNumberIsRefusedWhenShortThenSentACodeAndATooShortCodeIsRefused() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val viewModel = CreateUserProfileViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            PairingInteractor(ConnectModule().providesPairingRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true),
            ProfileSettingInteractor(ConnectModule().providesKidsWatchRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        fun next(number: String) {
            viewModel.onEvent(CreateUserProfileEvent.UpdateMobileNumber(number))
            viewModel.onEvent(CreateUserProfileEvent.OnNextButtonClicked(null, mockk(relaxed = true), null, 3, 1, "", number))
        }
        next("20655501")
        assertTrue(viewModel.state.value.showErrorMessage)

        next("2065550123")
        assertEquals(false, viewModel.state.value.showErrorMessage)
        assertEquals(SheetValue.Expanded, viewModel.state.value.sheetState)
        awaitMain { viewModel.state.value.otpCode != null }
        assertTrue(viewModel.state.value.otpCode.orEmpty().matches(Regex("[0-9]{6}")))

        viewModel.onEvent(CreateUserProfileEvent.OnVerifyButtonClicked(mockk(relaxed = true), 3, 1, null, null, "123"))
        assertTrue(viewModel.state.value.showError)
    }

    @Test
    fun storedKidsTermsWithoutAVersionOfferTheNewestKidsTerms() {
        val apiClient = SyncUpApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), arrayOf(), null
        )
        val languageService = mockk<LanguageService>(relaxed = true)
        every { languageService.getLocale() } returns Locale.US
        val viewModel = CreateUserProfileViewModel(
            mockk(relaxed = true), mockk(relaxed = true), languageService,
            PairingInteractor(ConnectModule().providesPairingRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true),
            ProfileSettingInteractor(ConnectModule().providesKidsWatchRepository(apiClient), StandardDispatchersImpl()),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val kidsTerms = PrivacyProfileDetail(type = "TLIFEKIDSTERMS", value = PrivacyProfileDetail.Value("TLIFEKIDSTERMS", 1))
        val stored = mockk<UserProfileData>()
        every { stored.profile } returns Profile(
            privacyProfile = arrayListOf(PrivacyProfile(privacyProfileType = "SYNCUP_KIDSWATCH", privacyProfileDetails = arrayListOf(kidsTerms)))
        )
        viewModel.userProfileData = stored

        runBlocking { viewModel.getTerms() }
        assertEquals(3, viewModel.state.value.kidsTermsVersion)
    }

    @Test
    fun theLoadedProfilesCountryCodeGoesIntoTheState() {
        val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
        every { authServiceProvider.getUserProfile() } returns UserProfileData(
            mockk(relaxed = true), Profile(userProfile = UserProfile(msisdn = "2065550123", countryCode = "1"))
        )
        val viewModel = CreateUserProfileViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            authServiceProvider, SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true)
        )
        assertEquals("2065550123", viewModel.state.value.mobileNumber)
        assertEquals("1", viewModel.state.value.countryCode)
    }
}
