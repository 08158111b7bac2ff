/*
 * Wraps one call to the scope's BasePreviewStyledRadioButton as a composable function object,
 * keeping all ten arguments in fields so the call can be handed around and run later.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.runtime.Composable

class BasePreviewStyledRadioButtonLambda(
    private val scope: TMOStyledRadioGroupScope,
    private val labelType: PreviewStringType,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val bodyType: PreviewStringType,
    private val statusType: PreviewStatusType,
    private val decorationType: PreviewDecorationType,
    private val accessoryType: PreviewAccessoryType,
    private val labelContentDescription: String,
    private val enabled: Boolean,
    private val onClickLabel: String
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Arguments are forwarded in constructor order, and no field ever changes, so each invocation
    // emits the button with identical inputs.
    scope.BasePreviewStyledRadioButton(labelType, selected, onClick,
        bodyType, statusType, decorationType, accessoryType,
        labelContentDescription, enabled, onClickLabel
    )
  }
}
