/*
 * Builds the payment landing screen from two sources of state: PaymentSharedState, which is passed
 * in along with the shared view model, and LandingState, which is collected from a
 * LandingViewModel. paymentLandingScreen sets up a scaffold whose top bar and content read both
 * states. The content stacks, in one box, an error alert, bottom sheets, a scrolling list, a fixed
 * bottom panel for the terms and the pay button, and a loading overlay. User actions go back as
 * PaymentSharedEvent to the shared view model or as LandingEvent to the landing model. The public
 * row, column and panel helpers take only strings and callbacks.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.valsaro.payment.reusables.PaymentErrorAlert
import com.valsaro.payment.ui.landing.bottomsheet.OtherAmountBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.PayInFullBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.RestoreServiceBottomSheet
import com.valsaro.payment.ui.landing.bottomsheet.TermsAndConditionsBottomSheet
import com.valsaro.paymentinterface.models.RestorationQuote
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWHyperlinkText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

/**
 * Draws a bordered row with a plus icon and a label, and sends every tap to the shared event
 * callback. The same string serves as the icon's description, the visible text and the text's
 * semantics description.
 */
@Composable
public fun addPaymentMethod(addPaymentMethod:String, onEvent:(PaymentSharedEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // The border comes before clickable, so the tap target covers the whole row including its
    // border area. Every tap opens the choose-a-payment-method screen.
    Row(modifier=Modifier.border(width=TWValues.literals.borderWidth, color=colours.currentColours.text.border, shape=RectangleShape).clickable {
        onEvent(PaymentSharedEvent.OnNavigateToChooseAPaymentMethod)
    }.wrapContentHeight().background(color=colours.currentColours.backgrounds.primary), horizontalArrangement=Arrangement.Start, verticalAlignment=Alignment.Top, content={
                    Icon(iconPainter(TMOIcon.PLUS), contentDescription=addPaymentMethod, modifier=Modifier.padding(all=TWValues.paddings.medium), tint=colours.currentColours.darkBorderThick.color)
                    TWText(text=addPaymentMethod, modifier=Modifier.align(alignment=Alignment.CenterVertically).semantics {
                        // Setting the description to the visible text makes screen readers
                        // announce exactly what is shown.
                        contentDescription = addPaymentMethod
                    }, style=getBodyTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
    })
}
/**
 * The shared view model and its state come from the caller, so they outlive this screen. The
 * landing model is resolved through Hilt unless the caller passes one.
 */
@Composable
public fun paymentLandingScreen(viewModel:PaymentSharedViewModel, uiState:PaymentSharedState, model:LandingViewModel = hiltViewModel()) {
    // The State object, not its value, is passed down, so each child reads value in its own scope
    // and recomposes when the landing state changes.
    val state = model.state.collectAsState()
    // The Unit key keeps the effect from restarting on recomposition. It runs again only when the
    // screen re-enters composition.
    LaunchedEffect(key1=Unit, block={
        paymentLandingScreenEffect(viewModel)
    })
    TWScaffold(modifier=Modifier.fillMaxSize(), topBar={
        paymentLandingScreenTopBar(state, viewModel)
    }, content={
        paymentLandingScreenContent(uiState, viewModel, state, model)
    })
}

/**
 * Coming back to the landing screen reloads the stored methods after an edit or delete.
 */
private suspend fun paymentLandingScreenEffect(viewModel: PaymentSharedViewModel) {
    // This runs in the LaunchedEffect coroutine, so any suspension in it is cancelled if the
    // screen leaves composition.
    viewModel.fetchStoredPayments()
}

/**
 * Back presses only log; the app bar itself goes back.
 */
@Composable
private fun paymentLandingScreenTopBar(landingState: State<LandingState>, viewModel: PaymentSharedViewModel) {
    // The title comes from landing state, so a change to screenTitle updates the bar without any
    // other trigger.
    TWBackTitleAppBar(
        title = landingState.value.screenTitle,
        layoutId = "me_user_profile_button_back",
        isBackIconVisible = true,
        action = PaymentLandingBackAction(viewModel)
    )
}

/**
 * In a Box, later children draw on top of earlier ones. That is why the loading overlay comes last
 * and covers the list and the bottom panel.
 */
@Composable
private fun paymentLandingScreenContent(
    uiState: PaymentSharedState,
    viewModel: PaymentSharedViewModel,
    landingState: State<LandingState>,
    landingViewModel: LandingViewModel
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The alert stays composed for as long as the flag is true. Clearing it is up to the
        // shared view model handling the alert's callbacks.
        if (uiState.isPayBillErrorAlert) {
            // The negative button depends on isShowAlertNegativeButton. Both button callbacks go
            // to the shared viewModel, and the positive one also receives uiState.
            PaymentErrorAlert(uiState.payBillErrorAlertTitle, uiState.payBillErrorAlertText, uiState.payBillErrorAlertPosBtnText, uiState.payBillErrorAlertNegBtnText, uiState.isShowAlertNegativeButton, PayBillErrorAlertNegAction(viewModel), PayBillErrorAlertPosClick(viewModel, uiState))
        }
        if (landingState.value.isShowTermsAndConditionBottomSheet) {
            // Closing the sheet goes to the landing model, not the shared one, because the flag
            // lives in LandingState.
            TermsAndConditionsBottomSheet(landingState.value.termsAndCondition, landingState.value.termsAndConditionDescription, DismissTermsAndConditionAction(landingViewModel))
        }
        // A null restoration quote suppresses both breakdown sheets below, even when their open
        // flags are set.
        val breakdownData: RestorationQuote? = uiState.restorationQuote
        if (uiState.isOpenPayFullBottomSheet && breakdownData != null) {
            // The breakdown event is logged with its own label, next to the sheet it describes.
            LaunchedEffect(Unit) { viewModel.logBreakdownPopupEvent("Breakdown - Total Due") }
            // Closing sends ShowPayFullBottomSheet(false) so that the shared state drops the open
            // flag.
            PayInFullBottomSheet(breakdownData, { viewModel.onEvent(PaymentSharedEvent.ShowPayFullBottomSheet(false)) })
        }
        // If both flags are set, both sheets are composed and each logs its own label.
        if (uiState.isOpenRestoreServiceBottomSheet && breakdownData != null) {
            LaunchedEffect(Unit) { viewModel.logBreakdownPopupEvent("Breakdown - Restore Service") }
            // Closing sends ShowToRestoreServiceBottomSheet(false), which clears only this sheet's
            // flag.
            RestoreServiceBottomSheet(breakdownData, { viewModel.onEvent(PaymentSharedEvent.ShowToRestoreServiceBottomSheet(false)) })
        }
        // The list column fills the whole box, so the bottom panel composed later overlaps the
        // lower part of the list.
        Column(
            modifier = Modifier.fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgroundColours.primary)
                .padding(horizontal = LocalTWValues.current.paddings.screenHorizontal)
        ) {
            // PaymentLandingLazyContent returns a builder that is invoked on this LazyListScope,
            // so all list items come from it.
            LazyColumn(modifier = Modifier.fillMaxWidth(), content = { PaymentLandingLazyContent(uiState, viewModel, landingState, landingViewModel)(this) })
        }
        // A separate child of the outer box, so it does not scroll with the list.
        Column(
            modifier = Modifier.padding(top = TWValues.Default.paddings.contentTop).fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(LocalTWTheme.current.currentColours().backgroundColours.tertiary)
        ) {
            // If payBill is empty the button label falls back to buttonValue. For example, payBill
            // "" with buttonValue "Pay" shows "Pay". Pay clicks go to the shared handler, and the
            // terms link goes to the landing handler.
            termsAndCondition(landingState.value.termsAndCondition, landingState.value.agree, uiState.payBill.ifEmpty { uiState.buttonValue }, PaymentSharedEventReference(viewModel), landingEventHandler(landingViewModel))
        }
        // While suspended the amount is pastDueAmount labelled dueToRestoreService, otherwise
        // currentDueAmount labelled totalBalance, joined by one space.
        val amountText = if (uiState.involuntarySuspended) {
            // For example, a dueToRestoreService of "Due" followed by the formatted pastDueAmount
            // gives "Due " plus that formatted amount.
            uiState.dueToRestoreService + " " + viewModel.formatCurrency(uiState.pastDueAmount)
        } else {
            uiState.totalBalance + " " + viewModel.formatCurrency(uiState.currentDueAmount)
        }
        // This sheet is always composed, and its visibility is passed in as isOpenBottomSheet. The
        // argument after the event handler is the length of maxAllowedAmount's string form plus
        // one, so a string of "500" gives 4.
        OtherAmountBottomSheet(uiState.isOpenBottomSheet, landingState.value.enterAmountText, amountText, uiState.enteredAmount, uiState.otherAmountError, landingState.value.continueButton, viewModel.decimalFormatter, uiState.isContinueBtnEnable,
            PaymentSharedEventReference(viewModel), uiState.maxAllowedAmount.toString().length + 1,
            { viewModel.onEvent(PaymentSharedEvent.ShowBottomSheet(false)) })
        // The overlay fills the box and centres the indicator. Because it comes last, it draws
        // above everything else while loading.
        if (uiState.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalTWTheme.current.currentColours().accent.primary,
                )
            }
        }
    }
}
/**
 * Draws a centred, rounded panel with the instalment text, a fee caption and a link. Taps on the
 * link send only LandingEvent.OnPaymentArrangementClicked to the callback.
 */
