/*
 * Shows a modal bottom sheet with two numbered instructions, separated by a divider, followed by
 * two text buttons. HSILocatePinBottomSheet creates the sheet state and a coroutine scope and
 * passes both to ModalBottomSheetWithState. The caller's isOpen decides whether the sheet is
 * shown. The content receives a wrapped dismiss callback that animates the sheet closed before
 * reaching the caller. The other button's callback goes straight to onHowToDoFactoryResetClicked,
 * so that path leaves closing the sheet to the caller.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

@Composable
fun HSILocatePinBottomSheet(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onHowToDoFactoryResetClicked: () -> Unit
) {
    // The scope is remembered across recompositions, so the hide coroutine started by a button
    // click keeps running after the click. The same scope is also handed to
    // ModalBottomSheetWithState.
    val scope= rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet opens at full height and hide() goes
    // straight to hidden, with no half-height stop in between.
    val sheetState= rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        coroutineScope = scope,
        content = {
            HSILocatePinBottomSheetContent(
                onHowToDoFactoryResetClicked = onHowToDoFactoryResetClicked,
                onDismissRequest = {
                    // hide the sheet first, then report the dismissal once it is gone
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide coroutine is cancelled. In
                        // that case the sheet may still be visible, and this check keeps the
                        // caller from hearing about a dismissal that did not happen.
                        if (!sheetState.isVisible) {
                            onDismissRequest()
                        }
                    }
                }
            )
        },
        title = LocalLanguageService.current.getFormattedString(R.string.hsi_change_password_forgot_sheet_title)
    )
}

/**
 * The callbacks default to no-op lambdas, so this content can be composed without the surrounding
 * sheet. In that case both buttons do nothing.
 */
@Composable
fun HSILocatePinBottomSheetContent(
    onHowToDoFactoryResetClicked: () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    val twValues = LocalTWValues.current
    Column(
        Modifier.fillMaxWidth().padding(twValues.paddings.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {

        // Modifier chains are immutable values, so this one full-width instance is reused for the
        // divider and both buttons.
        val modifier = Modifier.fillMaxWidth()
        Column(Modifier.fillMaxWidth().padding(horizontal = twValues.paddings.small) ,
            horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                TWBulletPoint(number = 1, iconPlaceholderSize = twValues.paddings.large)
                Spacer(modifier = Modifier.width(twValues.literals.spacerWidth))
                TWText(text = LocalLanguageService.current.getFormattedString(R.string.hsi_change_password_locate_pin_text1)
                    , style = getMediumTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary,)
            }
            // The equal large spacers above and below the divider keep the two numbered steps
            // evenly separated.
            Spacer(Modifier.height(twValues.paddings.large))

            TWDivider(modifier)

            Spacer(Modifier.height(twValues.paddings.large))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                TWBulletPoint(number = 2, iconPlaceholderSize = twValues.paddings.large)
                Spacer(modifier = Modifier.width(twValues.literals.spacerWidth))
                TWText(text = LocalLanguageService.current.getFormattedString(R.string.hsi_change_password_locate_pin_text2)
                    , style = getMediumTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary)
            }

            Spacer(Modifier.height(twValues.paddings.small))
            // This button calls onHowToDoFactoryResetClicked directly without hiding the sheet
            // first.
            TWTextButton(text = LocalLanguageService.current.getFormattedString(R.string.hsi_change_password_locate_pin_text3),
                modifier = modifier,
                onClick = onHowToDoFactoryResetClicked
            )
            Spacer(Modifier.height(twValues.literals.buttonSpacing))
            // From HSILocatePinBottomSheet, this button receives the wrapped dismiss callback. The
            // sheet therefore finishes its hide animation before the caller's onDismissRequest
            // runs.
            TWTextButton(text = LocalLanguageService.current.getFormattedString(R.string.hsi_change_password_locate_pin_text4),
                modifier = modifier,
                onClick = onDismissRequest
            )
        }

    }

}
