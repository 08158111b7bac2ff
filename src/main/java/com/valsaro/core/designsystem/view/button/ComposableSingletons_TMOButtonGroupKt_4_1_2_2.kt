/*
 * Renders a link with the text "Link"; on click, showClickedToast receives the stored Context and
 * "Link" as the component name.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

/**
 * The Context from the constructor is what the click lambda hands to showClickedToast.
 */
internal class ComposableSingletons_TMOButtonGroupKt_4_1_2_2(private val context: Context) : @Composable
() -> Unit {
  @Composable
  public override operator fun invoke() {
    TMOLinkWithOnClick(text = "Link", onClick = { showClickedToast(context = context, componentName = "Link") })
  }
}
