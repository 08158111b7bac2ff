/*
 * Shows a modal bottom sheet that tells the user where the Wi-Fi password is found, with a gateway
 * image, a short text and a close button. The outer composable owns the sheet state and coroutine
 * scope and hands the content a close callback that first animates the sheet away and only then
 * reports the dismissal upward. The caller controls visibility through isOpen and must set it
 * false when onDismissRequest fires. The content composable is stateless, so the preview renders
 * it alone.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HSILocateWifiPasswordBottomSheet(
    isOpen: Boolean,
    onDismissRequest: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-open state and opens straight to full
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val languageService = LocalLanguageService.current
    val sheetTitle = languageService.getFormattedString(R.string.locate_wifi_on_label_header)
    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        coroutineScope = scope,
        title = sheetTitle
    ) {
        HSILocateGatewayPasswordBottomSheetContent(
            onDismissRequest = {
                // Hide the sheet first and notify the caller once it is no longer visible.
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide job is cancelled, so this
                        // check stops the caller from being told of a dismissal while the sheet is
                        // still on screen.
                        if (!sheetState.isVisible) {
                            onDismissRequest()
                        }
                    }
            }
        )
    }
}

@Composable
fun HSILocateGatewayPasswordBottomSheetContent(
    closeButtonText: String = LocalLanguageService.current.getFormattedString(R.string.close),
    onDismissRequest: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // A null contentDescription marks the image as decorative for accessibility; FillWidth
        // scales it to the column width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.hsi_image_gateway_assets_mobile_copy_2), contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
        Text(
            text = "Your Wi-Fi password is located on the gateway label.", modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours().text.primary, style = getMediumTextStyle()
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonTopSpacing))
        TWPrimaryButton(
            text = closeButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onDismissRequest
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
    }
}

@Preview
@Composable
fun HSILocateWifiPasswordBottomSheetPreview() {
    // Only the content is previewed, so no sheet state or coroutine scope is needed.
    HSILocateGatewayPasswordBottomSheetContent(
        closeButtonText = "Close",
        onDismissRequest = {}
    )
}
