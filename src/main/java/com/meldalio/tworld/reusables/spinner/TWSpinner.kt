/*
 * Offers a shorter entry point to TWSpinnerWithLabel. It passes the label, options, preselected
 * index, modifier, enabled flag and callback straight through. The content description, supporting
 * text and error message keep their defaults.
 */
package com.meldalio.tworld.reusables.spinner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TWSpinner(
  label: String,
  modifier: Modifier = Modifier,
  options: List<String>,
  preselectedIndex: Int = 0,
  preExpanded: Boolean = false,
  enabled: Boolean = true,
  onSelectionChanged: (Int) -> Unit
) {
  TWSpinnerWithLabel(
    label = label,
    preselectedIndex = preselectedIndex,
    options = options,
    modifier = modifier,
    isEnabled = enabled,
    onSelectionChanged = onSelectionChanged
  )
}

@Composable
fun TSelectorCollapsedPreview() {
  // Previews with an empty label and the first of three options selected.
  TWSpinner(
    label = "",
    modifier = Modifier.fillMaxWidth(),
    options = listOf("Lorem", "Ipsum", "Dolor"),
    preselectedIndex = 0,
    onSelectionChanged = {}
  )
}
