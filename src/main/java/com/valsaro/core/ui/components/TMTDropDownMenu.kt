/*
 * Builds two dropdown pickers and a preview of the first. The simple one keeps its own label text,
 * while the themed one shows whatever text or index its caller passes in. In both, the caller owns
 * the expanded flag and changes it through updateMenuExpandStatus and onDismissRequest. An item
 * tap reports its index through onSelect, and the menu never closes itself, so the caller must
 * collapse it, as the preview does in onSelect. The themed picker first measures its text field
 * and then sizes the popup to that width.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valsaro.core.ui.TMTFonts
import com.valsaro.core.ui.theme.black

/**
 * This is an example of DropdownMenu usage
 */
@Composable
fun TDropdownMenu(
    labelText: String,
    expanded: Boolean,
    selectedIndex: Int,
    items: List<String>,
    updateMenuExpandStatus: () -> Unit,
    onSelect: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The label starts as "Month" and only item taps replace it; remember keeps it across
    // recompositions, and selectedIndex is never read to set it.
    val menuLabel = remember {
        mutableStateOf("Month")
    }

    // The whole row is clickable, so a tap anywhere in it asks the caller to toggle the menu.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(onClick = { updateMenuExpandStatus() }),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val customTextStyle = TextStyle(
                fontSize = 20.sp,
                fontFamily = TMTFonts.fontFamily,
                textAlign = TextAlign.Center,
            )

            // The field is disabled, so it takes no typing, and its text comes only from
            // menuLabel; its own clickable also asks for a toggle.
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = 10.dp)
                    .clickable(onClick = { updateMenuExpandStatus() }),
                value = menuLabel.value,
                onValueChange = { menuLabel.value = it },
                enabled = false,
                textStyle = customTextStyle,
                label = { Text(labelText) },
                trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
            )

            // The popup is shown only while the caller's expanded flag is true; a tap outside it
            // goes to onDismissRequest rather than changing any state here.
            DropdownMenu(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(0.5f),
                expanded = expanded,
                onDismissRequest = { onDismissRequest() }
            ) {
                // Indexes run from 0 upward, so every tap takes the first branch: in the preview,
                // tapping "Spanish" sets the label to "Spanish" and calls onSelect(2).
                items.forEachIndexed { index, s ->
                    DropdownMenuItem(onClick = {
                        if (index >= 0) {
                            menuLabel.value = items[index]
                            onSelect(index)
                        } else {
                            menuLabel.value = R.string.tmt_all_months_short_apr.toString()
                        }
                    }) {
                        Text(s)
                    }
                }
            }
        }
    }
}

/**
 * This themed picker reads its shown text from the caller, either items[selectedIndex] or
 * selectedText, and sizes its popup to the measured field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TMTDropDownMenu(
    modifier: Modifier = Modifier,
    items: Array<String>,
    labelText: String,
    expanded: Boolean,
    selectedIndex: Int,
    selectedText: String,
    onSelect: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    updateMenuExpandStatus: () -> Unit,
    onValueChange: (String) -> Unit,
    errorMessage: String = "",
    enabled: Boolean = true
) {
    // The chevron icon and its spoken description both follow expanded, so they swap together each
    // time the menu opens or closes.
    val dropImg = if (expanded)
        R.drawable.chevron_right_16x16 else R.drawable.chevron_left_16x16
    val description = if (expanded) {
        "Minimize"
    } else {
        "Maximize"
    }
    // Holds the field's measured width in pixels; it is 0 until the first layout pass, so the
    // popup starts at zero width before the size arrives.
    val dropDownWidth = remember { mutableIntStateOf(0) }

    Box(modifier = modifier) {
        Column(modifier = Modifier) {
            // Remembered so the same requester stays attached to the field on every recomposition.
            val remoteKeyRequester = remember { FocusRequester() }

            ExposedDropdownMenuBox(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {
                        // Reads the label, then the chosen text, then ", error" when one exists;
                        // for label "Language", index 1 of ["English","Russian"] and no error, it
                        // reads "Language: Russian". A selectedIndex at or past items.size throws
                        // here.
                        contentDescription =
                            "$labelText: ${if (selectedIndex >= 0) items[selectedIndex] else selectedText}${if (errorMessage.isEmpty()) "" else ", $errorMessage"}"
                    },
                expanded = expanded,
                onExpandedChange = { updateMenuExpandStatus() }
            ) {
                // Uses the same rule as the spoken description, so a negative selectedIndex shows
                // the caller's selectedText in both places.
                val textVale = if (selectedIndex >= 0) items[selectedIndex] else selectedText
                TMTOutlineTextField(
                    Modifier
                        .fillMaxWidth(fraction = 1f)
                        .focusRequester(remoteKeyRequester)
                        // The enclosing box carries the semantics for this field
                        .clearAndSetSemantics {},
                    OutlineTextFieldBox(
                        trailingIcon = {
                            Icon(
                                painter = painterResource(dropImg),
                                contentDescription = description,
                                tint = MaterialTheme.colors.primary
                            )
                        }
                    ),
                    OutlineTextFieldText(
                        modifier = Modifier
                            .onSizeChanged {
                                // Writing the new pixel width into state makes the popup below
                                // recompose with the field's current width.
                                dropDownWidth.intValue = it.width
                            }
                            .clickable(onClick = updateMenuExpandStatus),
                        error = OutlineTextFieldError(errorMessage.isNotEmpty(), errorMessage),
                        label = labelText,
                        text = textVale,
                        enabled = enabled
                    ),
                    onValueChange = onValueChange
                )
                // Converts the stored pixels to dp at the current density, so 540 px at density 3
                // gives 180 dp; the height is capped at a fifth of the space available.
                DropdownMenu(
                    modifier = Modifier
                        .width(with(LocalDensity.current) { dropDownWidth.intValue.toDp() })
                        .fillMaxHeight(fraction = 0.2f)
                        .background(MaterialTheme.colors.surface),
                    expanded = expanded,
                    onDismissRequest = onDismissRequest,
                ) {

                    // A tap first sends the item's text through onValueChange and then its index
                    // through onSelect, so the caller can update selectedText and selectedIndex
                    // from one tap.
                    items.forEachIndexed { index, s ->
                        DropdownMenuItem(onClick = {
                            onValueChange.invoke(items[index])
                            onSelect(index)
                        }) {
                            // The item text is drawn in the theme's black on the surface colour,
                            // whatever the caller's theme does elsewhere.
                            Text(
                                text = s,
                                color = black,
                                modifier = Modifier.fillMaxSize(fraction = 1f))
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun TestDropdownMenu() {
    // Setup items
    val listItems = listOf("English", "Russian", "Spanish", "French", "German", "Hebrew")

    // Setup state
    val menuExpanded = remember {
        mutableStateOf(false)
    }

    val selectedIndex = remember {
        mutableIntStateOf(0)
    }

    // The label comes from a string resource, so the preview needs that resource to resolve.
    val labelText = stringResource(R.string.tmt_all_months_short_apr)

    // The expanded flag toggles on each row tap, and a selection stores the index and closes the
    // menu, so one tap both picks an item and collapses the list.
    TDropdownMenu(
        labelText = labelText,
        expanded = menuExpanded.value,
        selectedIndex = selectedIndex.intValue,
        items = listItems,
        updateMenuExpandStatus = {
            menuExpanded.value = !menuExpanded.value
        },
        onSelect = {
            selectedIndex.intValue = it
            menuExpanded.value = false
        },
        onDismissRequest = {
            menuExpanded.value = false
        }
    )

}
