/*
 * Shows a full-height modal bottom sheet for troubleshooting an eSIM installation. Its headings,
 * body text and links come from a content object supplied by the caller. The outer composable owns
 * the sheet state and padding, and the content composable lays out text sections followed by
 * clickable links. Each link click first reports an event through the callback, tagged with the
 * caller's screen name. It then leaves the app through a system intent: a web page via the shared
 * URL helper, or the dialer for the phone number.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.installationtroubleshoot

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink
import com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload.ESimSetupDownloadEvent

/**
 * Wraps the troubleshooting content in a modal sheet. The caller's modifier is applied to the
 * inner column, not to the sheet, which gets its own top padding. The same onDismissRequest serves
 * the sheet's swipe-down and outside taps and the content's close icon, so the caller should hide
 * the sheet there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InstallationTroubleShootBottomSheet(
    uiState: InstallationTroubleShootContent,
    screenName: String,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Skipping the partially expanded state makes the sheet open straight to full height and go
    // from expanded directly to hidden, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = TWValues.literals.sheetTopPadding), sheetState = sheetState,
        containerColor = TMOTheme.colorScheme.surface.container
    ) {
        Column(
            modifier = modifier
                .padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.medium,
                    bottom = TMOTheme.spacingScheme.extraLarge
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A plain Modifier is passed here, so the caller's modifier is applied once at the
            // column above and not again inside the content.
            TroubleShootBottomSheetContent(modifier = Modifier, uiState = uiState, screenName = screenName, onEvent = onEvent, onDismissRequest = onDismissRequest)
        }
    }
}

/**
 * Renders the sheet body without a sheet of its own, so it can sit in another container too. Text
 * comes straight from uiState fields, and every event sent through onEvent carries screenName so
 * the receiver knows which screen the click came from.
 */
