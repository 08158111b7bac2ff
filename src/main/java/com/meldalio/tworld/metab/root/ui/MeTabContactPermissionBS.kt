package com.meldalio.tworld.metab.root.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable function for displaying the contact permissions bottom sheet in the Me Tab.
 *
 * @param isOpen A boolean indicating whether the bottom sheet is open or not.
 * @param isPermissionDeniedTwice A boolean indicating whether the contact permission is denied twice.
 * @param isDoNotShowAgainVisible A boolean indicating whether the "Do Not Show Again" button is visible.
 * @param onDismissRequest A callback function to handle the dismissal of the bottom sheet.
 * @param onNextClick A callback function triggered when the "Next" button is clicked.
 * @param onNotNowClick A callback function triggered when the "Not Now" button is clicked.
 * @param onCloseClick A callback function triggered when the "Close" button is clicked.
 * @param onDoNotShowAgainClick A callback function triggered when the "Do Not Show Again" button is clicked.
 */
@Composable
fun MeTabContactPermissionBS(
    isOpen: Boolean,
    isPermissionDeniedTwice: Boolean,
    isDoNotShowAgainVisible: Boolean,
    onDismissRequest: () -> Unit,
    onNextClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onCloseClick: () -> Unit,
    onDoNotShowAgainClick: () -> Unit
) {
    // Dismissal of the sheet itself goes to onDismissRequest, which is separate from the button
    // callbacks, so callers must handle both paths.
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        isDragHandleVisible = true,
        sheetContent = {
            MeTabContactPermissionBSContent(
                isPermissionDeniedTwice = isPermissionDeniedTwice,
                isDoNotShowAgainVisible = isDoNotShowAgainVisible,
                onNextClick = onNextClick,
                onNotNowClick = onNotNowClick,
                onCloseClick = onCloseClick,
                onDoNotShowAgainClick = onDoNotShowAgainClick
            )
        }
    )
}

/**
 * Composable function representing the content of the Me Tab contact permission bottom sheet.
 *
 * @param isPermissionDeniedTwice A boolean indicating whether the contact permission is denied twice.
 * @param isDoNotShowAgainVisible A boolean indicating whether the "Do Not Show Again" button is visible.
 * @param onNextClick A callback function triggered when the "Next" button is clicked.
 * @param onNotNowClick A callback function triggered when the "Not Now" button is clicked.
 * @param onCloseClick A callback function triggered when the "Close" button is clicked.
 * @param onDoNotShowAgainClick A callback function triggered when the "Do Not Show Again" button is clicked.
 */
@Composable
fun MeTabContactPermissionBSContent(
    isPermissionDeniedTwice: Boolean,
    isDoNotShowAgainVisible: Boolean,
    onNextClick: () -> Unit,
    onNotNowClick: () -> Unit,
    onCloseClick: () -> Unit,
    onDoNotShowAgainClick: () -> Unit,
) {
    // Read once and reused for every label, so all strings come from the same language service.
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier.padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Column aligns children to Start so the texts and buttons line up; only the image is
        // centred, through its own align modifier.
        Image(
            painterResource(id = R.drawable.image_contact_permission),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.large))
        TMText(
            text = languageService.getFormattedString(R.string.permissions_contact_add_friends_title_android),
            textStyle = getBodyTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )

        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))

        TMText(
            text = languageService.getFormattedString(R.string.hi_permissions_contact_add_friends_message_android),
            textStyle = getLabelTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )

        // When the permission has been denied twice, only a Close button is shown, so onNextClick,
        // onNotNowClick and onDoNotShowAgainClick can never fire in that state.
        if (isPermissionDeniedTwice) {
            // Both branches put the same weight.x gap above their first button, so the
            // text-to-button spacing is the same whichever buttons are shown.
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.large))
            TWOutlinedButton(
                text = languageService.getFormattedString(R.string.hi_permissions_not_now_close),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // No state is changed here; the sheet stays open until the caller reacts to this
                // callback, for example by passing isOpen as false.
                onCloseClick.invoke()
            }
        } else {
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.large))
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.permissions_continue_button_label),
                modifier = Modifier.fillMaxWidth(),
            ) {
                onNextClick.invoke()
            }
            // The smaller paddings.c gap separates stacked buttons, keeping them grouped more
            // tightly than the text above.
            Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))
            TWOutlinedButton(
                text = languageService.getFormattedString(R.string.hi_permissions_not_now),
                modifier = Modifier.fillMaxWidth(),
            ) {
                onNotNowClick.invoke()
            }
            // isDoNotShowAgainVisible is read only on this path; when isPermissionDeniedTwice is
            // true it has no effect.
            if (isDoNotShowAgainVisible) {
                Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))
                TWTextButton(
                    text = languageService.getFormattedString(R.string.permissions_do_not_show_again),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    onDoNotShowAgainClick.invoke()
                }
            }
        }

    }
}