@Composable
public fun setUpPaymentArrangement(payInstalment:String, feePay:String, setupPayment:String, onLandingEvent:(LandingEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // The corner radius comes from LocalTWValues, while the border width and paddings come from
    // the static TWValues.
    Column(modifier=Modifier.fillMaxWidth().border(width=TWValues.literals.borderWidth, color=colours.currentColours.backgrounds.primary, shape=RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)).background(color=colours.currentColours.backgrounds.primary), verticalArrangement=Arrangement.Center, horizontalAlignment=Alignment.CenterHorizontally, content={
                    TWText(text=payInstalment, modifier=Modifier.padding(top=TWValues.paddings.medium).semantics {
                        // Each text's semantics description repeats its own string, so the
                        // announced text matches what is shown.
                        contentDescription = payInstalment
                    }.align(alignment=Alignment.CenterHorizontally), style=getBodyTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
                    TWText(text=feePay, modifier=Modifier.semantics {
                        contentDescription = feePay
                    }, style=getCaptionTextStyle().copy(color=colours.currentColours.darkBorderThick.color), textAlign=TextAlign.Center)
                    TWHyperlinkText(modifier=Modifier.align(alignment=Alignment.CenterHorizontally).semantics {
                        contentDescription = setupPayment
                    }.clickable {
                        // The modifier's clickable and the link's onClick both send OnPaymentArrangementClicked.
                        onLandingEvent(LandingEvent.OnPaymentArrangementClicked)
                    }.padding(bottom=TWValues.paddings.medium), fullText=setupPayment, linkText=setupPayment, hyperLinkUrl=setupPayment, onClick=({
                        onLandingEvent(LandingEvent.OnPaymentArrangementClicked)
                    }), textStyle=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color), linkTextDecoration=TextDecoration.Underline)
    })
}
/**
 * Draws the bottom panel: the agreement text, the terms link and a full-width pay button. The link
 * reports to the landing handler and the button to the shared handler. paymentLandingScreenContent
 * then shows the terms sheet whenever isShowTermsAndConditionBottomSheet is set in the landing
 * state.
 */
