/*
 * Renders a bottom sheet with three lines of text from string resources: a heading, a line in the
 * theme's primary text colour, then a label-styled paragraph, stacked in a padded column. The
 * sheet's visibility comes only from the caller through isOpen. Any dismiss request is forwarded
 * to handleDismissAction, and no open state is kept here, so the caller has to set isOpen to false
 * for the sheet to close.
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
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ContactNickNameInfoBottomSheet(
    isOpen: Boolean,
    handleDismissAction: Function0<Unit>,
) {
    val tWValues = LocalTWValues.current
    // Only the middle line gets an explicit colour from these theme colours; the other two use
    // whatever TWText applies when no colour is passed.
    val tWColours = LocalTWTheme.current.currentColours
    val currentLanguageService = LocalLanguageService.current
    // The drag handle is always visible. The column pads the start, top and end but not the
    // bottom, so the last line's spacing below comes from the sheet itself.
    TWBottomSheet(isOpen = isOpen,
        onDismissRequest = {
            handleDismissAction.invoke()
        },
        isDragHandleVisible = true,
        sheetContent = {
            Column(
                modifier = Modifier.padding(
                    start = tWValues.paddings.large,
                    top = tWValues.paddings.xLarge,
                    end = tWValues.paddings.large
                )
            ) {
                TWText(
                    text = currentLanguageService.getFormattedString(R.string.nickname_header),
                    modifier = Modifier.padding(top = tWValues.paddings.xSmall),
                    style = subtitleTextStyle
                )

                // This line uses medium top padding, while the lines above and below it use
                // xSmall, so the gap around it is set apart from the others.
                TWText(
                    text = currentLanguageService.getFormattedString(R.string.current_user_name),
                    modifier = Modifier.padding(top = tWValues.paddings.medium),
                    color = tWColours.text.primary,
                    style = buttonTextStyle
                )


                TWText(
                    text = currentLanguageService.getFormattedString(R.string.nickname_copy),
                    modifier = Modifier.padding(top = tWValues.paddings.xSmall),
                    style = labelTextStyle
                )
            }
        })
}
