/*
 * Shows a network pass info sheet. NetworkPassInfoBottomSheet passes its title, test-tag ids, open
 * flag and dismiss callback to TWBottomSheet. NetworkPassInfoBottomSheetContent draws a padded,
 * label-styled description that callers can pass in as that sheet's content.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun NetworkPassInfoBottomSheet(
    title: String,
    titleLayoutID: String? = null,
    closeIconLayoutId: String? = null,
    isOpen: Boolean = false,
    sheetContent: @Composable (() -> Unit)? = null,
    onDismissRequest: () -> Unit
) {

    // A null sheetContent composes nothing, even when isOpen is true, so callers must supply
    // content for the sheet to appear.
    sheetContent?.let { content ->
        TWBottomSheet(
            optionalSheetTitle = title,
            optionalTitleLayoutId = titleLayoutID,
            optionalCloseIconLayoutId = closeIconLayoutId,
            isOpen = isOpen,
            onDismissRequest = { onDismissRequest() },
            sheetContent = content
        )
    }
}

@Composable
fun NetworkPassInfoBottomSheetContent(description: String, descriptionLayoutId: String? = null) {
    // Padded 24dp on start, end and bottom only, and given descriptionLayoutId as its testTag.
    TWText(
        modifier = Modifier
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
            .semanticModifier(testTag = descriptionLayoutId),
        text = description,
        style = getLabelTextStyle()
    )
}
