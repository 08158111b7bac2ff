/*
 * Shows a modal bottom sheet that explains where to find the gateway password, with an image, a
 * localized description and a close button. The outer composable wires a fully expanding sheet
 * state and a coroutine scope into the shared sheet wrapper and supplies the content composable.
 * The caller's callback receives false when the wrapper asks to dismiss the sheet. It receives
 * true when the close button is pressed, and only after the hide animation has finished.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

/**
 * The caller owns the open state through isOpen. The Boolean passed to onDismissRequest tells the
 * caller which dismiss path closed the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HSILocateGatewayPasswordBottomSheet(
    isOpen: Boolean,
    onDismissRequest : (Boolean) -> Unit
){
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-open stop, so it opens
    // straight to full height and hides in one step.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    
    val modalBottomSheetTitle = LocalLanguageService.current.getFormattedString(R.string.hsi_locate_gateway_password_title)

    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = remember(onDismissRequest) {
            {
                onDismissRequest(false)
            }
        },
        sheetState = sheetState,
        coroutineScope = scope,
        title = modalBottomSheetTitle,
        content = { HSILocateGatewayPasswordBottomSheetContent(onDismissRequest = {
            scope.launch {
                // hide() suspends until the hide animation ends, so the callback below runs after
                // the sheet has moved off screen.
                sheetState.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also runs if the launched job is cancelled. This check stops
                // true from being reported while the sheet is still visible.
                if (!sheetState.isVisible) {
                    onDismissRequest(true)
                }
            }
        }) }
    )
}

/**
 * The texts are parameters, with localized defaults read from the language service, so the preview
 * can supply literal strings.
 */
@Composable
fun HSILocateGatewayPasswordBottomSheetContent(
    onDismissRequest : () -> Unit,
    descriptionText : String = LocalLanguageService.current.getFormattedString(R.string.hsi_locate_gateway_password_message),
    closeButtonText : String = LocalLanguageService.current.getFormattedString(R.string.hsi_locate_gateway_password_button_close)
) {
    val boxModifier = Modifier.fillMaxWidth()
    Column(
        modifier = boxModifier.padding(LocalTWValues.current.paddings.containerPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.hsi_locate_gateway),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.elementSpacing))
        // Description Text
        Text(
            text = descriptionText,
            modifier = Modifier.fillMaxWidth(),
            style = getMediumTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonWidth))
        // Close Button
        TWPrimaryButton(
            text = closeButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onDismissRequest
        )
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.elementSpacing)
        )
    }
}

/**
 * The preview draws only the content at a fixed 300 by 650 size, without the sheet or its state.
 */
@Preview(
    name = "Page Preview",
    backgroundColor = 0xFFffffff,
    widthDp = 300, heightDp = 650,
    showSystemUi = false, showBackground = true
)
@Composable
private fun HSILocateGatewayPasswordBottomSheetPreview() {
    HSILocateGatewayPasswordBottomSheetContent(
        descriptionText = "Your default administrator password is located on the gateway label.",
        closeButtonText = "Close",
        onDismissRequest = {}
    )
}
