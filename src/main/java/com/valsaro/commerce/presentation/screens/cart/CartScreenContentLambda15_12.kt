/*
 * Renders the cart's price-summary lazy item as a full-width, horizontally padded column. It shows
 * the monthly subtotal, a shipping or pickup row, the estimated tax, a clickable howWeEstimateTax
 * link, the total with a review-summary action, and the promotion savings. Amounts come from
 * CartState through formatDollars, and labels come from LanguageService by resource id. The tax
 * link and the review action set the caller's isEstimateTaxSheetOpen and
 * isPurchaseSummarySheetOpen flags to true through callbacks that are remembered across runs.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnitKt

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.CommerceAmountRow
import com.valsaro.commerce.presentation.components.CommerceEstimatedTaxAmountRow
import com.valsaro.core.designsystem.theme.TMOTheme

import app.callbacks.ComposeGroups

import kotlin.jvm.internal.Lambda

import unnamed.ComposeHelpers

/**
 * Captures the cart state, a nullable language service and the two sheet flags, and runs as the
 * three-argument item content function.
 */
internal class CartScreenContentLambda15_12(
    val state: CartState,
    val languageService: LanguageService?,
    val isEstimateTaxSheetOpen: MutableState<Boolean>,
    val isPurchaseSummarySheetOpen: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Early exit: if the masked changed value equals 16 and composer.b() returns true,
        // composer.j() runs and nothing in the column is emitted.
        if (changed.and(81) == 16) {
            if (composer.b()) {
                composer.j()
                return
            }
        }
        val traceFn = ComposerKt.a
        val modifier = Modifier.Companion.c
        val size = SizeKt.g(modifier, 1f)
        // Both horizontal paddings come from the current LocalTWValues, while the vertical padding
        // is 0.
        val start = (composer.M(LocalTWValues) as TWValues).paddings.horizontal
        val end = (composer.M(LocalTWValues) as TWValues).paddings.horizontal
        val paddedModifier = PaddingKt.k(
            size,
            start,
            0f,
            end,
            0f,
            10
        )
        // Column layout node emitted inline
        composer.C(-483455358)
        val columnMeasurePolicy = ColumnKt.a(
            Arrangement.c,
            Alignment.Companion.m,
            composer
        )
        composer.C(-1323940314)
        val compositeKeyHash = ComposablesKt.a(composer)
        val currentCompositionLocalMap = composer.d()
        val nodeConstructor = ComposeUiNode.Companion.b
        val composableLambdaInstance = LayoutKt.c(paddedModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
        }
        composer.i()
        if (composer.s()) {
            composer.I(nodeConstructor)
        } else {
            composer.e()
        }
        Updater.c(composer, columnMeasurePolicy, ComposeUiNode.Companion.g)
        Updater.c(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        if (composer.s() || composer.D() != compositeKeyHash) {
            ComposeHelpers.emitGroupWithContent(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeHelpers.invokeLambdaThenEnd(0, composableLambdaInstance, SkippableUpdater(composer), composer, 2058660585)
        val values = TWValues.Default
        // The spacing and divider padding inside the column come from TWValues.Default rather than
        // from LocalTWValues.
        SpacerKt.a(SizeKt.i(modifier, values.literals.sectionSpacing), composer, 0)
        val literals = values.literals
        TWDivider(PaddingKt.i(modifier, 0f, literals.dividerPadding, 1), null, null, composer, 0, 6)
        // A null subTotalMonthly is shown as an empty string, not as a zero amount.
        val subTotalMonthlyDollarStringValue = state.subTotalMonthly?.let {
            formatDollars(it)
        } ?: ""
        CommerceAmountRow(
            modifier,
            subTotalMonthlyDollarStringValue,
            languageService.getFormattedString(2132026045),
            languageService.getFormattedString(2132025904),
            languageService.getFormattedString(2132025910),
            null,
            composer,
            6,
            32
        )
        val shippingCost = state.shippingCost
        // Shipping text rules: a positive cost is formatted as dollars, zero or negative shows the
        // 2132025986 string, and null gives an empty string. For example, 4.5 gives
        // formatDollars(4.5) and 0.0 gives the string.
        val shippingRateValue = if (shippingCost != null) {
            if (shippingCost > 0.0) {
                formatDollars(shippingCost)
            } else {
                languageService.getFormattedString(2132025986)
            }
        } else {
            ""
        }
        // In pickup mode the row always shows the 2132025986 string under the 2132026043 label, so
        // shippingRateValue is used only in the else branch.
        if (state.isStorePickupSelected) {
            composer.C(-476687986)
            CommerceAmountRow(
                modifier,
                languageService.getFormattedString(2132025986),
                languageService.getFormattedString(2132026043),
                languageService.getFormattedString(2132025904),
                languageService.getFormattedString(2132025910),
                null,
                composer,
                6,
                32
            )
            composer.L()
        } else {
            composer.C(-476687416)
            CommerceAmountRow(
                modifier,
                shippingRateValue,
                languageService.getFormattedString(2132026039),
                languageService.getFormattedString(2132025904),
                languageService.getFormattedString(2132025910),
                null,
                composer,
                6,
                32
            )
            composer.L()
        }
        val estimatedTaxLabel = languageService.getFormattedString(2132026070)
        // A null estimatedTax leaves estimatedTaxText null, and it is turned into an empty string
        // when passed to the row.
        val estimatedTaxText = state.estimatedTax?.let {
            formatDollars(it)
        }
        CommerceEstimatedTaxAmountRow(
            0,
            16,
            composer,
            null,
            estimatedTaxLabel,
            estimatedTaxText ?: "",
            languageService.getFormattedString(2132025904),
            languageService.getFormattedString(2132025910)
        )
        // The link gets 2f of top padding and a semantics block from
        // CartScreenContentLambda15_12_1_2. That block sets contentDescription to the same
        // 2132026088 string the link displays.
        val howWeEstimateTaxModifier = SemanticsModifierKt.b(
            PaddingKt.k(modifier, 0f, 2f, 0f, 0f, 13),
            false,
            CartScreenContentLambda15_12_1_2(languageService)
        )
        val howWeEstimateTax = languageService.getFormattedString(2132026088)
        // One SpanStyle covers the whole link text: the primary text color from TMOTheme, the
        // fontSize from TextUnitKt.d(10), FontWeight.q and TextDecoration.c.
        val textColor = TMOTheme.getColorScheme(composer, 0).textColors.primary
        val fontWeight = FontWeight.q
        val fontSize = TextUnitKt.d(10)
        val textDecoration = TextDecoration.c
        val howWeEstimateTaxText = AnnotatedStringKt.a(
            howWeEstimateTax,
            SpanStyle(textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, textDecoration, null, null, 61432),
            null
        )
        composer.C(-71370462)
        val taxSheetChanged = composer.m(isEstimateTaxSheetOpen)
        var rememberedTaxCallback = composer.D()
        val empty = Composer.Companion.a
        // The handler receives the clicked character offset but ignores it, so a tap anywhere on
        // the text opens the tax sheet.
        if (taxSheetChanged || rememberedTaxCallback == empty) {
            rememberedTaxCallback = CartScreenContentLambda15_12_1_3_1(isEstimateTaxSheetOpen)
            composer.x(rememberedTaxCallback)
        }
        val onTaxTextClick = rememberedTaxCallback as Function1<Int, Unit>
        composer.L()
        ClickableTextKt.a(
            howWeEstimateTaxText,
            howWeEstimateTaxModifier,
            null,
            false,
            0,
            0,
            null,
            onTaxTextClick,
            composer,
            0,
            124
        )
        SpacerKt.a(SizeKt.i(modifier, literals.linkSpacing), composer, 0)
        // The total line is built by getTranslationWithArgs with state.totalMonthly as its
        // argument, then turned into a String with toString.
        val totalText = (languageService?.getTranslationWithArgs(2132025993, state.totalMonthly)).toString()
        val reviewSummaryText = languageService.getFormattedString(2132026027)
        composer.C(-71369785)
        val summarySheetChanged = composer.m(isPurchaseSummarySheetOpen)
        var rememberedSummaryCallback = composer.D()
        if (summarySheetChanged || rememberedSummaryCallback == empty) {
            rememberedSummaryCallback = CartScreenContentLambda15_12_1_4_1(isPurchaseSummarySheetOpen)
            composer.x(rememberedSummaryCallback)
        }
        val onReviewSummaryClick = rememberedSummaryCallback as Function0<Unit>
        composer.L()
        // onClickLabel shows the total next to the review-summary text, and a tap on it sets
        // isPurchaseSummarySheetOpen to true.
        onClickLabel(0, 1, composer, null, totalText, reviewSummaryText, onReviewSummaryClick)
        SpacerKt.a(SizeKt.i(modifier, literals.dividerPadding), composer, 0)
        // The promotion savings view receives the whole CartState rather than a single field.
        CommercePromotionSavingsView(null, state, languageService, composer, 576, 1)
        ComposeGroups.endColumn(composer)
        return kotlin.Unit
    }
}
