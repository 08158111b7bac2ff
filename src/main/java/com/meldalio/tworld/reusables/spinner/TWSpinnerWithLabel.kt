/*
 * Shows a labelled dropdown by handing the options and the current choice to TMOSelectField. On
 * every recomposition the remembered index is reset to preselectedIndex, so the caller's value
 * wins. When a user picks an option, the index is updated first and then onSelectionChanged
 * receives the chosen position.
 */
package com.meldalio.tworld.reusables.spinner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.valsaro.core.designsystem.view.input.dropdown.TMOSelectField

@Composable
fun TWSpinnerWithLabel(
  label: String,
  options: List<String>,
  preselectedIndex: Int,
  modifier: Modifier = Modifier,
  isEnabled: Boolean = true,
  contentDescription: String? = null,
  supportingText: String? = null,
  errorMessage: String? = null,
  onSelectionChanged: (Int) -> Unit
) {
  // Remember keeps this state across recompositions, but the initial value only applies on the
  // first composition, which is why the check below resyncs it.
  var selectedIndex = remember { mutableIntStateOf(preselectedIndex) }
  if (selectedIndex.intValue != preselectedIndex) {
    selectedIndex.intValue = preselectedIndex
  }

  // An index outside the options falls back to the first option
  val selectedText =
    if (options.isNotEmpty() && selectedIndex.intValue >= 0 && selectedIndex.intValue <= options.size - 1) {
      options[selectedIndex.intValue]
    } else if (options.isNotEmpty()) options[0] else null

  // For example, with three options and index 5, "Lorem" is shown, and with no options
  // selectedOption is null.
  TMOSelectField(
    label = label,
    options = options,
    selectedOption = selectedText,
    onSelected = {
      selectedIndex.intValue = it
      onSelectionChanged(it)
    },
    modifier = modifier,
    enabled = isEnabled,
    labelContentDescription = contentDescription ?: label,
    supportingText = supportingText,
    errorMessage = errorMessage,
  )
}

@Composable
fun TSelectorWithLabelPreview() {
  TWThemeWrapper {
    TWSpinnerWithLabel(
      label = "Label",
      options = listOf("Lorem", "Ipsum", "Dolor"),
      preselectedIndex = 0,
      modifier = Modifier.fillMaxWidth(),
      contentDescription = "labelContentDescription",
      supportingText = "supportingText",
      errorMessage = "Error Message",
      onSelectionChanged = {})
  }
}
