/*
 * Read-only dropdown field that opens its choices in a dialog instead of an anchored popup. The
 * field only shows the current choice, and a transparent surface over it opens the dialog. The
 * dialog lists an optional "not set" row and then every item, each rendered through a drawItem
 * slot. The component holds only the open/closed state; the caller owns the selected index and
 * must pass the new index back after onItemSelected fires.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Plain row used as the default drawItem and for the "not set" row. All three colour branches
 * resolve to the theme's primary text colour, so enabled and selected do not change how the row
 * looks.
 */
@Composable
fun CustomisedDropdownMenuItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val textColor = when {
        !enabled -> LocalTWTheme.current.currentColours.text.primary
        selected -> LocalTWTheme.current.currentColours.text.primary
        else -> LocalTWTheme.current.currentColours.text.primary
    }

    // Sets the content colour for nested content that does not pick its own; TWText below is given
    // an explicit colour anyway.
    CompositionLocalProvider (
        LocalContentColor provides textColor
    ) {
        // Clickable comes before padding, so the padded area is also tappable; with enabled false
        // the row ignores taps.
        Box(
            Modifier
                .clickable(enabled = enabled, onClick = { onClick() })
                .fillMaxWidth()
                .padding(TMOTheme.dimensions.itemPadding)
        ) {
            TWText(
                text = text,
                style = labelTextStyle,
                color = LocalTWTheme.current.currentColours.text.primary
            )
        }
    }
}

/**
 * Generic over items typed as Any; selectedItemToString turns each item into the text shown in the
 * field and in the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWCustomisedDropdown(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String,
    notSetLabel: String? = null,
    items: List<Any>,
    selectedIndex: Int = -1,
    onItemSelected: (Int, Any) -> Unit,
    selectedItemToString: (Any)-> String = { it.toString() },
    drawItem: @Composable (String, Boolean, Boolean, () -> Unit) -> Unit = { val_, selected, enable, onItemClick -> CustomisedDropdownMenuItem(val_, selected, enable, onItemClick)}
) {
    var expanded by remember { mutableStateOf(false) }
    // getOrNull makes -1 or any out-of-range index yield null, so the field shows notSetLabel, or
    // "" if that is null.
    val selectedItem = items.getOrNull(selectedIndex)
    val selectedText = selectedItem?.let { selectedItemToString.invoke(it) } ?: notSetLabel ?: ""

    // Minimum intrinsic height lets the overlay's fillMaxSize match the text field's height
    // instead of growing unbounded.
    Box(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        OutlinedTextField(
            value = selectedText,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
        )

        // Transparent overlay that opens the dialog when the read-only field is tapped
        Surface(
            Modifier
                .fillMaxSize()
                .padding(
                    top = TWValues.dimensions.fieldTopPadding
                )
                .clip(MaterialTheme.shapes.extraSmall)
                .clickable(enabled) { expanded = true },
            color = Color.Transparent,
            content = { }
        )

        // The dialog is composed only while expanded is true; this state is local and survives
        // recomposition through remember.
        if (expanded) {
            // Dismissing the dialog closes it without calling onItemSelected, so the selection
            // stays unchanged.
            Dialog(onDismissRequest = { expanded = false }) {
                Surface(
                    shape = RoundedCornerShape(TWValues.dimensions.cornerRadius)
                ) {
                    // Because this is remembered inside the dialog, the scroll position starts
                    // from the top each time the dialog opens.
                    val dialogScrollState = rememberLazyListState()

                    LazyColumn(
                        Modifier.fillMaxWidth(),
                        state = dialogScrollState
                    ) {
                        // The "not set" row is passed enabled false and a no-op click, so it acts
                        // as a header and cannot be picked.
                        notSetLabel?.let {
                            item {
                                CustomisedDropdownMenuItem(
                                    it,
                                    false,
                                    false,
                                    { }
                                )
                            }
                        }

                        // Items are matched to the selection by position. With selectedIndex 2,
                        // only the third item gets selected true. Every item is passed enabled
                        // true.
                        itemsIndexed(items) { index, item ->
                            val selected = index == selectedIndex

                            drawItem(
                                selectedItemToString(item),
                                selected,
                                true,
                                {
                                    // The callback runs before the dialog closes. The field
                                    // updates only once the caller recomposes this component with
                                    // the new selectedIndex.
                                    onItemSelected(index, item)
                                    expanded = false
                                }
                            )

                            // Dividers go only between items. Three items give two dividers, and
                            // none is placed after the "not set" row.
                            if (index < items.lastIndex) {
                                TWDivider()
                            }
                        }
                    }
                }
            }
        }
    }
}
