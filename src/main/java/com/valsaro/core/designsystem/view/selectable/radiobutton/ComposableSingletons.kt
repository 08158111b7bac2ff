/*
 * Builds sample radio-group content for previews. Option-list lambdas emit TMORadioButton rows in
 * TMORadioGroupScope. Matching preview lambdas in ColumnScope pass one of those lists to
 * TMORadioGroup as its content, together with a width modifier. Each list keeps its own remembered
 * selected index. A button is selected when that index equals its position, and its onClick writes
 * that position, so setting one clears the match for the others. Lists that start at -1 show no
 * selection, and those that start at 0 show the first option selected.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview contents for the radio button and radio group previews.
internal object ComposableSingletons {
  /**
   * Three options with none selected at first, since -1 matches none of the positions 0, 1 or 2.
   * The third label is long, so the preview shows how a long label is laid out.
   */
  val unselectedOptions: @Composable TMORadioGroupScope.() -> Unit =
      {
        val selectedItem = remember { mutableIntStateOf(-1) }
        TMORadioButton(
            label = "Text Message",
            selected = selectedItem.intValue == 0,
            onClick = { selectedItem.intValue = 0 })
        TMORadioButton(
            label = "Email",
            selected = selectedItem.intValue == 1,
            onClick = { selectedItem.intValue = 1 })
        TMORadioButton(
            label =
                "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?",
            selected = selectedItem.intValue == 2,
            onClick = { selectedItem.intValue = 2 })
      }
  @JvmStatic get
  /**
   * fillMaxWidth lets the group stretch to whatever width the preview host gives it.
   */
  val unselectedOptionsPreview: @Composable ColumnScope.() -> Unit =
      {
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(), content = unselectedOptions)
      }
  @JvmStatic get
  /**
   * Starts at 0, so the first option is selected. Only the second option passes a body text along
   * with its label.
   */
  val optionsWithMessage: @Composable TMORadioGroupScope.() -> Unit =
      {
        val selectedItem = remember { mutableIntStateOf(0) }
        TMORadioButton(
            label = "Text Message",
            selected = selectedItem.intValue == 0,
            onClick = { selectedItem.intValue = 0 })
        TMORadioButton(
            label = "Email",
            selected = selectedItem.intValue == 1,
            body =
                "Your email should be in the format of x@x.com. This is the email address we will use to send you a verification code.",
            onClick = { selectedItem.intValue = 1 })
        TMORadioButton(
            label =
                "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?",
            selected = selectedItem.intValue == 2,
            onClick = { selectedItem.intValue = 2 })
      }
  @JvmStatic get
  /**
   * Same full-width wrapper as above, but the content is the list with the body text.
   */
  val optionsWithMessagePreview: @Composable ColumnScope.() -> Unit =
      {
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(), content = optionsWithMessage)
      }
  @JvmStatic get
  /**
   * Every button passes enabled = false. The onClick lambdas and the remembered index are still
   * supplied, and starting from -1 nothing is shown selected.
   */
  val disabledOptions: @Composable TMORadioGroupScope.() -> Unit =
      {
        val selectedItem = remember { mutableIntStateOf(-1) }
        TMORadioButton(
            label = "Text Message",
            selected = selectedItem.intValue == 0,
            onClick = { selectedItem.intValue = 0 },
            enabled = false)
        TMORadioButton(
            label = "Email",
            selected = selectedItem.intValue == 1,
            onClick = { selectedItem.intValue = 1 },
            enabled = false)
        TMORadioButton(
            label =
                "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?",
            selected = selectedItem.intValue == 2,
            onClick = { selectedItem.intValue = 2 },
            enabled = false)
      }
  @JvmStatic get
  val disabledOptionsPreview: @Composable ColumnScope.() -> Unit =
      {
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(), content = disabledOptions)
      }
  @JvmStatic get
  /**
   * Combines the disabled state with the labels and body text of optionsWithMessage. The index
   * starts at 0, so the first option is shown selected.
   */
  val disabledOptionsWithMessage: @Composable TMORadioGroupScope.() -> Unit =
      {
        val selectedItem = remember { mutableIntStateOf(0) }
        TMORadioButton(
            label = "Text Message",
            selected = selectedItem.intValue == 0,
            onClick = { selectedItem.intValue = 0 },
            enabled = false)
        TMORadioButton(
            label = "Email",
            selected = selectedItem.intValue == 1,
            body =
                "Your email should be in the format of x@x.com. This is the email address we will use to send you a verification code.",
            onClick = { selectedItem.intValue = 1 },
            enabled = false)
        TMORadioButton(
            label =
                "Your last option is a security question such as what is your mother's maiden name or what is your favorite color?",
            selected = selectedItem.intValue == 2,
            onClick = { selectedItem.intValue = 2 },
            enabled = false)
      }
  @JvmStatic get
  val disabledOptionsWithMessagePreview: @Composable ColumnScope.() -> Unit =
      {
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(), content = disabledOptionsWithMessage)
      }
  @JvmStatic get
  /**
   * Only two short options with nothing selected at first; this list is the content of the narrow
   * preview below.
   */
  val twoOptions: @Composable TMORadioGroupScope.() -> Unit =
      {
        val selectedItem = remember { mutableIntStateOf(-1) }
        TMORadioButton(
            label = "Text Message",
            selected = selectedItem.intValue == 0,
            onClick = { selectedItem.intValue = 0 })
        TMORadioButton(
            label = "Email",
            selected = selectedItem.intValue == 1,
            onClick = { selectedItem.intValue = 1 })
      }
  @JvmStatic get
  /**
   * A fixed 200 dp width replaces fillMaxWidth, so both rows are laid out within a 200 dp column
   * whatever space the host offers.
   */
  val twoOptionsNarrowPreview: @Composable ColumnScope.() -> Unit =
      {
        TMORadioGroup(
            modifier = Modifier.width(200.dp), content = twoOptions)
      }
  @JvmStatic get
}
