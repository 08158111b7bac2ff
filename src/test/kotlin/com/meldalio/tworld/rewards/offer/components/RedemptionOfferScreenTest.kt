package com.meldalio.tworld.rewards.offer.components

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.network.OfferBFFApiClient
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import io.mockk.every
import io.mockk.mockk
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionOfferScreenTest {

    private val server = BackEndServer().start(0)
    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        server.close()
    }

    private fun viewModel(): RedemptionViewModel {
        val client = OfferBFFApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            cacheManager = CacheManager(Cache(Files.createTempDirectory("offer").toFile(), 1L shl 20)),
            apiErrorInterceptor = null
        )
        return RedemptionViewModel(
            client, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
    }

    @Test
    fun theScreenLoadsTheOfferItsLocationNames() {
        val viewModel = viewModel()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                RedemptionOfferScreen("""{"parameters":{"incentive_id":"INC-COFFEE"}}""", viewModel)
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.offerDetail?.reward == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("INC-COFFEE", viewModel.affidavitName)
        assertEquals("UNCLAIMED", viewModel.uiState.value.offerDetail?.reward?.status)
        EventBus.getDefault().unregister(viewModel)
    }

    @Test
    fun aTapOnAClaimedOffersCardOpensOneSheetWithOneOfferCard() {
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "tuesday/auth/incentive/offer/claim")
                .post("""{"incentiveId":"INC-COFFEE"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val viewModel = viewModel()
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                RedemptionOfferScreen("""{"parameters":{"incentive_id":"INC-COFFEE"}}""", viewModel)
            }
        }
        val shown = {
            ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
                .mapNotNull { it.composeRoot() }.flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .map { it to it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        }
        val button = "text-${R.string.lo_redemtion_offer_details_copy_card_details}"
        awaitMain { shown().any { it.second == button } }
        generateSequence(shown().first { it.second == button }.first) { it.parent }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()

        val card = "text-${R.string.app_you_are_all_set}"
        awaitMain { shown().any { it.second == card } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown().count { it.second == card })
        EventBus.getDefault().unregister(viewModel)
    }
}
