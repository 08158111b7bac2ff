package com.valsaro.commerce.presentation.screens.accessories

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceAccessoriesRepositoryImpl
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.usecase.accessories.GetAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.ObserveSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.UpdateSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.UpdateSelectedPaymentMethodUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class AccessoriesWidgetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    private val server = BackEndServer().start(0)
    private val repository = CommerceAccessoriesRepositoryImpl(
        CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "" }, { "" })
        )
    )
    private val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
    private val update = UpdateSelectedAccessoriesUseCase(repository)
    private val viewModel = AccessoriesViewModel(
        GetAccessoriesUseCase(repository, flags), ObserveSelectedAccessoriesUseCase(repository), update,
        UpdateSelectedPaymentMethodUseCase(repository), mockk(relaxed = true), mockk(relaxed = true)
    )

    private val language = mockk<LanguageService>(relaxed = true) {
        every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
    }

    @After
    fun tearDown() = server.close()

    private lateinit var activity: androidx.activity.ComponentActivity

    private fun all(root: android.view.View) = nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun withText(root: android.view.View, text: String) =
        all(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun shownTexts(): List<String> {
        activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                AccessoriesWidget(
                    familyName = "Orbix Nova X1", productId = "NX1-128-BLK", viewModel = viewModel,
                    onAccessorySelectionDone = {}, hasNoAccessories = {}
                )
            }
        }
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.state.value.productList == null && System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
    }

    @Test
    fun widgetLoadsTheAccessoriesOfTheSkuOnceAndShowsThem() {
        val texts = shownTexts()

        assertEquals(listOf("Nova X1 Clear Case", "Nova X1 Screen Guard"), texts.filter { it.startsWith("Nova X1") })
        assertEquals(1, server.requests().count { it.endsWith("/products/v1/products-by-relationship") })
    }

    @Test
    fun deletingAnAccessoryTakesOnlyThatOneOffTheSelection() {
        runBlocking {
            update.updateSelectedAccessories("FULL", "NX1-GUARD", true, null, null).first()
            update.updateSelectedAccessories("FULL", "NX1-CASE-CLR", true, null, null).first()
        }
        shownTexts()
        viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
        val case = viewModel.state.value.productList!!.first { it.defaultSKU == "NX1-CASE-CLR" }

        viewModel.onEvent(AccessoriesEvent.DeleteItemFromCartList(case.skus!!))
        val deadline = System.currentTimeMillis() + 10_000
        while ((repository.getSelectedAccessories().size == 2 || viewModel.state.value.accessoriesSelectedList?.size == 2) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("NX1-GUARD"), repository.getSelectedAccessories().map { it.deviceSku })
        assertEquals(listOf("NX1-GUARD"), viewModel.state.value.accessoriesSelectedList?.map { it.deviceSku })
    }

    @Test
    fun confirmingADeleteAsksOnceForThatAccessoryOnly() {
        runBlocking {
            update.updateSelectedAccessories("FULL", "NX1-GUARD", true, null, null).first()
            update.updateSelectedAccessories("FULL", "NX1-CASE-CLR", true, null, null).first()
        }
        shownTexts()
        viewModel.onEvent(AccessoriesEvent.SyncAccessoryWithCart)
        viewModel.onEvent(AccessoriesEvent.DeleteAccessoriesConfirm(viewModel.state.value.productList!!.first { it.defaultSKU == "NX1-GUARD" }))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun choosingAnAccessoryInItsDetailsSheetSelectsItForTheCart() {
        shownTexts()
        click(withText(activity.window.decorView, "Nova X1 Clear Case"))
        awaitMain { ShadowDialog.getLatestDialog() != null }

        click(withText(ShadowDialog.getLatestDialog().window!!.decorView, "text-${R.string.touch_choose}"))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.accessoriesSelectedList.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("NX1-CASE-CLR" to "FULL"), repository.getSelectedAccessories().map { it.deviceSku to it.paymentMethod })
        assertEquals(listOf("NX1-CASE-CLR"), viewModel.state.value.accessoriesSelectedList?.map { it.deviceSku })
        assertFalse(viewModel.state.value.isAccessoryDetailsBottomSheetOpen)
    }

    @Test
    fun thePromotionSheetOfASkuWithoutPromotionsOpens() {
        activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language, LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                ShowPromotionBottomSheet(1, null, Sku(skuCode = "NX1-GUARD", isMonthlyPaymentAvailable = true, frpPromotions = emptyList()), null)
            }
        }
        awaitMain { ShadowDialog.getLatestDialog() != null }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(all(ShadowDialog.getLatestDialog().window!!.decorView).any {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "text-${R.string.promotion_details_title}" } == true
        })
    }

    @Test
    fun theChosenAccessoryPaymentIsStoredForTheCart() {
        viewModel.onEvent(AccessoriesEvent.OnPaymentOptionChange(true))
        val deadline = System.currentTimeMillis() + 10_000
        while (repository.getAccessoryCartId() != "EIP" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("EIP", repository.getAccessoryCartId())
    }
}
