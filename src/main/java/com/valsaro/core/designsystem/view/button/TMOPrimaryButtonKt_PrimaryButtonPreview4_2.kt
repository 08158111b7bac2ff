/*
 * Previews the primary button in its MONOCHROME color scheme on a brand-filled background, under
 * whichever PreviewStyle the caller passes. The invoke operator reads the Android context once,
 * then places a fixed list of buttons inside PreviewTheme: text with and without a leading icon,
 * enabled and disabled, labels of different lengths, a two-button row and a full-width button.
 * Each onClick passes that context and a short label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewBackgroundFill
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Called like a function through invoke; it keeps no state, so each call builds the same buttons
 * from the style argument alone.
 */
internal class TMOPrimaryButtonKt_PrimaryButtonPreview4_2 {
  @Composable
  public operator fun invoke(style: PreviewStyle) {
    // LocalContext can only be read during composition, so it is captured here for the onClick
    // lambdas, which run later, outside composition.
    val context: Context = LocalContext.current
    PreviewTheme(style = style, backgroundFill = PreviewBackgroundFill.Brand) {
        TMOPrimaryButton(
          text = "Text Only",
          onClick = {
                showClickedToast(context, "Text Only")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        TMOPrimaryButton(
          text = "Text and Icon",
          leadingIcon = TMOIcon.CHECK_CIRCLE_FILLED,
          onClick = {
                showClickedToast(context, "Text and Icon")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        // The same two cases as above with enabled set to false, to show the disabled look.
        TMOPrimaryButton(
          text = "Text Only",
          onClick = {
                showClickedToast(context, "Text Only")
            },
          enabled = false,
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        TMOPrimaryButton(
          text = "Text and Icon",
          leadingIcon = TMOIcon.CHECK_CIRCLE_FILLED,
          onClick = {
                showClickedToast(context, "Text and Icon")
            },
          enabled = false,
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        // The next three vary only label length: a mid-length label, one long enough to wrap, and
        // a single character, each with a toast label naming the case.
        TMOPrimaryButton(
          text = "Button with 20 chars",
          onClick = {
                showClickedToast(context, "20 char")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        TMOPrimaryButton(
          text = "Button with super long text that is so long it will make the text wrap",
          onClick = {
                showClickedToast(context, "Long label")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        TMOPrimaryButton(
          text = "A",
          onClick = {
                showClickedToast(context, "Min char")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
        )
        // weight(1f, true) on both children splits the width left after the medium gap evenly: for
        // a row width W and gap g, each button gets (W − g) / 2, and fill = true makes it take all
        // of that share.
        Row(
          horizontalArrangement = Arrangement.spacedBy(
                TMOTheme.spacingScheme.medium
            ),
          verticalAlignment = Alignment.CenterVertically,
        ) {
            TMOPrimaryButton(
              text = "Add to Cart",
              onClick = {
                    showClickedToast(context, "Add to Cart")
                },
              colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
              modifier = Modifier.fillMaxWidth(1f).weight(1f, true),
            )
            TMOPrimaryButton(
              text = "Shop Now",
              onClick = {
                    showClickedToast(context, "Shop Now")
                },
              colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
              modifier = Modifier.fillMaxWidth(1f).weight(1f, true),
            )
        }
        // Sits outside the Row, so fillMaxWidth(1f) stretches it to its parent's full width rather
        // than sizing it to its label.
        TMOPrimaryButton(
          text = "Redeem",
          onClick = {
                showClickedToast(context, "Redeem")
            },
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
          modifier = Modifier.fillMaxWidth(1f),
        )
    }
  }
}
