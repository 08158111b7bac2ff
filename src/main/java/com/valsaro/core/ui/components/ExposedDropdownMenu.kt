package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A read-only field showing [selectedText] that opens the list of [items]; the selected item is
 * checked. Opening, picking and dismissing are reported to the caller, which holds the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun exposedDropdownMenu(
    modifier: Modifier = Modifier,
    items: Array<String>,
    label: String,
    expanded: Boolean,
    selectedIndex: Int,
    selectedText: String,
    onCarrierSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
    onExpand: () -> Unit,
    onValueChanged: (String) -> Unit
) {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { if (it) onExpand() else onDismiss() },
        modifier = modifier
    ) {
        OutlinedTextField(
            value = selectedText,
            onValueChange = onValueChanged,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            modifier = Modifier.menuAnchor().fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = { onCarrierSelected(index) },
                    trailingIcon = { if (index == selectedIndex) Icon(Icons.Filled.Check, contentDescription = null) }
                )
            }
        }
    }
}
