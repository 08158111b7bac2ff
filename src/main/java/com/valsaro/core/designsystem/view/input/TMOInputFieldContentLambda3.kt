/*
 * Holds every argument of one TMOInputFieldContent call so the call can be run again later with a
 * new composer. Invoking it simply repeats the call with the stored values and adjusted change
 * flags.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/* (composer, changed) -> ... */
internal class TMOInputFieldContentLambda3(
  private val value: TextFieldValue,
  private val onValueChange: (TextFieldValue) -> Unit,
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
  private val textStyle: TextStyle,
  private val paddingValues: PaddingValues,
  private val trailingIcon: ((Composer, Int) -> Unit)?,
  private val interactionSource: MutableInteractionSource,
  private val changed: Int,
  private val changed1: Int,
  private val default: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
  /**
   * The force argument is ignored. Only the stored changed values decide how the repeated call
   * treats its inputs.
   */
  override fun invoke(composer: Composer?, force: Int) {
    // Setting the lowest bit of changed forces the repeated call to run its body instead of
    // skipping. updateChangedFlags adjusts both flag words before they are reused, and default
    // passes through unchanged so omitted parameters keep their defaults.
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
      textStyle,
      paddingValues,
      trailingIcon,
      interactionSource,
      composer,
      updateChangedFlags(changed or 1),
      updateChangedFlags(changed1),
      default,
    )
  }
}
