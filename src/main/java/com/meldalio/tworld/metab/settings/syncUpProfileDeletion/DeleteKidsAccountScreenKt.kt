/*
 * Renders the confirmation screen for deleting a kids watch profile from a
 * DeleteKidsAccountScreenState and reports user actions back through onEvents as
 * DeleteKidsAccountEvents. While state.isLoading is true it shows only a centered progress
 * indicator and blocks system back. Otherwise it shows a scaffold with a back app bar, a scrolling
 * stack of warnings, and a terms checkbox that gates the delete button. The composable keeps no
 * state of its own: ticking the box and tapping delete only emit events, so what is shown changes
 * only when the caller passes a new state.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless screen driven entirely by state; isLoading picks which of the two branches is
 * composed, and isTermsAccepted drives both the checkbox mark and the delete button's enabled
 * flag, so the two always agree on each recomposition.
 */
@Composable
fun DeleteKidsAccountScreen(
    state  : DeleteKidsAccountScreenState,
    onEvents: (DeleteKidsAccountEvents) -> Unit,
) {

    // Spacing and icon sizes below all come from the theme's values object read once here, so
    // changing a padding token restyles every gap on this screen.
    val values = LocalTWValues.current

    // The loading branch replaces the whole screen, including the scaffold and its back app bar,
    // so while a request is in flight there is no on-screen way to navigate back.
    if (state.isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the indicator carries a test tag in this branch, which lets UI tests detect the
            // loading phase by that tag alone.
            CircularProgressIndicator(
                modifier = Modifier.semanticModifier(
                    testTag = "me_setting_delete_kids_watch_profile_loader"
                )
            )
        }
    } else {

        // The top bar comes from a shared lambda object rather than being built inline.
        TWScaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(values.paddings.small),
            topBar = { ComposableSingletonsDeleteKidsAccountScreenKt.lambdaBackAppBar() },
            backgroundColor = LocalTWTheme.current.colors.background.primary
        ) {

            // The modifier order matters: size and padding are applied first, then verticalScroll,
            // so the padded area is the viewport and all warnings plus the checkbox and button
            // scroll together when they do not fit on screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = values.paddings.xMedium,
                        vertical = values.literals.verticalPadding
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                // First group: the title followed by the warning texts, left aligned, each
                // separated by a spacer so the gaps come from theme tokens rather than per-text
                // padding.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    // All visible strings are resolved through the language service's
                    // getFormattedString with a resource id, not through stringResource, so text
                    // follows that service's locale.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.syncUpDeleteKidsWatchProfileTitle),
                        style = footnoteAltTextStyle,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_title"
                        )
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    TWText(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.syncUpDeleteKidsWatchProfileCanNotUndoneWarning
                        ),
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_can_not_undone_warning"
                        )
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    // Icon and text sit side by side with Alignment.Top, so for multi-line
                    // warnings the icon lines up with the first line instead of the vertical
                    // middle.
                    TWTextWithHorizontalImage(
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_lose_kids_watch_data_warning"
                        ),
                        verticalAlignment = Alignment.Top,
                        text = {
                            TWText(
                                text = LocalLanguageService.current.getFormattedString(
                                    R.string.syncUpDeleteKidsWatchProfileLoseKidsWatchDataWarning
                                )
                            )
                        },
                        leftImage = {
                            Icon(
                                modifier = Modifier
                                    .size(values.literals.iconSize),
                                painter = painterResource(id = R.drawable.hotspot_ic),
                                contentDescription = LocalLanguageService.current.getFormattedString(
                                    R.string.hotspotIconContentDescription
                                )
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    // Same icon and text layout as the previous warning, with a decorative phone
                    // icon whose colors come from the drawable because tint is Unspecified.
                    TWTextWithHorizontalImage(
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_customer_care_warning"
                        ),
                        verticalAlignment = Alignment.Top,
                        text = {
                            TWText(
                                text = LocalLanguageService.current.getFormattedString(
                                        R.string.syncUpDeleteKidsWatchProfileCustomerCareWarning
                                )
                            )
                        },
                        leftImage = {
                            Icon(
                                modifier = Modifier
                                    .size(values.literals.iconSize),
                                painter = painterResource(id = R.drawable.phone_call_icon),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    TWText(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.syncUpDeleteKidsWatchProfileAdminInfo
                        ),
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_admin_info"
                        )
                    )

                    // A large gap instead of xMedium visually separates the admin info from the
                    // reset and deletion warnings that follow.
                    Spacer(modifier = Modifier.height(values.paddings.large))

                    // The remaining icon warnings repeat the same pattern with different drawables
                    // and test tags; only the text resource and icon change.
                    TWTextWithHorizontalImage(
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_watch_factory_reset_warning"
                        ),
                        verticalAlignment = Alignment.Top,
                        text = {
                            TWText(
                                text = LocalLanguageService.current.getFormattedString(
                                    R.string.syncUpDeleteKidsWatchProfileWatchFactoryResetWarning
                                )
                            )
                        },
                        leftImage = {
                            Icon(
                                modifier = Modifier
                                    .size(values.literals.iconSize),
                                painter = painterResource(id = R.drawable.no_pin_ic),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    TWTextWithHorizontalImage(
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_profile_delete_warning"
                        ),
                        verticalAlignment = Alignment.Top,
                        text = {
                            TWText(
                                text = LocalLanguageService.current.getFormattedString(
                                    R.string.syncUpDeleteKidsWatchProfileProfileWarning
                                )
                            )
                        },
                        leftImage = {
                            Icon(
                                modifier = Modifier
                                    .size(values.literals.iconSize),
                                painter = painterResource(id = R.drawable.tw_clock_icon),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(values.paddings.large))

                    // Ends the warning group; the large spacer after it keeps distance from the
                    // terms checkbox in the second group.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.syncUpDeleteKidsWatchProfileTmobileIdWarning
                        ),
                        modifier = Modifier.semanticModifier(
                            testTag = "me_setting_delete_kids_watch_profile_tmobile_id_warning"
                        )
                    )

                    Spacer(modifier = Modifier.height(values.paddings.large))
                }

                // Second group holds the actions and is centered, unlike the start-aligned
                // warnings above.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The new checked value passed to onCheckedChange is ignored; the event
                    // carries no value, so the receiver must derive the new isTermsAccepted from
                    // its current state, and the box only changes when that updated state comes
                    // back. unbounded = true lets the checkbox grow past the incoming height limit
                    // so long terms text is not clipped.
                    TWCheckBox(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.syncUpDeleteKidsWatchProfileTerms
                        ),
                        modifier = Modifier.wrapContentHeight(unbounded = true),
                        checked = state.isTermsAccepted,
                        testTag = "me_setting_delete_kids_watch_profile_terms_and_condition",
                        onCheckedChange = {
                            //changing the state
                            onEvents(DeleteKidsAccountEvents.OnTermsAndConditionChecked)
                        }
                    )

                    Spacer(modifier = Modifier.height(values.paddings.xMedium))

                    // Enabled only while isTermsAccepted is true, so the delete event cannot be
                    // sent before the terms are accepted.
                    TWPrimaryButton(
                        text = LocalLanguageService.current.getFormattedString(
                            R.string.syncUpDeleteKidsWatchProfileDeleteButton
                        ),
                        enabled = state.isTermsAccepted,
                        modifier = Modifier.fillMaxWidth(),
                        testTag = "me_setting_delete_kids_watch_profile_button_delete"
                    ) {
                        // The screen sends this event and does nothing else; showing the loader
                        // during deletion depends on the receiver setting isLoading in the next
                        // state.
                        onEvents(DeleteKidsAccountEvents.OnDeleteAccountClicked)
                    }
                    // Bottom spacer keeps the button off the bottom edge of the scroll area.
                    Spacer(modifier = Modifier.height(values.paddings.xMedium))
                }
            }
        }
    }
    // Registered outside both branches and enabled only while loading; the empty lambda consumes
    // the system back press, so back does nothing until isLoading becomes false. In the content
    // branch it is disabled and back falls through to the normal handling.
    BackHandler(enabled = state.isLoading) { }
}
