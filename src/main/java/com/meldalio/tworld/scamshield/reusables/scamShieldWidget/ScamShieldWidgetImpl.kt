/*
 * Draws the Scam Shield card from the state that ScamShieldWidgetViewModel publishes.
 * ScamShieldWidgetImpl gets the view model through Hilt and collects its state with lifecycle
 * awareness. It asks the view model to load data on first entry and whenever the reload flag turns
 * true, then passes state and view model to ScamShieldWidgetContent. That function shows the
 * failure card when isScamShieldFailed is set; otherwise it builds a message from the blocking
 * switch and the count of scam-likely calls. A tap on the card sends an analytics event through
 * the view model and then navigates to the "scamshield" route.
 */
package com.meldalio.tworld.scamshield.reusables.scamShieldWidget

import javax.inject.Inject
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.scamshieldinterface.models.IScamShieldWidgetReusableInterface

import timber.log.Timber
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Injected implementation of the reusable widget interface; its constructor takes nothing, and the
 * data, tracking and navigation all come through the view model.
 */
class ScamShieldWidgetImpl @Inject constructor() : IScamShieldWidgetReusableInterface {
    @Composable
    override fun ScamShieldWidget(reloadStateBasedData: Boolean) {
        // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so
        // recompositions reuse the same instance and its state.
        val viewModel: ScamShieldWidgetViewModel = hiltViewModel()
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // the card keeps the last value it received until collection resumes.
        val state by viewModel.state.collectAsStateWithLifecycle()
        Timber.d("reloadStateBasedData",reloadStateBasedData.toString())
        // remember keeps this flag across recompositions but not after the widget leaves the
        // composition, so a widget that comes back loads again.
        val entered = remember { mutableStateOf(false) }
        // Keyed on the reload flag: loads when the widget enters the composition and again whenever the flag turns true
        LaunchedEffect(reloadStateBasedData) {
            Timber.d("reloadStateBasedData==",reloadStateBasedData.toString())
            // A change of the flag back to false does not load again.
            if (reloadStateBasedData || !entered.value) viewModel.loadCombinedFeatureData()
            // Because this is set after the check, the first run loads even when the flag is
            // false; after that, only a true flag triggers a load.
            entered.value = true
        }
        // The whole view model is passed down because the content needs it for tracking and
        // navigation when the card is tapped.
        ScamShieldWidgetContent(state = state, scamShieldWidgetViewModel = viewModel)
    }
}

/**
 * Renders the card from state alone and sends the tap through the given view model; it never
 * starts a load itself.
 */
