package com.valsaro.payment.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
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

@Composable
public fun addPaymentMethod(addPaymentMethod:String, onEvent:(PaymentLandingEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // The border comes before clickable, so the tap target covers the whole row including its
    // border area. Every tap sends AddPaymentMethod.
    Row(modifier=Modifier.border(width=TWValues.literals.borderWidth, color=colours.currentColours.borders.subtle, shape=RectangleShape).clickable {
        onEvent(PaymentLandingEvent.AddPaymentMethod)
    }.wrapContentHeight().background(color=colours.currentColours.backgrounds.primary), horizontalArrangement=Arrangement.Start, verticalAlignment=Alignment.Top, content={
                    Icon(iconPainter(TMOIcon.PLUS), contentDescription=addPaymentMethod, modifier=Modifier.padding(all=TWValues.paddings.medium), tint=colours.currentColours.darkBorderThick.color)
                    TWText(text=addPaymentMethod, modifier=Modifier.align(alignment=Alignment.CenterVertically).semantics {
                        contentDescription = addPaymentMethod
                    }, style=getBodyTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
    })
}
@Composable
public fun paymentLandingScreen(viewModel:PaymentSharedViewModel, uiState:PaymentSharedState, model:LandingViewModel = hiltViewModel()) {
    // Each new emission from the state flow recomposes both the top bar and the content, which
    // share this one snapshot.
    val state by model.state.collectAsState()
    // Keyed on Unit, this effect starts once each time the screen enters composition and is not
    // restarted by recomposition. Leaving composition cancels it, and coming back starts it again.
    LaunchedEffect(key1=Unit, block={
        paymentLandingScreenEffect(viewModel)
    })
    TWScaffold(modifier=Modifier.fillMaxSize(), topBar={
        paymentLandingScreenTopBar(state, viewModel)
    }, content={
        paymentLandingScreenContent(uiState, viewModel, state, model)
    })
}
@Composable
public fun setUpPaymentArrangement(payInstalment:String, feePay:String, setupPayment:String, onLandingEvent:(PaymentLandingEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // fillMaxWidth comes first so that the rounded border and the background span the full
    // available width.
    Column(modifier=Modifier.fillMaxWidth().border(width=TWValues.literals.borderWidth, color=colours.currentColours.backgrounds.primary, shape=RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)).background(color=colours.currentColours.backgrounds.primary), verticalArrangement=Arrangement.Center, horizontalAlignment=Alignment.CenterHorizontally, content={
                    TWText(text=payInstalment, modifier=Modifier.padding(top=TWValues.paddings.medium).semantics {
                        contentDescription = payInstalment
                    }.align(alignment=Alignment.CenterHorizontally), style=getBodyTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
                    TWText(text=feePay, modifier=Modifier.semantics {
                        contentDescription = feePay
                    }, style=getCaptionTextStyle().copy(color=colours.currentColours.darkBorderThick.color), textAlign=TextAlign.Center)
                    TWHyperlinkText(modifier=Modifier.align(alignment=Alignment.CenterHorizontally).semantics {
                        contentDescription = setupPayment
                    }.clickable {
                        // The modifier's clickable and the link's onClick both send GetVolt.
                        onLandingEvent(PaymentLandingEvent.GetVolt)
                    }.padding(bottom=TWValues.paddings.medium), fullText=setupPayment, hyperLinkUrl=setupPayment, suffix="", onClick=({
                        onLandingEvent(PaymentLandingEvent.GetVolt)
                    }), textStyle=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color), linkTextDecoration=TextDecoration.Underline)
    })
}
@Composable
public fun termsAndCondition(termsAndCondition:String, agree:String, payBill:String, onEvent:(PaymentSharedEvent) -> Unit, onLandingEvent:(PaymentLandingEvent) -> Unit) {
    val colours: ThemeHolder = LocalTWTheme.current
    // wrapContentHeight lets the column take only the height its text, link and button need.
    Column(modifier=Modifier.padding(top=TWValues.paddings.small).wrapContentHeight().background(color=colours.currentColours.backgrounds.primary), verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.Start, content={
                    TWText(text=agree, modifier=Modifier.padding(top=TWValues.paddings.medium).semantics {
                        contentDescription = agree
                    }.align(alignment=Alignment.CenterHorizontally), style=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color))
                    TWHyperlinkText(modifier=Modifier.align(alignment=Alignment.CenterHorizontally).semantics {
                        contentDescription = termsAndCondition
                    }, fullText=termsAndCondition, hyperLinkUrl=termsAndCondition, suffix="", onClick=({
                        onLandingEvent(PaymentLandingEvent.GetVolt)
                    }), textStyle=getLabelTextStyle().copy(color=colours.currentColours.darkBorderThick.color), linkTextDecoration=TextDecoration.Underline)
                    TWPrimaryButton(text=payBill, modifier=Modifier.fillMaxWidth().semantics {
                        contentDescription = payBill
                    }.padding(all=LocalTWValues.current.paddings.small), onClick=({
    // This goes to the shared handler, while the links on this screen report through
    // onLandingEvent.
    onEvent(PaymentSharedEvent.GoForPay)
}))
    })
}
