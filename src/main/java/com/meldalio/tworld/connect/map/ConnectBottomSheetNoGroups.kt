/*
 * Renders bottom-sheet content as a centred column: an illustration, a centred footnote, a
 * full-width primary button and a full-width text button. The composable keeps no state of its
 * own. Each button only forwards a fixed ConnectMapEvents value through onEvent, so the caller
 * decides what happens on either click. Spacing comes from the theme values read through
 * LocalTWValues, and every label is fetched through LocalLanguageService.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ConnectBottomSheetNoGroups(onEvent: (ConnectMapEvents) -> Unit) {

    // Read once per composition, so the text and both buttons share the same edge and item
    // spacing.
    val spacings = LocalTWValues.current.paddings

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services treat the image as decorative; it
        // spans 60% of the column width.
        Image(
            painter = painterResource(R.drawable.ic_nosharedlocationgroup),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.6f)
        )

        TWText(
            modifier = Modifier.padding(horizontal = spacings.edgePadding, vertical = spacings.itemSpacing),
            style = getFootnoteTextStyle(),
            textAlign = TextAlign.Center,
            text = LocalLanguageService.current.getFormattedString(2132020635)
        )

        // The top padding is applied after the horizontal padding, which puts item spacing above
        // the button in addition to the footnote's own vertical padding.
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacings.edgePadding)
                .padding(top = spacings.itemSpacing),
            text = LocalLanguageService.current.getFormattedString(2132020634),
            onClick = { onEvent(ConnectMapEvents.OnClickGetStartedNoGroupsBottomSheet) }
        )

        Spacer(modifier = Modifier.height(spacings.itemSpacing))

        TWTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacings.edgePadding),
            text = LocalLanguageService.current.getFormattedString(2132020633),
            onClick = { onEvent(ConnectMapEvents.OnNoGroupsBottomSheetDismissed) }
        )

        // The closing spacer uses edgePadding rather than itemSpacing, so the text button does not
        // sit flush against the bottom of the sheet.
        Spacer(modifier = Modifier.height(spacings.edgePadding))
    }

}
