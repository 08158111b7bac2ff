/*
 * Previews the primary button's SMALL and LARGE sizes on PreviewTheme's default background under
 * the given PreviewStyle. Both buttons show "Let's Go" and pass "Open Link" as accessibilityLabel;
 * only the second also sets the MONOCHROME color scheme.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast

@Suppress("ktlint", "functionNaming", "unused")
internal class TMOPrimaryButtonKt_PrimaryButtonPreview5_2 {
  @Composable
  public operator fun invoke(style: PreviewStyle) {
    val context: Context = LocalContext.current
    PreviewTheme(style = style) {
        TMOPrimaryButton(
          text = "Let's Go",
          onClick = {
                showClickedToast(context, "Let's Go")
            },
          size = TMOPrimaryButtonSize.SMALL,
          accessibilityLabel = "Open Link",
        )
        TMOPrimaryButton(
          text = "Let's Go",
          onClick = {
                showClickedToast(context, "Let's Go")
            },
          size = TMOPrimaryButtonSize.LARGE,
          colorScheme = TMOPrimaryButtonColorScheme.MONOCHROME,
          accessibilityLabel = "Open Link",
        )
    }
  }
}
