package com.meldalio.tworld.hsi.reusables.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.launch

@Composable
fun ConnectImproveConnectionQualityBottomSheet(
    isOpen: Boolean,
    fromLayout: String = "",
    onRunGPAClicked: () -> Unit,
    onOpenDialog: () -> Unit = {},
    onDismissRequest: () -> Unit

) {

    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        sheetState = bottomSheetState,
        coroutineScope = coroutineScope,
        // sheet title string resource
        title = LocalLanguageService.current.getFormattedString(2132019665),
        titleLayoutId = fromLayout + "hsi_connection_improve_sheet_title",
    ) {
        LaunchedEffect(Unit) { onOpenDialog() }
        ConnectImproveConnectionQualityBottomSheetContent(
            fromLayout,
            onRunGPAClicked = {
                // hide the sheet first, then dismiss and run the test once it is gone
                coroutineScope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                    if (!bottomSheetState.isVisible) {
                        onDismissRequest()
                        onRunGPAClicked()
                    }
                }
            })
    }
}


@Composable
fun ConnectImproveConnectionQualityBottomSheetContent(
    fromLayout: String,
    onRunGPAClicked: () -> Unit,
) {

    // the localized text holds all steps, separated by "$$"
    val itemsString = LocalLanguageService.current.getFormattedString(2132019664)
    val items = itemsString.split("\$\$")

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.contentHorizontal),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            items.forEachIndexed { index, item ->
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TWText(
                        modifier = Modifier.semanticModifier(
                            contentDescription = fromLayout + "hsi_connection_improve_sheet_header_" + index,
                        ),
                        text = "${index + 1}.",
                        color = LocalTWTheme.current.currentColours().text.primary,
                        style = getOverlineTextStyle()
                    )

                    Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.itemGap))

                    TWText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                contentDescription = fromLayout + "hsi_connection_improve_sheet_body_" + index,
                            ),
                        text = if (index == items.size - 1) item else item + "\n",
                        color = LocalTWTheme.current.currentColours().text.primary,
                        style = getOverlineTextStyle(),
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonTopSpacing))

        TWOutlinedButton(
            modifier = Modifier
                .fillMaxWidth(),
            // connection test button label
            text = LocalLanguageService.current.getFormattedString(2132019677),
            onClick = onRunGPAClicked,
            contentDescription = fromLayout + "hsi_connection_improve_sheet_title"
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sheetBottomSpacing))
    }
}
