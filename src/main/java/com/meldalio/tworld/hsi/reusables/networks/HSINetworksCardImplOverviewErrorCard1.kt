/*
 * Renders a tappable error card with a small error illustration, a themed gap, and one centred
 * line of text built from two localized strings. Tapping anywhere on the card, including its
 * padding, calls onTryAgainClick. Padding, spacing, colours and strings are read from the
 * LocalTWValues, LocalTWTheme and LocalLanguageService composition locals, so a caller must
 * provide them.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
internal fun overviewErrorCard(
    onTryAgainClick: () -> Unit,
) {
    // The wrapper lambda is remembered with onTryAgainClick as its key, so it is reused across
    // recompositions until the caller passes a different callback. Because clickable comes before
    // padding, the padded area is also part of the tap target.
    val overviewErrorCardModifier: Modifier =
        Modifier.clickable(onClick = remember(onTryAgainClick) { { onTryAgainClick() } })
    Column(
        modifier = overviewErrorCardModifier.padding(all = LocalTWValues.current.paddings.cardContent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TWIllustration(illustration = R.drawable.img_errorsmall)
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.elementSpacing))
        // Both localized strings are joined with one space into a single text, so they wrap and
        // take the overline style as one paragraph.
        val overviewErrorCardTitleConcatThree: String =
            "${LocalLanguageService.current.getFormattedString(R.string.hsi_network_service_callout_body_label_failure)} ${
                LocalLanguageService.current.getFormattedString(R.string.general_try_again_error_second)
            }"
        // fillMaxWidth makes the text span the column's full inner width instead of being a narrow
        // child centred by CenterHorizontally.
        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = overviewErrorCardTitleConcatThree,
            color = LocalTWTheme.current.currentColours.text.primary,
            style = overlineTextStyle,
        )
    }
}