@Composable
public fun termsAndCondition(termsAndCondition:String, agree:String, payBill:String, onEvent:(PaymentSharedEvent) -> Unit, onLandingEvent:(LandingEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // The panel's own background is the primary colour, drawn inside the tertiary-coloured column
    // that its caller places at the bottom.
    Column(modifier=Modifier.padding(top=TWValues.paddings.small).wrapContentHeight().background(color=colours.currentColours.backgrounds.primary), verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.Start, content={
                    TWText(text=agree, modifier=Modifier.padding(top=TWValues.paddings.medium).semantics {
                        contentDescription = agree
                    }.align(alignment=Alignment.CenterHorizontally), style=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
                    TWHyperlinkText(modifier=Modifier.align(alignment=Alignment.CenterHorizontally).semantics {
                        contentDescription = termsAndCondition
                    }, fullText=termsAndCondition, linkText=termsAndCondition, hyperLinkUrl=termsAndCondition, onClick=({
                        // This event goes to the landing model. The terms sheet appears only once
                        // the landing state reports its flag as set.
                        onLandingEvent(LandingEvent.ShowTermsAndConditionBottomSheet)
                    }), textStyle=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color), linkTextDecoration=TextDecoration.Underline)
                    TWPrimaryButton(text=payBill, modifier=Modifier.fillMaxWidth().semantics {
                        // The announced label is whatever payBill holds, including the buttonValue
                        // fallback chosen by the caller.
                        contentDescription = payBill
                    }.padding(all=LocalTWValues.current.paddings.small), onClick=({
    // Every tap sends OnPayBillButtonClicked. Any check before paying happens wherever that event
    // is handled.
    onEvent(PaymentSharedEvent.OnPayBillButtonClicked)
}))
    })
}
