/*
 * Shows a full-screen notice that the user is not eligible, as a vertically centred column: a
 * warning icon, a body message, an overline header, then a block offering a support call or a
 * close action. Text comes from the language service through string resources, and colours come
 * from the current theme. User actions are not handled here; each is passed as a
 * NotEligibleForAalEvent to the view model's onEvent.
 */
package com.valsaro.feature.commerce.ui.errorscreens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

/**
 * The view model is supplied by Hilt when the caller passes none, and only its onEvent reference
 * is used, forwarded to CallUs.
 */
@Composable
fun NotEligibleForAal(
    model: NotEligibleForAalViewModel = hiltViewModel()
) {

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours().surface.background
    ) {
        // These composition locals are read once here so CallUs can receive them as plain
        // parameters, the context being needed later to start the dialer.
        val languageService = LocalLanguageService.current
        val context = LocalContext.current

        TWSurface {

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The column fills the screen and uses Arrangement.Center, so the whole block sits
                // in the vertical middle however tall the screen is.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = TWValues.paddings.screenHorizontal),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The shared spacing scale is read once so every gap below comes from the same
                    // design values.
                    val literals = TWValues.literals

                    // A null content description marks the icon as decorative, so accessibility
                    // services skip it and read the message text instead.
                    Icon(
                        painter = iconPainter(TMOIcon.WARNING_FILLED),
                        tint = LocalTWTheme.current.currentColours().text.primary,
                        contentDescription = null
                    )


                    Spacer(modifier = Modifier.size(literals.spacingXs))


                    // The visible gap above this text is the spacer plus the text's own top
                    // padding: spacingXs followed by spacingM.
                    val text = languageService.getFormattedString(R.string.not_eligible)
                    TMText(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        text = text,
                        style = getBodyTextStyle(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(0.dp, literals.spacingM, 0.dp, 0.dp)
                            .fillMaxWidth(),
                    )
                    Spacer(modifier = Modifier.size(literals.spacingM))

                    // The header text also serves as its content description, and its test tag
                    // lets UI tests find this node directly.
                    val headerText = languageService.getFormattedString(R.string.not_eligible_header)
                    TMText(
                        color = LocalTWTheme.current.currentColours().text.primary,
                        text = headerText,
                        style = getOverlineTextStyle(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(0.dp, literals.spacingM, 0.dp, 0.dp)
                            .semantics { contentDescription = headerText }
                            .testTag("headerText")
                            .fillMaxWidth(),
                    )

                    Spacer(modifier = Modifier.size(literals.spacingM))

                    // The column's scope carries over, so the text and buttons emitted by CallUs
                    // stack below the header in the same centred column.
                    CallUs(context, languageService,model::onEvent)
                }
            }
        }
    }
}

/**
 * Emits its children straight into the caller's layout rather than its own container, so it relies
 * on the caller's column for stacking and centring.
 */
@Composable
fun CallUs(
    context: Context,
    languageService: LanguageService?,
    onEvent: (NotEligibleForAalEvent) -> Unit
) {

    val literals = TWValues.literals

    // The labels are resolved through LocalLanguageService, while the number to dial comes from
    // the languageService parameter.
    val text = LocalLanguageService.current.getFormattedString(R.string.complete_this_transaction)
    TMText(
        color = LocalTWTheme.current.currentColours().text.primary,
        text = text,
        style = getHintTextStyle(),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(0.dp, literals.spacingM, 0.dp, 0.dp)
            .semantics { contentDescription = text },
    )

    Spacer(modifier = Modifier.size(literals.spacingS))
    // On click, the dialer is opened with the support number first, and only then is OnCallClick
    // reported, so the event goes out after the dial request.
    TWPrimaryButton(
        text = LocalLanguageService.current.getFormattedString(R.string.call_us),
        icon = TMOIcon.CALL,
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            AppUtils.dialNumber(context, languageService.getFormattedString(R.string.csr_support))
            onEvent(NotEligibleForAalEvent.OnCallClick)
        }
    )

    // The larger spacingL gap sets the close action apart from the call action.
    Spacer(modifier = Modifier.size(literals.spacingL))
    // Closing does no navigation itself; it only sends OnBackClick and leaves the response to the
    // event handler.
    TWOutlinedButtonConnect(
        text = LocalLanguageService.current.getFormattedString(R.string.close),
        modifier = Modifier.fillMaxWidth(),
        onClickAction = { onEvent(NotEligibleForAalEvent.OnBackClick) }
    )

}
