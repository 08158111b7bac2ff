/*
 * Lays out a padded column with an illustration, a bold title, a smaller subtitle and a primary
 * button pinned to the bottom. Spacing, padding and text colour come from the theme composition
 * locals, so the screen follows whatever theme the caller provides. The caller supplies the
 * drawable resource, the strings and the retry callback, and the screen keeps no state.
 */
package com.meldalio.tworld.reusables.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle

@Composable
fun TWErrorScreen(
    modifier: Modifier = Modifier,
    illustrationToShow: Int,
    title: String,
    subtitle: String,
    buttonText: String,
    onTryAgainClick: () -> Unit
) {
    // The caller's modifier comes before the padding, so the large padding sits inside whatever
    // size the caller sets.
    Column(
        modifier = modifier.padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        TWIllustration(
            illustration = illustrationToShow
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.sizes.illustrationBottomSpacing))
        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            style = getBoldBodyTextStyle(),
            color = LocalTWTheme.current.colors().text.primary
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = subtitle,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.colors().text.primary
        )
        // This weighted spacer takes the leftover height and pushes the button to the bottom,
        // which needs the caller to give the column a bounded height, such as fillMaxSize.
        Spacer(modifier = Modifier.weight(1.0f))
        // The click goes straight to onTryAgainClick, so any retry logic lives with the caller.
        TWPrimaryButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onTryAgainClick
        )
        // Adds a gap under the button on top of the column's large padding.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

    }
}


@Composable
@Preview
fun TWErrorScreenPreview() {
    // Uses fillMaxSize so the weighted spacer has height to fill, with a callback that does
    // nothing.
    TWErrorScreen(
        modifier = Modifier.fillMaxSize(),
        illustrationToShow = R.drawable.ic_tw_error,
        title = "Error loading page",
        subtitle = "We couldn't load this page due to some error. Please try again!",
        buttonText = "Try again",
        onTryAgainClick = {}
    )
}
