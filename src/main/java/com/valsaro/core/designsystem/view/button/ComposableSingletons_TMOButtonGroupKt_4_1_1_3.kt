/*
 * Renders a tertiary button with a chevron, labelled "First Button"; on click it passes the stored
 * Context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * The constructor's Context is the only state and is read only when clicked.
 */
internal class ComposableSingletons_TMOButtonGroupKt_4_1_1_3(private val context: Context) : @Composable
() -> Unit {
  @Composable
  public override operator fun invoke() {
    TMOTertiaryButtonWithChevron(text = "First Button", onClick = { showClickedToast(context = context, componentName = "First Button") })
  }
}
