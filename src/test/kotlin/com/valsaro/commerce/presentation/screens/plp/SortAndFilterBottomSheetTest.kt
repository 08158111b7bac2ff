package com.valsaro.commerce.presentation.screens.plp

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.plp.SortData
import com.valsaro.commerce.domain.model.plp.SortOption
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class SortAndFilterBottomSheetTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun tickingABrandFiltersByItsIndexAndSeeResultsCloses() {
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
        val state = ProductListState(
            brandFilterTitle = "Brand",
            brands = SortData("Brand", mutableListOf(SortOption("Acme", false), SortOption("Bolt", false))),
            seeResultLabel = "See results", clearAllLabel = "Clear all", filteredCount = 2
        )
        val events = mutableListOf<Any>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                SortAndFilterView(
                    productListState = state,
                    onSortAndFilter = { events.add(it) },
                    onSeeResult = { events.add("seeResult") },
                    onClearAll = { events.add("clearAll") },
                    onDismissRequest = { events.add("dismiss") },
                    onApply = { _, _, _ -> },
                    onSortAndFilterByPrice = { events.add(it) },
                    onResetClearAllValue = {}
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        fun click(text: String) {
            val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            val node = shown.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == text }
            generateSequence<SemanticsNode>(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
                .config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        click("Bolt")
        click("See results (2)")

        assertEquals(listOf(SortAndFilterUIState.FilterByBrands(1), "dismiss", "seeResult"), events)
    }

    @Test
    fun aSortChoiceSendsTheValueTheViewModelSortsBy() {
        LanguageService.translationCache = null
        val language = LanguageService(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val lowToHigh = language.getTranslation(R.string.sort_by_price_low_to_high)!!
        val chosen = mutableListOf<String>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                SortView(ProductListState(sortByTitle = "Sort by")) { chosen.add(it) }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val option = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == lowToHigh }
        generateSequence<SemanticsNode>(option) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf(lowToHigh), chosen)
    }
}
