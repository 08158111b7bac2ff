/*
 * Holds every argument of one String-based TMOInputFieldContent call so the call can be run again
 * with a new composer. Unlike the TextFieldValue variant, it stores no textStyle or
 * interactionSource, so those come from the callee's own defaults.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/* (composer, changed) -> ... */
internal class TMOInputFieldContentLambda6(
  private val value: String,
  private val onValueChange: (String) -> Unit,
  private val modifier: Modifier,
  private val label: String?,
  private val labelContentDescription: String?,
  private val enabled: Boolean,
  private val icon: TMOFieldIcon?,
  private val supportingText: String?,
  private val errorMessage: String?,
  private val placeholderText: String?,
  private val keyboardOptions: KeyboardOptions,
  private val keyboardActions: KeyboardActions,
  private val visualTransformation: VisualTransformation,
  private val readOnly: Boolean,
  private val singleLine: Boolean,
  private val paddingValues: PaddingValues,
  private val trailingIcon: ((Composer, Int) -> Unit)?,
  private val changed: Int,
  private val changed1: Int,
  private val default: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  /**
   * The force argument is unused. The repeated call depends only on the stored flags.
   */
  override fun invoke(composer: Composer?, force: Int) {
    // Setting bit 0 of changed makes the repeated call execute its body rather than skip. Both
    // flag words go through updateChangedFlags, and default is passed unchanged so omitted
    // parameters fall back to their defaults again.
    TMOInputFieldContent(
      value,
      onValueChange,
      modifier,
      label,
      labelContentDescription,
      enabled,
      icon,
      supportingText,
      errorMessage,
      placeholderText,
      keyboardOptions,
      keyboardActions,
      visualTransformation,
      readOnly,
      singleLine,
      paddingValues,
      trailingIcon,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1),
      default,
    )
  }
}
