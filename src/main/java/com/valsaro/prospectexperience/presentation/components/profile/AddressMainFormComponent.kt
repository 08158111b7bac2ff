/*
 * Renders the address entry screen as a ConstraintLayout, with a content column above a footer
 * that holds the continue button. The composable keeps no state of its own: it reads AddressState,
 * and every user action leaves through onEvent as an AddressFormEvent. The main address form is
 * always shown. A second form, flagged isE911Form, appears only while the e911SameAsMain checkbox
 * is unchecked. All visible copy comes from state.aemContent, and each text falls back to an empty
 * string when that content is null.
 */
package com.valsaro.prospectexperience.presentation.components.profile

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLinkColorScheme
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.core.designsystem.view.selectable.checkbox.TMOCheckbox
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormComponent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * onNavigationToIndividualDetails and onError are never called here; they travel inside the
 * OnNavigateNext event, so whoever handles that event decides when they run. isBusiness is used
 * only in the privacy-link event.
 */
@Composable
fun AddressMainFormComponent(
    modifier: Modifier = Modifier,
    onEvent: (AddressFormEvent) -> Unit,
    state: AddressState,
    onNavigationToIndividualDetails: (NetworkPassAddressData) -> Unit,
    onError: (BFFException) -> Unit,
    onNavigationWebView: (url: String) -> Unit,
    isBusiness: Boolean
) {
    // The context is used only to start the ACTION_VIEW intent from the privacy link.
    val context = LocalContext.current
    // literals supplies the theme-driven sectionSpacing and titleSpacing, while the smaller gaps
    // below use fixed dp values.
    val literals = LocalTWValues.current.literals

    ConstraintLayout(
        modifier.fillMaxSize().background(TMOTheme.colorScheme.background.primary)
    ) {
        // Linking the section's bottom to the footer's top keeps the content laid out above the
        // button instead of overlapping it.
        val (section, footer) = createRefs()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.horizontalPadding)
                .constrainAs(section) {
                    // With both top and bottom linked and the default bias, the column is centred
                    // vertically in the space above the footer rather than pinned to the top.
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {

            // Sub Header
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            // Until content loads, the title renders as empty text but still takes up its place
            // between the spacers.
            Text(
                text = state.aemContent?.title.orEmpty(),
                modifier = Modifier.wrapContentWidth(),
                color = TMOTheme.colorScheme.text.primary,
                style = getLargeAltTextStyle(),
            )
            Spacer(modifier = Modifier.height(literals.titleSpacing))
            // This is the main form, since isE911Form keeps its default here.
            AddressFormComponent(state = state, onEvent = onEvent)
            Spacer(modifier = Modifier.height(literals.sectionSpacing))
            // The checked value comes only from state, so tapping just sends OnCheckBoxChecked;
            // the box changes only after the handler updates e911SameAsMain.
            TMOCheckbox(
                label = state.aemContent?.checkBox.orEmpty(),
                checked = state.e911SameAsMain,
                onCheckedChange = { onEvent(AddressFormEvent.OnCheckBoxChecked(it)) },
            )
            // When the addresses are marked the same (checked), the second form animates out.
            // Unchecking brings it back.
            AnimatedVisibility(state.e911SameAsMain.not()) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = state.aemContent?.e911Address.orEmpty(),
                        style = TMOTheme.typeScheme.heading,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The second form shares the same state and onEvent as the main one;
                    // isE911Form = true is the only thing that tells the two forms apart.
                    AddressFormComponent(state = state, onEvent = onEvent, isE911Form = true)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = state.aemContent?.description.orEmpty(),
                style = TMOTheme.typeScheme.body,
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = state.aemContent?.privacy.orEmpty(),
                style = TMOTheme.typeScheme.body,
            )
            // The webview callback gets the URL form-encoded (a space becomes "+", "/" becomes
            // "%2F"), while the ACTION_VIEW intent gets it unencoded. With no content loaded, the
            // callback gets an empty string and no intent is started.
            TMOLinkWithOnClick(
                text = state.aemContent?.privacyLink.orEmpty(),
                onClick = {
                    onEvent(AddressFormEvent.OnPrivacyNoticeBtnClicked(true, isBusiness))
                    onNavigationWebView(URLEncoder.encode(state.aemContent?.privacyURL.orEmpty(), StandardCharsets.UTF_8.toString()))

                    val url = state.aemContent?.privacyURL.orEmpty()
                    val openURL = Intent(android.content.Intent.ACTION_VIEW)
                    openURL.data = Uri.parse(url)
                    if (url.isNotEmpty()) context.startActivity(openURL)
                },
                size = TMOLinkSize.MEDIUM,
                colorScheme = TMOLinkColorScheme.BRANDED
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The footer is pinned to the parent's bottom, so the button stays at the bottom of the
        // screen regardless of how tall the section is.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button is enabled or disabled purely from state.btnEnabled. A click sends
            // OnNavigateNext with both callbacks and a false flag, and the handler decides whether
            // to navigate or report an error.
            TMOPrimaryButton(
                text = state.aemContent?.button.orEmpty(),
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = TMOTheme.spacingScheme.horizontalPadding,
                    vertical = TMOTheme.spacingScheme.verticalPadding
                ),
                onClick = {
                    onEvent(AddressFormEvent.OnNavigateNext(onNavigationToIndividualDetails, onError, false))
                },
                enabled = state.btnEnabled
            )
        }
    }
}
