package com.meldalio.tworld.rewards.prize.form

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormAddress
import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModel
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrizeFormTest {

    private val server = BackEndServer().start(0)
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        server.close()
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val client by lazy {
        OfferBFFApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            cacheManager = CacheManager(Cache(Files.createTempDirectory("prize").toFile(), 1L shl 20)),
            apiErrorInterceptor = null
        )
    }
    private val navigation = mockk<NavigationManager>(relaxed = true)

    private fun newViewModel() = PrizeFormViewModel(
        client, navigation, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun aRegisteredWinnerRedeemsThePrizeAndReturnsToRoot() {
        val viewModel = newViewModel()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                PrizeForm("""{"parameters":{"contentData":"{\"incentiveId\":\"INC-PRIZE\"}"}}""", prizeFormViewModel = viewModel)
            }
        }
        settle { viewModel.currentFormState.value.prizeFormResponseData != null }
        viewModel.currentFormState.value = viewModel.currentFormState.value.copy(
            prizeFormModel = PrizeFormModel(
                firstName = "Ada", lastName = "Byron", email = "ada@example.com", confirmEmail = "ada@example.com",
                address = PrizeFormAddress(address1 = "12 Elm St", city = "Austin", state = "TX", postalCode = "73301")
            )
        )

        // The submit checks the address first; the stand-in's exact match goes on to the registration.
        viewModel.validateInputs()
        settle { viewModel.currentFormState.value.participantRegistered }

        verify { navigation.navigateToRoot() }
        val offer = runBlocking { client.getOfferDetails("INC-PRIZE") } as NetworkResult.Success
        assertEquals("REDEEMED", offer.response?.data?.reward?.status)
    }

    @Test
    fun anAddressTheCheckCannotVerifyWaitsForTheUsersChoiceInsteadOfRegistering() {
        val viewModel = newViewModel()
        settle { viewModel.currentFormState.value.prizeFormResponseData != null }
        viewModel.currentFormState.value = viewModel.currentFormState.value.copy(
            prizeFormModel = PrizeFormModel(
                firstName = "Ada", lastName = "Byron", email = "ada@example.com", confirmEmail = "ada@example.com",
                address = PrizeFormAddress(address1 = "12 Elm St", city = "Austin", state = "ZZ", postalCode = "73301")
            )
        )

        viewModel.validateInputs()
        settle { viewModel.currentFormState.value.uiState.openVerifyAddressDialog }

        val state = viewModel.currentFormState.value
        assertTrue(state.uiState.openVerifyAddressDialog)
        assertEquals("12 ELM ST", state.suggestedAddress.address1)
        assertFalse(state.participantRegistered)
        verify(exactly = 0) { navigation.navigateToRoot() }
    }
}
