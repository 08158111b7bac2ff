/*
 * Renders the forgot-password screen as a composable that takes all its data from
 * HSIForgotPasswordScreenState and reports every user action back through onEvent. Only two values
 * live inside the screen: whether the locate-password sheet is open and whether the support sheet
 * is visible, both kept with rememberSaveable. The layout shows a title, two numbered steps with a
 * divider between them, a text button that opens the locate sheet, and an outlined reset button
 * whose label and enabled flag come from the state's countdown fields. Tapping reset only sends
 * ResetPasswordClicked, and the confirmation dialog appears only once the caller sets
 * isResetPasswordConfirmationDialogVisible in the state.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets.HSILocateGatewayPasswordBottomSheet
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Preview of the finished countdown: isResetButtonEnabled is true, so the button shows the plain
 * reset label and the "0:00" in remainingTime is never displayed. Each preview renders once in
 * light mode and once in dark mode.
 */
@Composable
@Preview(uiMode = UI_MODE_NIGHT_NO)
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun HSIForgotPasswordScreenPreview_ResetEnabled() {
    HSIForgotPasswordScreen(
        state = HSIForgotPasswordScreenState(
            remainingTime = "0:00",
            isResetButtonEnabled = true
        ),
        onEvent = { }
    )
}

/**
 * Preview of a running countdown: the button is disabled and its label becomes the timer title, a
 * space, then "0:55".
 */
@Composable
@Preview(uiMode = UI_MODE_NIGHT_NO)
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun HSIForgotPasswordScreenPreview_ResetDisabled() {
    HSIForgotPasswordScreen(
        state = HSIForgotPasswordScreenState(
            remainingTime = "0:55",
            isResetButtonEnabled = false
        ),
        onEvent = { }
    )
}

/**
 * Holds no countdown or dialog logic of its own; the caller must update state when it receives
 * events, or nothing visible changes except the two bottom sheets.
 */