@Composable
fun TroubleShootBottomSheetContent(
    modifier: Modifier = Modifier,
    uiState: InstallationTroubleShootContent,
    screenName: String,
    onEvent: (ESimSetupDownloadEvent) -> Unit,
    onDismissRequest: () -> Unit
) {

    // Read during composition and captured by the click lambdas below, which need a Context to
    // start activities.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        // Holds only the close icon. The icon's own CenterEnd alignment overrides the box's
        // TopStart, placing it at the trailing edge above the heading.
        Box(
            modifier = modifier.fillMaxSize(fraction = 1f),
            contentAlignment = Alignment.TopStart
        ) {

            // Tinted with the theme's icon color, the close icon calls the same dismiss callback
            // as the sheet, so tapping it closes the sheet just as a swipe does.
            Image(
                colorFilter = ColorFilter.tint(TMOTheme.colorScheme.icon.tint),
                modifier = Modifier
                    .padding(top = TMOTheme.spacingScheme.small)
                    .size(TMOTheme.spacingScheme.large)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onDismissRequest)
                    .semantics(mergeDescendants = false) { onClick(label = null, action = null) },
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null
            )

        }



        // Sections follow one spacing rule: an extraSmall gap between a heading and its body and a
        // large gap before the next section, giving three heading-and-body pairs before the links.
        Text(
            text = uiState.mHeading,
            style = TMOTheme.typeScheme.headline,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))

        Text(
            text = uiState.mHeadingContent,
            style = TMOTheme.typeScheme.body,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

        Text(
            text = uiState.mSubHeading,
            style = TMOTheme.typeScheme.title,
            textAlign = TextAlign.Start
        )


        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))


        Text(
            text = uiState.mSubHeadingContent,
            style = TMOTheme.typeScheme.body,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

        Text(
            text = uiState.mCarrierLockSubHeading,
            style = TMOTheme.typeScheme.title,
            textAlign = TextAlign.Start
        )


        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))


        Text(
            text = uiState.mCarrierLockSubHeadingContent,
            style = TMOTheme.typeScheme.body,
            textAlign = TextAlign.Start
        )


        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))


        // Headline for the four carrier links below, which are stacked with no spacers between
        // them.
        Text(
            text = uiState.mLinkHeadline,
            style = TMOTheme.typeScheme.title,
            textAlign = TextAlign.Start
        )



        // Each carrier link runs in the same order: the click event is sent first, then the URL is
        // opened. The event is therefore still reported when the link field is empty and openUrl
        // does nothing.
        TMOTransparentButtonLink(
            modifier = Modifier,
            onClick = {
                onEvent.invoke(
                    ESimSetupDownloadEvent.OnVerizonLinkClick(
                        screenName = screenName
                    )
                )
                openUrl(context = context, linkUrl = uiState.mVerizonLink)
            },
            text = uiState.mVerizonTitle,
            color = TMOTheme.colorScheme.content.link
        )




        TMOTransparentButtonLink(
            modifier = Modifier,
            onClick = {
                onEvent.invoke(
                    ESimSetupDownloadEvent.OnATAndTLinkClick(
                        screenName = screenName
                    )
                )
                openUrl(context = context, linkUrl = uiState.mAtAndTLockLink)
            },
            text = uiState.mAtAndTLockTitle,
            color = TMOTheme.colorScheme.content.link
        )



        TMOTransparentButtonLink(
            modifier = Modifier,
            onClick = {
                onEvent.invoke(
                    ESimSetupDownloadEvent.OnBoostMobileLinkClick(
                        screenName = screenName
                    )
                )
                openUrl(context = context, linkUrl = uiState.mBoostMobileLink)
            },
            text = uiState.mBoostMobileTitle,
            color = TMOTheme.colorScheme.content.link
        )



        // Last carrier link; a large gap follows before the instructions section, matching the
        // spacing between earlier sections.
        TMOTransparentButtonLink(
            modifier = Modifier,
            onClick = {
                onEvent.invoke(
                    ESimSetupDownloadEvent.OnUSCellularLinkClick(
                        screenName = screenName
                    )
                )
                openUrl(context = context, linkUrl = uiState.mUSCellularLink)
            },
            text = uiState.mUSCellularTitle,
            color = TMOTheme.colorScheme.content.link
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

        Text(
            text = uiState.mInstructionHeading,
            style = TMOTheme.typeScheme.title,
            textAlign = TextAlign.Start
        )


        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.extraSmall))


        Text(
            text = uiState.mInstructionContent,
            style = TMOTheme.typeScheme.body,
            textAlign = TextAlign.Start
        )



        // The label and the event both use mPhoneNumber, while the dialer receives
        // mActualPhoneNumber, so the two may be formatted differently. For example " 800-555-0100
        // " becomes tel:8005550100. trim removes only outer whitespace, so inner spaces would stay
        // in the URI. ACTION_DIAL opens the dialer with the number filled in and does not place
        // the call.
        TMOTransparentButtonLink(
            modifier = Modifier,
            onClick = {
                onEvent.invoke(
                    ESimSetupDownloadEvent.OnPhoneNumberClick(
                        screenName = screenName,
                        phoneNumber = uiState.mPhoneNumber,
                    )
                )
                // Dial the number without surrounding blanks and dashes
                ContextCompat.startActivity(
                    context,
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(
                            "tel:${
                                uiState.mActualPhoneNumber.trim().replace("-", "")
                            }"
                        )
                    ),
                    null
                )
            },
            text = uiState.mPhoneNumber,
            color = TMOTheme.colorScheme.content.link
        )
    }
}

/**
 * Opens linkUrl in whichever app the system picks for an ACTION_VIEW intent. An empty string makes
 * the call a no-op, so a content object without a link leaves its button doing nothing beyond the
 * event sent before this call.
 */
fun openUrl(context: Context, linkUrl: String) {
    if (linkUrl.isNotEmpty()) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(linkUrl)
        context.startActivity(browserIntent)
    }
}

/**
 * Design-time preview: it shows the theme applied to an empty full-size surface and does not
 * render the sheet or its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true, device = Devices.PIXEL_4A)
@Composable
fun UnlockPhoneBottomSheetPreview() {

       TMOTheme {
        Surface (modifier = Modifier.fillMaxSize()) {
        }
    }
}
