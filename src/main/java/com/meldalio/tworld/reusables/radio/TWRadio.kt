/*
 * Wraps the design-system radio button and radio group in app-level composables and shows them in
 * previews. TWRadioGroup attaches semantics to the group's modifier, then calls each item lambda
 * inside the group's scope. TWRadioButton calls TMORadioButton with TMORadioGroupScope as its
 * receiver and passes isEnabled on as enabled.
 */
package com.meldalio.tworld.reusables.radio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioButton
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroup
import com.valsaro.core.designsystem.view.selectable.radiobutton.TMORadioGroupScope

@Composable
fun TWRadioButton(label: String, selected: Boolean = false, isEnabled: Boolean = true, body: String? = null,  onClick: () -> Unit){
    TMORadioGroupScope.TMORadioButton(
        label = label,
        selected = selected,
        onClick = onClick,
        body = body,
        enabled = isEnabled
    )
}

@Composable
fun TWRadioGroup(modifier: Modifier = Modifier, contentDescription: String? = null, groupItems : List<@Composable TMORadioGroupScope.() -> Unit>) {
    // The contentDescription and Role.RadioButton go on the group's own modifier, so the caller's
    // modifier chain is kept and extended.
    TMORadioGroup(
        modifier = modifier.semanticModifier(
            contentDescription = contentDescription,
            role = Role.RadioButton
        )
    ) {
        // Items run in list order, so the buttons appear in that order; an empty list gives a
        // group with no buttons.
        groupItems.forEach { it ->
            it()
        }
    }
}

@Preview
@Composable
private fun TWRadioButtonPreview() {
    TWThemeWrapper {
        val radioContent = remember {
            // The Boolean parameter means disabled, and each button gets its negation as enabled;
            // the call below passes false, so all three sample buttons are enabled.
            movableContentOf<Boolean> { disabled ->
                TMORadioGroupScope.TMORadioButton(label = "label", selected = false, onClick = {}, enabled = !disabled)
                TMORadioGroupScope.TMORadioButton(label = "label", selected = true, onClick = {}, enabled = !disabled)
                TMORadioGroupScope.TMORadioButton(label = "item", selected = false, onClick = {}, enabled = !disabled)
            }
        }

        radioContent(false)
    }
}

@Preview
@Composable
private fun TWRadioGroupPreview() {
    TWThemeWrapper{
        // The content lambda is remembered, so recomposition reuses the same instance and does not
        // build a new one.
        val radioContent: @Composable TMORadioGroupScope.() -> Unit = remember {
            {
                TMORadioButton(label = "label", selected = false, onClick = {})
                TMORadioButton(label = "label", selected = false, onClick = {})
                TMORadioButton(label = "item", selected = true, onClick = {})
            }
        }

        TMORadioGroup {
            radioContent()
        }
    }
}

@Preview
@Composable
private fun TWRadioGroupPreviewDark() {
    // This is the same content as the light preview, with darkTheme = true.
    TWThemeWrapper(darkTheme = true){
        val radioContent: @Composable TMORadioGroupScope.() -> Unit = remember {
            {
                TMORadioButton(label = "label", selected = false, onClick = {})
                TMORadioButton(label = "label", selected = false, onClick = {})
                TMORadioButton(label = "item", selected = true, onClick = {})
            }
        }

        TMORadioGroup {
            radioContent()
        }
    }
}