@Composable
internal fun HSIForgotPasswordScreen(
    state: HSIForgotPasswordScreenState,
    onEvent: (HSIForgotPasswordEvent) -> Unit,
) {
    // Captured for the back button, which casts it to ComponentActivity, so the screen has to be
    // hosted in one for that tap to work.
    val context = LocalContext.current

    // The dialog exists only while the state flag is set. Back press and outside taps cannot close
    // it, so the user has to pick Cancel, which sends true (cancelled), or Okay, which sends false.
    if (state.isResetPasswordConfirmationDialogVisible)
        // Cancel sits in the positiveButton slot and Okay in negativeButton, so the slot names do
        // not match the meaning; the boolean sent is what matters. onDismissRequest also sends
        // true, so any dismissal the dialog still allows is handled as a cancel.
        TWDialog(
            text = LocalLanguageService.current.getFormattedString(R.string.hsi_tv_reset_password_confirmation),
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            positiveButton = TMODialogAction(
                LocalLanguageService.current.getFormattedString(R.string.cancel),
                {
                    onEvent(HSIForgotPasswordEvent.OnResetPasswordConfirmationDialogAction(true))
                },
                null
            ),
            negativeButton = TMODialogAction(
                LocalLanguageService.current.getFormattedString(R.string.okay),
                {
                    onEvent(HSIForgotPasswordEvent.OnResetPasswordConfirmationDialogAction(false))
                },
                null
            ),
            onDismissRequest = {
                onEvent(HSIForgotPasswordEvent.OnResetPasswordConfirmationDialogAction(true))
            }
        )
    // Saved with rememberSaveable so an open sheet stays open after a configuration change. The
    // caller cannot open or close it through state.
    var isLocatePasswordBottomSheetOpen by rememberSaveable { mutableStateOf(false) }

    // On dismiss, the event is sent before the local flag is cleared, so the caller and the screen
    // both learn that the sheet closed.
    HSILocateGatewayPasswordBottomSheet(
        isOpen = isLocatePasswordBottomSheetOpen,
        onDismissRequest = {
            onEvent(HSIForgotPasswordEvent.BottomSheetCloseClicked)
            isLocatePasswordBottomSheetOpen = false
        }
    )

    // Purely local, like the locate sheet, but no event is sent when this sheet opens or closes.
    var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }


    FTSSupportBottomSheet (
        isVisible = isSupportBottomSheetVisible,
        onDismiss = {
            isSupportBottomSheetVisible = false
        }
    )

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            modifier = Modifier
                                .semanticModifier(
                                    label = LocalLanguageService.current.getFormattedString(R.string.button),
                                    role = Role.Button
                                ),
                            onClick = {
                                (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                            }
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_chevron_left),
                                contentDescription = LocalLanguageService.current.getFormattedString(R.string.progress_bar),
                                modifier = Modifier.size(LocalTWValues.current.literals.iconSize),
                                contentScale = ContentScale.Fit,
                            )

                        }
                    },
                    optionalTrailingContent = {
                        IconButton(
                            onClick = {
                                isSupportBottomSheetVisible = true
                            },
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_question_mark_circle),
                                contentDescription = "",
                                colorFilter = ColorFilter.tint(
                                    color = LocalTWTheme.current.currentColours().icons.primary
                                ),
                                modifier = Modifier.size(size = LocalTWValues.current.literals.iconSize)
                            )
                        }
                        }
                )
            )
        }
    ) {
        // The background is applied before verticalScroll, so it fills the whole area. The padding
        // comes after it, so it sits inside the scrolling content and scrolls along with the text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.primary)
                .verticalScroll(rememberScrollState())
                .padding(LocalTWValues.current.paddings.screen)
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_tv_forgot_password_title),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )
            // Item-sized gap between the title and the first numbered step; section-sized gaps are
            // used before each button.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.item))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Uses the item padding as its placeholder size, the same value as the vertical
                // gaps, so the number lines up with the spacing rhythm of the column.
                TWBulletPoint(
                    number = 1,
                    iconPlaceholderSize = LocalTWValues.current.paddings.item
                )

                // Horizontal gap between the number and its text, taken from the shared
                // bulletSpacing literal so both steps align.
                Spacer(modifier = Modifier.width(LocalTWValues.current.literals.bulletSpacing))

                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_tv_forgot_password_desc_1),
                    style = getMediumTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary
                )
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.section))
            // The click lambda is passed as the trailing content parameter, after text and
            // modifier.
            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_tv_button_where_my_password),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The sheet is opened through local state before the event is sent, so it appears
                // whether or not the caller reacts to ONClickWhereMyPassword.
                isLocatePasswordBottomSheetOpen = true
                onEvent(HSIForgotPasswordEvent.ONClickWhereMyPassword)
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.item))

            // Separates step 1 and its help button from step 2, with an item-sized gap on each
            // side.
            TWDivider(
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.item))
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Second step, built the same way as the first so the two rows line up.
                TWBulletPoint(
                    number = 2,
                    iconPlaceholderSize = LocalTWValues.current.paddings.item
                )

                Spacer(modifier = Modifier.width(LocalTWValues.current.literals.bulletSpacing))

                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.hsi_tv_forgot_password_desc_2),
                    style = getMediumTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary
                )
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.section))

            // The label is chosen from isResetButtonEnabled. When it is true, the reset text is
            // shown. When it is false, the label is the timer title followed by a space and
            // remainingTime, for example the title then "0:55". The same flag sets enabled, so
            // while the timer text is showing the button cannot be clicked.
            TWOutlinedButton(
                text = if (state.isResetButtonEnabled) LocalLanguageService.current.getFormattedString(
                    R.string.hsi_tv_button_reset_password
                ) else "${
                    LocalLanguageService.current.getFormattedString(
                        R.string.hsi_tv_reset_button_time_title
                    )
                } ${state.remainingTime}",
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isResetButtonEnabled,
                onClick = {
                    onEvent(HSIForgotPasswordEvent.ResetPasswordClicked)
                }
            )
        }
    }
}