@Composable
fun ScamShieldWidgetContent(
    state: ScamShieldWidgetState, scamShieldWidgetViewModel: ScamShieldWidgetViewModel
) {
    // Declared without a value and assigned once in each non-failure branch; the failure branch
    // returns before the value could be read.
    val message: String
    // Failure outranks every other field, and a state built from defaults has isScamShieldFailed
    // set to true, so it renders the failure card.
    if (state.isScamShieldFailed) {
        ScamShieldFailureWidget(LocalLanguageService.current)
        // Returning early also skips the normal card's trailing spacer; the failure widget draws
        // its own spacer instead.
        return
    } else {
        // With blocking on, zero reads as fully safe and any other count as that many blocked; for
        // example, a count of 3 gives "3 " followed by the scam_blocked text.
        if (state.isScamBlockOn) {
            message = if (state.scamLikelyCallsCount == 0) {
                LocalLanguageService.current.getFormattedString(R.string.ss_completely_safe)
            } else {
                "${state.scamLikelyCallsCount} ${
                    LocalLanguageService.current.getFormattedString(
                        R.string.scam_blocked,
                    )
                }"
            }

        } else {
            // With blocking off, zero shows the unsafe text and any other count, negative
            // included, shows how many calls still need blocking.
            message = if (state.scamLikelyCallsCount == 0) {
                LocalLanguageService.current.getFormattedString(R.string.ss_completely_unsafe)
            } else {
                "${state.scamLikelyCallsCount} ${
                    LocalLanguageService.current.getFormattedString(
                        R.string.scam_need_to_be_blocked
                    )
                }"
            }

        }
    }


    // Because clickable comes before padding in the row's modifier chain, the whole padded row
    // takes taps and is announced as one button with the Scam Shield label.
    TWCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = LocalTWValues.current.cards.radius,
        content = {
            Row(
                modifier = Modifier
                    .semanticModifier(
                        label = LocalLanguageService.current.getFormattedString(R.string.scam_shield),
                        role = Role.Button
                    )
                    .clickable {
                        // The tracking call comes first in the click handler, then navigation; the
                        // attribute map holds the same fixed values on every tap.
                        scamShieldWidgetViewModel.trackEvent(
                            "Scam Shield",
                            null,
                            "Event Attribute",
                            "Scam Shield Card Click",
                            mapOf(
                                "action" to "Button Click",
                                "label" to "Scam Shield",
                                "sub_section" to "Home",
                                "screen_name" to "Home",
                                "channel" to "Home",
                            ),
                            null
                        )
                        // The route is a plain string, so it has to match the destination
                        // registered for the Scam Shield screen.
                        scamShieldWidgetViewModel.navigationManager.navigateTo(
                            "scamshield"
                        )
                    }
                    .padding(LocalTWValues.current.paddings.large), verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo has no content description, so it is decorative; the row's semantics
                // label carries the spoken name.
                Image(
                    painter = painterResource(R.drawable.scam_shield_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .height(LocalTWValues.current.literals.iconSize)
                        .width(LocalTWValues.current.literals.iconSize)
                        .background(LocalTWTheme.current.currentColours.card.surface)
                        .semanticModifier(
                            testTag = "scam_shield_widget_image"
                        )
                )

                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
                // weight(1f) makes the text column take the width left between the logo and the
                // arrow, which keeps the arrow at the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.scam_shield),
                        modifier = Modifier.semanticModifier(
                            label = LocalLanguageService.current.getFormattedString(R.string.scam_shield),
                            testTag = "scam_shield_widget_header"
                        ),
                        style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
                    )
                    // The semantics label repeats the visible message, so screen readers announce
                    // the count or the safety text.
                    TWText(
                        text = message, modifier = Modifier.semanticModifier(
                            label = message,
                            testTag = "scam_shield_widget_sub_header"
                        ), style = getSmallTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.textColours.primary,
                        )
                    )
                }
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
                // The trailing arrow is also decorative and only hints that the card leads
                // somewhere.
                Icon(
                    painter = painterResource(R.drawable.ic_right),
                    contentDescription = null,
                    modifier = Modifier.semanticModifier(
                        testTag = "scam_shield_widget_icon"
                    ),
                    tint = LocalTWTheme.current.currentColours.iconColours.primary
                )
            }
        },
    )
    // A large gap after the card separates it from the next item in the parent layout; the failure
    // card adds the same gap.
    Spacer(
        modifier = Modifier.height(LocalTWValues.current.paddings.large)
    )

}

/**
 * Failure variant: a no-network image and two fixed strings, with no tap action or retry.
 * getFormattedString is called directly on the nullable parameter, so that extension takes a
 * nullable LanguageService.
 */
@Composable
fun ScamShieldFailureWidget(
    languageService: LanguageService?
) {
    TWCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = LocalTWValues.current.cards.radius,
        content = {
            Row(
                modifier = Modifier
                    .padding(LocalTWValues.current.paddings.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the normal logo, this image has no size modifier, so it draws at the
                // drawable's own size.
                Image(
                    painter = painterResource(R.drawable.ic_no_network),
                    contentDescription = null,
                    modifier = Modifier
                        .background(LocalTWTheme.current.currentColours.card.surface, RectangleShape)
                        .semanticModifier(
                            testTag = "scam_shield_widget_image"
                        )
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                // align(Alignment.Top) overrides the row's centre alignment for this column, so
                // the texts start at the top of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Top),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,

                    ) {
                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
                    // The test tags match those of the normal card, so UI tests can find the
                    // header and sub header in either variant.
                    TWText(
                        text = languageService.getFormattedString(R.string.sth_went_wrong),
                        modifier = Modifier.semanticModifier(
                            label = languageService.getFormattedString(R.string.sth_went_wrong),
                            testTag = "scam_shield_widget_header"
                        ),
                        style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
                    )

                    TWText(
                        text = languageService.getFormattedString(R.string.sth_went_wrong_sub_msg),
                        modifier = Modifier.semanticModifier(
                            label = languageService.getFormattedString(R.string.sth_went_wrong_sub_msg),
                            testTag = "scam_shield_widget_sub_header"
                        ),
                        style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.textColours.primary)
                    )
                }

            }
        }
    )
    Spacer(
        modifier = Modifier.height(LocalTWValues.current.paddings.large)
    )
}
