package com.valsaro.payment.ui.landing

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.ViewModelKt
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.ui.landing.bottomsheet.OtherAmountBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.PayInFullBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.RestoreServiceBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.TermsAndConditionsBottomSheet
import com.valsaro.paymentinterface.models.RestorationQuote
import app.callbacks.ColumnGroupHelpers
import app.callbacks.LayoutGroupHelpers
import app.callbacks.StringHelpers
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import unnamed.LayoutNodeHelpers

/**
 * Landing screen body: an outer box holding the error alert, the optional sheets, the scrolling
 * content, the bottom terms column, the other-amount sheet and, while loading, an overlay. The
 * overlay is composed last.
 */
internal class PaymentLandingScreenLambda3(
    private val uiState: PaymentSharedState, 
    private val viewModel: PaymentSharedViewModel, 
    private val landingState: State<LandingState>, 
    private val landingViewModel: com.valsaro.payment.ui.landing.LandingViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // When `changed` masked with 11 equals 2 and composer.b() is true, the method returns here
        // and nothing below is composed.
        if ((changed and 11) == 2 && composer.b()) {
            composer.j()
            return
        }
        val emptyModifier = Modifier.Companion.c
        val fillMaxSize = SizeKt.e(emptyModifier, 1.0f)

        // Outer box holding the dialogs, bottom sheets and screen content
        composer.C(733328855)
        // The measure policy, locals and key hash are read before the node is created so they can
        // be applied to it in the steps that follow.
        val boxPolicy = BoxKt.c(Alignment.Companion.a, false, composer)
        composer.C(-1323940314)
        val boxKeyHash = ComposablesKt.a(composer)
        val boxLocals = composer.d()
        val constructor = ComposeUiNode.Companion.b
        val boxMaterializer = LayoutKt.c(fillMaxSize)
        // Each layout node below repeats this check; it throws before the node is created, so no
        // half-built node is left behind.
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        // composer.s() picks between creating the node with `constructor` and the other path. The
        // key-hash check below also depends on it.
        if (composer.s()) {
            composer.I(constructor)
        } else {
            composer.e()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        Updater.c(composer, boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.f
        Updater.c(composer, boxLocals, setLocals)
        val setKeyHash = ComposeUiNode.Companion.j
        // The key hash is written only for a node created on this pass or when the stored hash
        // differs, so an unchanged hash is never rewritten.
        if (composer.s() || composer.D() != boxKeyHash) {
            LayoutNodeHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        LayoutNodeHelpers.materializeAndStartGroup(0, boxMaterializer, SkippableUpdater(composer), composer, 2058660585)
        val boxScope = BoxScopeInstance.a

        // Each optional block has its own C/L pair with a distinct key. The pair stays balanced
        // whether or not the branch runs.
        composer.C(-176734762)
        if (uiState.isPayBillErrorAlert) {
            // The negative button depends on isShowAlertNegativeButton. Both button callbacks go
            // to the shared viewModel, and the second also receives uiState.
            PaymentErrorAlert(uiState.payBillErrorAlertTitle, uiState.payBillErrorAlertText, uiState.payBillErrorAlertPosBtnText, uiState.payBillErrorAlertNegBtnText, uiState.isShowAlertNegativeButton, `PaymentLandingScreenKt$PaymentLandingScreen$3$1$1`(viewModel), `PaymentLandingScreenKt$PaymentLandingScreen$3$1$2`(viewModel, uiState), composer, 0, 0)
        }
        composer.L()

        composer.C(-176733895)
        if (unwrapLandingState(landingState).isShowTermsAndConditionBottomSheet) {
            TermsAndConditionsBottomSheet(landingState.value.termsAndCondition, landingState.value.termsAndConditionDescription, `PaymentLandingScreenKt$PaymentLandingScreen$3$1$3`(landingViewModel), composer, 0)
        }
        composer.L()

        composer.C(-176733496)
        // A null breakdownData suppresses both breakdown sheets below, even when their open flags
        // are set.
        val isOpenPayInFull = uiState.isOpenPayInFullBottomSheet
        val breakdownData: RestorationQuote? = uiState.breakdownData
        if (isOpenPayInFull && breakdownData != null) {
            // The breakdown event is logged with its own label in the viewModel's coroutine scope,
            // next to the sheet it describes.
            BuildersKt.c(ViewModelKt.a(viewModel), Dispatchers.c, null, `PaymentSharedViewModel$logBreakdownPopupEvent$1`(viewModel, "Breakdown - Total Due", null), 2)
            PayInFullBottomSheet(breakdownData, `PaymentLandingScreenKt$PaymentLandingScreen$3$1$4$1`(viewModel), null, composer, RestorationQuote.`$stable`, 4)
        }
        composer.L()

        composer.C(-176733032)
        // This sheet reuses the breakdownData read above. If both flags are set, both sheets are
        // composed and each logs its own label.
        if (uiState.isOpenRestoreServiceBottomSheet && breakdownData != null) {
            BuildersKt.c(ViewModelKt.a(viewModel), Dispatchers.c, null, `PaymentSharedViewModel$logBreakdownPopupEvent$1`(viewModel, "Breakdown - Restore Service", null), 2)
            RestoreServiceBottomSheet(breakdownData, `PaymentLandingScreenKt$PaymentLandingScreen$3$1$5$1`(viewModel), null, composer, RestorationQuote.`$stable`, 4)
        }
        composer.L()

        // Column with the scrollable landing content
        val contentFillMaxSize = SizeKt.e(emptyModifier, 1.0f)
        // The background comes from the theme's primary background colour, and horizontal padding
        // comes from spacings.screenHorizontal.
        val contentModifier = PaddingKt.i(BackgroundKt.c(contentFillMaxSize, (composer.M(LocalTWTheme) as ThemeHolder).currentColours(composer).backgroundColours.primary),
                (composer.M(LocalTWValues) as TWValues).spacings.screenHorizontal, 0.0f, 2)
        composer.C(-483455358)
        val topArrangement = Arrangement.c
        val startAlignment = Alignment.Companion.m
        val columnPolicy = ColumnKt.a(topArrangement, startAlignment, composer)
        composer.C(-1323940314)
        val columnKeyHash = ComposablesKt.a(composer)
        val columnLocals = composer.d()
        val columnMaterializer = LayoutKt.c(contentModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        if (composer.s()) {
            composer.I(constructor)
        } else {
            composer.e()
        }
        // The hash is rewritten when setPolicyAndLocals returns true or the stored hash differs
        // from columnKeyHash.
        if (LayoutNodeHelpers.setPolicyAndLocals(composer, columnPolicy, setMeasurePolicy, composer, columnLocals, setLocals) || composer.D() != columnKeyHash) {
            LayoutNodeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        LayoutNodeHelpers.materializeAndStartGroup(0, columnMaterializer, SkippableUpdater(composer), composer, 2058660585)
        // The lazy list gets all four state holders, so its items can read both view models and
        // both states.
        LazyDslKt.a(SizeKt.g(emptyModifier, 1.0f), null, null, false, null, null, null, false,
                `PaymentLandingScreenKt$PaymentLandingScreen$3$1$6$1`(uiState, viewModel, landingState, landingViewModel), composer, 6, 254)
        // The content column is closed here, so the bottom column below is a separate child of the
        // outer box and does not scroll with the list.
        LayoutGroupHelpers.endLayoutGroups(composer)

        // Bottom column with the terms and the payment action
        val bottomModifier = BackgroundKt.c(boxScope.e(SizeKt.h(PaddingKt.k(emptyModifier, 0.0f, TWValues.Default.paddings.contentTop, 0.0f, 0.0f, 13)),
                Alignment.Companion.h), (composer.M(LocalTWTheme) as ThemeHolder).currentColours(composer).backgroundColours.tertiary)
        // This uses the same group keys as the content column, -483455358 and -1323940314.
        val bottomPolicy = ColumnGroupHelpers.startColumnMeasurePolicy(composer, -483455358, topArrangement, startAlignment, composer, -1323940314)
        val bottomKeyHash = ComposablesKt.a(composer)
        val bottomLocals = composer.d()
        val bottomMaterializer = LayoutKt.c(bottomModifier)
        if (composer.u() !is Applier<*>) {
            ComposablesKt.c()
            throw NullPointerException()
        }
        composer.i()
        if (composer.s()) {
            composer.I(constructor)
        } else {
            composer.e()
        }
        if (LayoutNodeHelpers.setPolicyAndLocals(composer, bottomPolicy, setMeasurePolicy, composer, bottomLocals, setLocals) || composer.D() != bottomKeyHash) {
            LayoutNodeHelpers.setCompositeKeyHash(bottomKeyHash, composer, bottomKeyHash, setKeyHash)
        }
        // Here the materializer is invoked and the group opened by hand instead of through
        // materializeAndStartGroup. The closing calls after termsAndCondition must mirror these
        // openings.
        bottomMaterializer.invoke(SkippableUpdater(composer), composer, 0)
        composer.C(2058660585)
        // Agreement state comes from landingState and the bill flag from uiState. One callback
        // goes to viewModel and the other to landingViewModel.
        termsAndCondition(landingState.value.termsAndCondition, landingState.value.agree, uiState.payBill, `PaymentLandingScreenKt$PaymentLandingScreen$3$1$7$1`(viewModel), `PaymentLandingScreenKt$PaymentLandingScreen$3$1$7$2`(landingViewModel), composer, 0)
        composer.L()
        composer.f()
        composer.L()
        composer.L()

        val continueButton = landingState.value.continueButton
        val enterAmountText = landingState.value.enterAmountText
        val sharedState = viewModel.state
        // When fallbackHandler is true, the amount is pastDueAmount labelled dueToRestoreService.
        // Otherwise it is currentDueAmount labelled totalBalance.
        val formatCurrency = PaymentSharedViewModel.formatCurrency(if (sharedState.value.fallbackHandler) sharedState.value.pastDueAmount else sharedState.value.currentDueAmount)
        val fallbackHandler = sharedState.value.fallbackHandler
        val current = sharedState.value
        val label = if (fallbackHandler) current.dueToRestoreService else current.totalBalance
        // The label and the formatted amount are joined by one space. For example, "Total" and
        // "45.00" give "Total 45.00".
        val amountText = StringHelpers.appendThreeStrings(StringBuilder(), label, " ", formatCurrency)
        // This sheet is composed on every pass, with visibility passed as isOpenBottomSheet. The
        // input limit is the length of maxAllowedAmount's string plus one, so "500" gives 4.
        OtherAmountBottomSheet(uiState.isOpenBottomSheet, enterAmountText, amountText, uiState.enteredAmount, uiState.otherAmountError, continueButton, viewModel.decimalFormatter, uiState.isContinueBtnEnable,
                `PaymentLandingScreenKt$PaymentLandingScreen$3$1$8`(viewModel), uiState.maxAllowedAmount.toString().length + 1,
                `PaymentLandingScreenKt$PaymentLandingScreen$3$1$9`(viewModel, uiState), composer, 0, 0, 0)
        LayoutGroupHelpers.endLayoutGroups(composer)

        // Full-screen loading overlay
        if (uiState.isLoading) {
            // The overlay exists only while isLoading is true. It fills the size and centres an
            // indicator coloured with the theme's accent primary.
            val loadingModifier = SizeKt.e(emptyModifier, 1.0f)
            val center = Alignment.Companion.e
            val loadingPolicy = LayoutNodeHelpers.startBoxMeasurePolicy(composer, 733328855, center, false, composer, -1323940314)
            val loadingKeyHash = ComposablesKt.a(composer)
            val loadingLocals = composer.d()
            val loadingMaterializer = LayoutKt.c(loadingModifier)
            if (composer.u() !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.i()
            if (composer.s()) {
                composer.I(constructor)
            } else {
                composer.e()
            }
            if (LayoutNodeHelpers.setPolicyAndLocals(composer, loadingPolicy, setMeasurePolicy, composer, loadingLocals, setLocals) || composer.D() != loadingKeyHash) {
                LayoutNodeHelpers.setCompositeKeyHash(loadingKeyHash, composer, loadingKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.materializeAndStartGroup(0, loadingMaterializer, SkippableUpdater(composer), composer, 2058660585)
            val indicatorModifier = boxScope.e(emptyModifier, center)
            ProgressIndicatorKt.b(0.0f, 0, 0, 28, (composer.M(LocalTWTheme) as ThemeHolder).currentColours(composer).accentColours.primary, 0L, composer, indicatorModifier)
            LayoutGroupHelpers.endLayoutGroups(composer)
        }
    }
}
