/*
 * Draws the top app bar for the gateway placement screens, with an optional back chevron on the
 * left and, on the right, either a text button or a support icon. Its only local state is a saved
 * flag for the support bottom sheet, which the support icon sets and the sheet's dismiss callback
 * clears. A back tap runs the caller's callback first, then may hand the press to the activity.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.activity.ComponentActivity
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The right button wins when shouldShowRightButton is true. The support icon needs that flag false
 * and shouldShowSupportIcon true; otherwise the trailing slot stays empty.
 */
@Composable
fun GPATopNavigationBar(
    rightButtonText: String = LocalLanguageService.current.getFormattedString(R.string.button_cancel),
    shouldShowRightButton: Boolean = true,
    shouldShowBackButton: Boolean = true,
    shouldAutoHandleBackClick: Boolean = true,
    backLayoutId: String? = null,
    rightButtonLayoutId: String? = null,
    shouldShowSupportIcon: Boolean = false,
    onBackClicked: () -> Unit = {},
    onCancelClicked: () -> Unit,
) {
    val colours = LocalTWTheme.current.currentColours
    val context = LocalContext.current
    // rememberSaveable keeps the sheet open across configuration changes.
    var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    // The sheet is always composed, and isVisible shows or hides it.
    FTSSupportBottomSheet(
        isVisible = isSupportBottomSheetVisible,
        onDismiss = { isSupportBottomSheetVisible = false },
    )

    // When shouldAutoHandleBackClick is true, the back tap casts the context to ComponentActivity
    // and forwards a back press, so it needs that kind of host.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalLeadingContent = {
                if (shouldShowBackButton) IconButton(
                    onClick = {
                        onBackClicked()
                        if (shouldAutoHandleBackClick)
                            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    },
                    modifier = Modifier.semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.button_back),
                        layoutId = backLayoutId,
                        role = Role.Button
                    )
                ) {
                    // The description is null because the button's semantics already carry the
                    // back label.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_left),
                        contentDescription = null,
                        tint = colours.text.accentBorderThick
                    )
                }
            },
            optionalTrailingContent = {
                if (shouldShowRightButton) {
                    // The label also serves as the accessibility description.
                    TWTextButton(
                        text = rightButtonText,
                        onClick = onCancelClicked,
                        modifier = Modifier.semanticModifier(
                            contentDescription = rightButtonText,
                            layoutId = rightButtonLayoutId,
                            role = Role.Button
                        )
                    )
                } else if (shouldShowSupportIcon && !shouldShowRightButton) {
                    // The tap only sets the saved flag, and the sheet above opens on
                    // recomposition.
                    IconButton(
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_call_support),
                                contentDescription = null
                            )
                        },
                        onClick = { isSupportBottomSheetVisible = true },
                    )
                }
            }
        )
    )
}

@Preview
@Composable
fun GPATopNavigationBarPreview() {
    // Defaults apply, so the preview shows the chevron and Cancel, not the support icon.
    GPATopNavigationBar(
        rightButtonText = "Cancel",
        onCancelClicked = {}
    )
}
