package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun TMOCheckboxPreviewScenario8(
    style: PreviewStyle,
) {
    // Each box keeps its own state. rememberSaveable keeps the ticks across configuration changes
    // such as rotation, where plain remember would reset them to false.
    val checkedState1 = rememberSaveable { mutableStateOf(value = false) }
    val checkedState2 = rememberSaveable { mutableStateOf(value = false) }
    val checkedState3 = rememberSaveable { mutableStateOf(value = false) }
    val checkedState4 = rememberSaveable { mutableStateOf(value = false) }
    val checkedState5 = rememberSaveable { mutableStateOf(value = false) }
    val checkedState6 = rememberSaveable { mutableStateOf(value = false) }

    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Pick your favourite cities in the world",
                style = TMOTheme.colorScheme.typography.heading
            )

            // The checkbox is controlled: it shows only the checked value passed in, so the
            // callback must write back into the state or a tap would leave the box unchanged.
            TMOCheckbox(
                label = "Vancouver",
                checked = checkedState1.value,
                onCheckedChange = { checkedState1.value = it },
                modifier = Modifier.fillMaxWidth(1f)
            )

            TMOCheckbox(
                label = "Bellevue",
                checked = checkedState2.value,
                onCheckedChange = { checkedState2.value = it },
                modifier = Modifier.fillMaxWidth(1f)
            )

            // From here on the rows use the small variant, with the same one-state-per-row
            // pattern.
            TMOCheckboxSmall(
                label = "New York",
                checked = checkedState3.value,
                onCheckedChange = { checkedState3.value = it },
                modifier = Modifier.fillMaxWidth(1f)
            )

            TMOCheckboxSmall(
                label = "Los Angeles",
                checked = checkedState4.value,
                onCheckedChange = { checkedState4.value = it },
                modifier = Modifier.fillMaxWidth(1f)
            )

            // TMOCheckboxLink() takes every default, so both of the last two rows get equal links
            // with no click handler.
            TMOCheckboxSmall(
                label = "Paris",
                checked = checkedState5.value,
                onCheckedChange = { checkedState5.value = it },
                modifier = Modifier.fillMaxWidth(1f),
                link = TMOCheckboxLink()
            )

            TMOCheckboxSmall(
                label = "London",
                checked = checkedState6.value,
                onCheckedChange = { checkedState6.value = it },
                modifier = Modifier.fillMaxWidth(1f),
                link = TMOCheckboxLink()
            )
        }

    }
}
