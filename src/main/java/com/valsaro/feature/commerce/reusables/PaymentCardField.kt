/*
 * Draws a single-line outlined text field with optional start and end drawable icons, themed
 * border colours and an optional length cap. The caller owns the text: the field displays `text`
 * and reports each edit through onChange, and an edit held back by the cap leaves the shown value
 * unchanged.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder

/**
 * maxLength of -1 turns the cap off; for example, with maxLength 4 and text "1234", typing gives
 * "12345" (length 5), onChange is not called and the field keeps showing "1234".
 */
@Composable
fun TextFieldWithStartEndIcons(
    modifier: Modifier = Modifier,
    onChange: (String) -> Unit,
    maxLength: Int = -1,
    label: String,
    text: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    startIconId: Int? = null,
    endIconId: Int? = null
) {
    // An icon lambda is built only when an id is given; a null id leaves the slot null, so
    // OutlinedTextField shows no icon there. Color.Unspecified keeps the drawable's own colours,
    // and the null description makes the icon decorative.
    val startIcon: (@Composable () -> Unit)? = startIconId?.let {
        @Composable { Icon(painter = painterResource(id = it), contentDescription = null, tint = Color.Unspecified) }
    }

    val endIcon: (@Composable () -> Unit)? = endIconId?.let {
        @Composable { Icon(painter = painterResource(id = it), contentDescription = null, tint = Color.Unspecified) }
    }

    // Disabled and unfocused borders share the indicator colour, and only focus switches to
    // indicatorFocused; all other colours keep their defaults.
    val colors = OutlinedTextFieldDefaults.colors(
        disabledBorderColor = LocalThemeHolder.current.currentColours().textField.indicator,
        focusedBorderColor = LocalThemeHolder.current.currentColours().textField.indicatorFocused,
        unfocusedBorderColor = LocalThemeHolder.current.currentColours().textField.indicator,
    )

    // A paste longer than the cap is dropped whole, not truncated.
    OutlinedTextField(
        value = text,
        onValueChange = {
            if (maxLength == -1)
                onChange(it)
            else if (it.length <= maxLength)
                onChange(it)
        },
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = startIcon,
        trailingIcon = endIcon,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = colors
    )
}
