/*
 * Draws a stateless screen that asks for the current admin password. Everything it shows comes
 * from the passed state, and every user action goes out as an event through onEvent; the only
 * state it keeps is the scroll position. The top bar holds a back button that uses the activity's
 * back dispatcher and a cancel button that emits OnCancelListener. The body stacks a title, a
 * subtitle, the password field, then either a progress spinner or the Next button, and finally a
 * forgot-password button. The field shows state.enteredPassword, so typing only appears once the
 * caller turns OnAdminPasswordChange into a new state.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * UI structure representing the enter current admin password screen.
 * */
@Composable
fun HSIEnterCurrentAdminPasswordScreen(
    state: HSIEnterCurrentAdminPasswordState,
    onEvent: (HSIEnterCurrentAdminPasswordEvent) -> Unit,
) {

    // The context is read in the topBar's composable scope and captured, because the back button's
    // onClick is not composable and cannot read LocalContext itself. The click then casts that
    // context to ComponentActivity, so this screen requires being hosted directly by one.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val context = LocalContext.current
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    shouldCenterContent = false,

                    optionalLeadingContent = {

                        /**
                         * Wrapper for back icon button to trigger the system's back navigation.
                         * */
                        IconButton(
                            onClick = {
                                (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                            },
                            modifier = Modifier.semanticModifier(
                                "Back",
                                role = Role.Button,
                            ),
                        ) {

                            // The icon has no content description of its own; the only
                            // accessibility label here is the "Back" string passed to the
                            // enclosing button's semanticModifier.
                            Icon(
                                modifier = Modifier.size(
                                    size = LocalTWValues.current.sizes.appBarDefaultIconSize,
                                ),
                                painter = painterResource(id = R.drawable.hsi_more_ic_arrow_back_ios),
                                contentDescription = null,
                                tint = LocalTWTheme.current.currentColours().icons.default,
                            )
                        }
                    },

                    optionalTrailingContent = {
                        TWTextButton(
                            text = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.reusables.R.string.buttons_cancel),
                            onClick = { onEvent(HSIEnterCurrentAdminPasswordEvent.OnCancelListener) },
                        )
                    },
                ),
            )
        },
    ) {

        // Modifier order matters: the background is applied before the padding, so the surface
        // colour also fills the padded border. The scroll comes after the padding, so content
        // scrolls inside the fixed screen padding rather than moving it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours().backgrounds.surface)
                .padding(all = LocalTWValues.current.paddings.screenPadding)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Large top gap before the title; the same large spacing is used again below the
            // subtitle to separate the heading block from the input.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.largeSpacing))

            // Title and subtitle are looked up through the language service on each composition,
            // so they follow the current locale rather than fixed text.
            Text(
                text = LocalLanguageService.current.getFormattedString(R.string.add_hsi_admin_password_title),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = getSubtitleTextStyle(),
            )

            // Small padding value reused as the gap between title and subtitle to keep the pair
            // grouped tightly.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.smallPadding))

            Text(
                text = LocalLanguageService.current.getFormattedString(R.string.add_hsi_admin_password_subtitle),
                color = LocalTWTheme.current.currentColours().texts.secondary,
                style = getOverlineTextStyle(),
            )

            Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.largeSpacing))

            /** Password text field for the current admin password. */
            TWPasswordField(
                text = state.enteredPassword,
                onChange = { onEvent(HSIEnterCurrentAdminPasswordEvent.OnAdminPasswordChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = LocalLanguageService.current.getFormattedString(R.string.enter_password_label_text),
                errorMessage = state.passwordFieldError,
            )

            // Medium gap above the action area, whose content changes height between the spinner
            // and the full-width button.
            Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.mediumSpacing))

            // While loading, the spinner replaces the Next button entirely, so Next cannot be
            // tapped again until the caller clears isLoading.
            if (state.isLoading) {
                TWCircularProgressIndicator()
            } else {
                // Whether Next is enabled depends only on state.shouldEnableNextButton; this
                // screen never checks the password itself and leaves that to whoever builds the
                // state.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.setup_hsi_more_next),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.shouldEnableNextButton,
                    onClick = { onEvent(HSIEnterCurrentAdminPasswordEvent.OnNextButtonClicked) },
                )
            }

            // Shown whether or not a request is loading, so OnForgotPasswordClicked can still be
            // emitted while the spinner is visible.
            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_forgot_password_label),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(HSIEnterCurrentAdminPasswordEvent.OnForgotPasswordClicked) },
            )
        }
    }
}
