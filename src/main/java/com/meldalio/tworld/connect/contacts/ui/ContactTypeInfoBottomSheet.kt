/*
 * Shows a bottom sheet with a title and three contact types (users, VIP users, standard), each
 * paired with a line naming its contact channel. Every string comes from the language service, and
 * spacing comes from the shared padding values. The caller owns the open state: this function only
 * reads `isOpen` and reports dismiss requests.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ContactTypeInfoBottomSheet(
    isOpen: Boolean,
    dismissRequestAction: () -> Unit
) {
    // These locals are read once here, outside the sheet's content lambda, and that lambda
    // captures them for every text below.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours
    val localLanguageService = LocalLanguageService.current

    // Visibility follows `isOpen` alone. The dismiss lambda only forwards to the caller, so the
    // caller must change `isOpen` for a dismissal to take effect.
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = { dismissRequestAction() },
        isDragHandleVisible = true
    ) {
        val paddings = values.paddings
        // The column pads start, top and end but not the bottom. The final text adds that gap
        // itself.
        Column(
            modifier = Modifier
                .padding(start = paddings.large, top = paddings.xLarge, end = paddings.large)
        ) {
            TWText(
                modifier = Modifier.padding(top = paddings.xSmall),
                textStyle = getSubtitleTextStyle(),
                text = localLanguageService.getFormattedString(R.string.contact_type_info_title)
            )
            // Each contact type repeats one pattern: a heading in button style and disabled colour
            // with an xxLarge top gap, then a label-style line with an xSmall gap. Keep this
            // pairing when adding a type.
            TWText(
                modifier = Modifier.padding(top = paddings.xxLarge),
                textStyle = getButtonTextStyle(),
                textColor = colours.text.disabled,
                text = localLanguageService.getFormattedString(R.string.contact_type_users)
            )
            TWText(
                modifier = Modifier.padding(top = paddings.xSmall),
                textStyle = getLabelTextStyle(),
                text = localLanguageService.getFormattedString(R.string.mobile_text)
            )
            TWText(
                modifier = Modifier.padding(top = paddings.xxLarge),
                textStyle = getButtonTextStyle(),
                textColor = colours.text.disabled,
                text = localLanguageService.getFormattedString(R.string.contact_type_vip_users)
            )
            TWText(
                modifier = Modifier.padding(top = paddings.xSmall),
                textStyle = getLabelTextStyle(),
                text = localLanguageService.getFormattedString(R.string.mobile_landline_text)
            )
            TWText(
                modifier = Modifier.padding(top = paddings.xxLarge),
                textStyle = getButtonTextStyle(),
                textColor = colours.text.disabled,
                text = localLanguageService.getFormattedString(R.string.contact_type_standard)
            )
            // Only the last line adds bottom padding, because the column leaves the bottom edge
            // unpadded.
            TWText(
                modifier = Modifier.padding(top = paddings.xSmall, bottom = paddings.xxLarge),
                textStyle = getLabelTextStyle(),
                text = localLanguageService.getFormattedString(R.string.email)
            )
        }
    }
}
