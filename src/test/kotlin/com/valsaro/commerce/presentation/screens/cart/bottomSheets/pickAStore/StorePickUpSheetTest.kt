package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.TextFieldValue
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.utils.packageName
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.cart.TransactionCode
import com.valsaro.commerce.domain.model.storepickup.StoreData
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class StorePickUpSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theTappedStoreIsTheOneSetForPickUp() {
        val languageService = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "s${firstArg<Int>()}" }
        }
        val stores = listOf(StoreData(id = "s-1", name = "Elm Street"), StoreData(id = "s-2", name = "Oak Avenue"))
        val state = StorePickUpState(false, stores, TransactionCode.ADDALINE, null, "", "", emptyList())
        var chosen: StoreData? = null
        val activity = screen.start()
        packageName = activity.packageName
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides languageService) {
                StorePickUpBottomSheetContent(
                    onAnalyticStorePick = { _, _, _ -> },
                    onStoreSelected = { store: StoreData, _: List<ShippingOption> -> chosen = store },
                    origStoreList = stores,
                    selectedStore = null,
                    onDismissRequest = {},
                    searchState = SearchState(TextFieldValue(""), false, false),
                    storePickUpState = state,
                    onGetStoreList = { _, _ -> },
                    optionalErrorBanner = {},
                    onEvent = {},
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        fun click(match: (SemanticsNode) -> Boolean) {
            val node = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode).first(match)
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }

        click { it.config.getOrNull(SemanticsProperties.ContentDescription)?.any { d -> "Oak Avenue" in d } == true }
        click { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "s${R.string.ctaSetStore}" } == true }

        assertEquals("s-2", chosen?.id)
    }
}
