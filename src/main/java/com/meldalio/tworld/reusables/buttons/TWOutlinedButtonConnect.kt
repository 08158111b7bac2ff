/*
 * Wraps the design-system secondary button as the app's outlined button: text, click handler and
 * size pass straight through, while the caller's modifier is extended with semanticModifier to
 * carry accessibility semantics. Size defaults to LARGE and the button starts enabled.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize

@Composable
fun TWOutlinedButtonConnect(
    text: String,
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    size: TMOSecondaryButtonSize = TMOSecondaryButtonSize.LARGE,
    contentDescription: String? = null,
    onClickAction: () -> Unit
){
    // isEnable feeds both the semantics enabled flag and the button's own enabled parameter, so
    // what accessibility services report matches what is drawn.
    TMOSecondaryButton(
        text = text, 
        onClick = onClickAction, 
        // Falls back to the visible text when no content description is given
        modifier = modifier.semanticModifier(
            contentDescription = contentDescription ?: text,
            enabled = isEnable,
            role = Role.Button
        ), 
        size = size, 
        enabled = isEnable
    )
}
