package com.valsaro.commerce.presentation.screens.plp

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.domain.usecase.plp.GetPricingListUseCase
import com.valsaro.commerce.domain.usecase.plp.GetProductListUseCase
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.greenrobot.eventbus.EventBus
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ProductListScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)
    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val events = mutableListOf<ProductListEvent>()

    private fun showList(): () -> List<SemanticsNode> {
        val client = CommerceApiClient(
            Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(NetworkResponseAdapterFactory()),
            OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        val repository = CommerceProductRepositoryImpl(mockk(relaxed = true), client)
        val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        val language = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val lines = mockk<GetUpgradeEligibleLinesUseCase> {
            every { observeUpgradeEligibleLines() } returns flowOf(DataResult.Success(emptyList()))
        }
        val auth = mockk<AuthServiceProvider> { every { getAuthLevel() } returns AuthorizationLevels.LOA2.code }
        val viewModel = ProductListViewModel(
            mockk(relaxed = true), SavedStateHandle(), language, navigation, mockk(relaxed = true),
            GetProductListUseCase(repository), GetPricingListUseCase(repository), mockk(relaxed = true), mockk(relaxed = true), lines, mockk(relaxed = true),
            mockk(relaxed = true), flags, mockk(relaxed = true), mockk(relaxed = true), auth, flags
        )
        // The sort and filter sheet finds the same view model through hiltViewModel().
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().apply {
                put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + ProductListViewModel::class.java.canonicalName, viewModel)
            }
        }
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalQuarara provides Quarara(false, mockk(relaxed = true)), LocalViewModelStoreOwner provides owner) {
                ProductListScreenContent(viewModel.state.collectAsState().value) { events += it; viewModel.onEvent(it) }
            }
        }
        fun texts() = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val deadline = System.currentTimeMillis() + 10_000
        while (texts().none { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Pebble 9" } &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        EventBus.getDefault().unregister(viewModel)
        return ::texts
    }

    private fun List<SemanticsNode>.withText(text: String) =
        first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theLoadedProductsAreListedAndTappingOneOpensItsDetail() {
        val shown = showList()()
        assertTrue(shown.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Orbix" })

        click(shown.withText("Nova X1"))

        verify { navigation.navigateToRoute("pdp?devicefamily=nova-x1") }
    }

    @Test
    fun theLegalTextComesFromTheLabels() {
        val texts = showList()
        // the legal text is the list's last item: bring it into view, as a lazy list composes only what it shows
        texts().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        shadowOf(Looper.getMainLooper()).idle()
        texts().withText("text-${R.string.plp_legal}\n\ntext-${R.string.plp_full_legal}")
    }

    @Test
    fun theListHeaderOpensTheSortAndFilterSheet() {
        click(showList()().withText("text-${R.string.plp_sort_and_filter} "))

        assertEquals(listOf(ProductListEvent.OnSortAndFilterClicked, ProductListEvent.OnOpenedSortFilterBottomSheet), events.drop(1))
    }
}
