package com.valsaro.core.designsystem.view.selectable.checkbox

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * Stateless: the checkbox shows only the passed `checked` value, so callers must store the new
 * value from `onCheckedChange` or the box will not toggle. This variant never takes a link.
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
 * Only the small variant accepts a link; a null link leaves the label plain.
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

@Composable
fun TMOCheckboxPreviewScenario1(
    style: PreviewStyle,
) {
    // `rememberSaveable` keeps the toggled value when the preview is recreated, such as on a
    // configuration change.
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
    var checkboxChecked: Boolean by rememberSaveable { mutableStateOf(false) }
    PreviewTheme(style = style) {
        TMOCheckboxSmall(
            label = "I accept the terms and conditions and I agree to the $linkText",
            checked = checkboxChecked,
            onCheckedChange = { checked -> checkboxChecked = checked },
            modifier = Modifier.fillMaxWidth(),
            link = TMOCheckboxLink(
                link = linkText,
                textColor = MagentaTMO,
                onClick = { },
            ),
        )
    }
}
