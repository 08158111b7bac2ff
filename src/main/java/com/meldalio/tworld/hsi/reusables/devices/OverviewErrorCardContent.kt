/*
 * Builds an error card body: a horizontally centred column holding a server-down illustration, a
 * small gap and a two-part localized message. Tapping anywhere on the column calls the supplied
 * retry callback. Spacing, colour and text come from the LocalTWValues, LocalTWTheme and
 * LocalLanguageService composition locals.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun OverviewErrorCardContent(
    onTryAgainClick: () -> Unit
) {
    // clickable comes before padding, so the padded margin is also part of the tap target. The
    // remember keyed on onTryAgainClick keeps the same wrapper lambda across recompositions until
    // a different callback is passed.
    Column(
        modifier = Modifier
            .clickable(onClick = remember(onTryAgainClick) { { onTryAgainClick() } })
            .padding(
                start = LocalTWValues.current.paddings.medium,
                end = LocalTWValues.current.paddings.medium,
                top = LocalTWValues.current.paddings.medium,
                bottom = LocalTWValues.current.paddings.medium
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed illustration, with a spacer of the small padding height below it separating it
        // from the message.
        TWIllustration(
            illustration = R.drawable.img_undraw_server_down
        )
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.small)
        )
        // The message is the two localized strings joined by a single space, both looked up
        // through the current language service on each composition. It is laid out across the full
        // column width.
        TWText(
            text = "${
                LocalLanguageService.current.getFormattedString(
                    R.string.common_error_address_error_1
                )
            } ${
                LocalLanguageService.current.getFormattedString(
                    R.string.common_error_address_error_2
                )
            }",
            color = LocalTWTheme.current.currentColours.text.primary,
            style = overlineTextStyle,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}
