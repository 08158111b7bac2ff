/*
 * Offers two public checkbox composables, a standard size and a small size, which both forward to
 * TMOCheckboxContent. They differ only in the isSmall flag and in whether a link can be passed.
 * The checkbox holds no state of its own: the caller owns the checked value and updates it from
 * onCheckedChange. Each preview scenario keeps its own saveable Boolean state, wraps its content
 * in PreviewTheme for the given style, and renders one of these: a single checkbox, a long label,
 * a small checkbox with a link, or a mixed list.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

/**
 * Builds a list under a heading that mixes both checkbox sizes, with a separate checked state for
 * each row.
 */
@Composable
internal fun TMOCheckboxPreviewScenario8(
    style: PreviewStyle,
) {
    // Each row gets its own saveable flag that starts unchecked, so toggling one row leaves the
    // others untouched and the choices survive configuration changes such as rotation.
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
                style = TMOTheme.typeScheme.heading
            )

            // The lambda writes the reported value back into state. Without it the box would never
            // appear toggled, because checked is read only from checkedState1.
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

            // From here the rows use the small variant, so the list shows both sizes side by side.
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

            // Paris and London pass a TMOCheckboxLink built entirely from its defaults, and they
            // are the only rows in this list with a link.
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

/**
 * Standard-size checkbox that passes link = null and isSmall = false, so this variant can never
 * show a link. enabled defaults to true.
 */
@Composable
fun TMOCheckbox(
    label: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    TMOCheckboxContent(
        label = label,
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        link = null,
        enabled = enabled,
        isSmall = false,
    )
}

/**
 * Small-size checkbox with isSmall = true. It is the only public entry point here that forwards a
 * TMOCheckboxLink, and that link is null unless the caller supplies one.
 */
@Composable
fun TMOCheckboxSmall(
    label: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    link: TMOCheckboxLink? = null,
    enabled: Boolean = true,
) {
    TMOCheckboxContent(
        label = label,
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        link = link,
        enabled = enabled,
        isSmall = true,
    )
}

/**
 * Minimal case: one full-width standard checkbox bound to a delegated saveable Boolean through the
 * getValue and setValue imports.
 */
@Composable
fun TMOCheckboxPreviewScenario1(
    style: PreviewStyle,
) {
    var checkboxChecked: Boolean by rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        TMOCheckbox(
            label = "I accept the terms and conditions",
            checked = checkboxChecked,
            onCheckedChange = { checked -> checkboxChecked = checked },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Same wiring as scenario 1, but with a longer label to show how the full-width row lays out text
 * that may wrap.
 */
@Composable
fun TMOCheckboxPreviewScenario2(
    style: PreviewStyle,
) {
    var checkboxChecked: Boolean by rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        TMOCheckbox(
            label = "I accept the terms and conditions and I agree to the privacy policy",
            checked = checkboxChecked,
            onCheckedChange = { checked -> checkboxChecked = checked },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun TMOCheckboxPreviewScenario3(
    style: PreviewStyle,
) {
    // TMOCheckboxSmall
    val linkText = "privacy policy"
    // linkText feeds both the checkbox label and the link label, so the link text always matches
    // the end of the sentence. For example, the label ends with "agree to the privacy policy" and
    // the link label is "privacy policy".
    var checkboxChecked: Boolean by rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        TMOCheckboxSmall(
            label = "I accept the terms and conditions and I agree to the $linkText",
            checked = checkboxChecked,
            onCheckedChange = { checked -> checkboxChecked = checked },
            modifier = Modifier.fillMaxWidth(),
            link = TMOCheckboxLink(
                label = linkText,
                clickHandler = { },
            ),
        )
    }
}
