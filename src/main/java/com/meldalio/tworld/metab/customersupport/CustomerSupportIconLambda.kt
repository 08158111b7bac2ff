/*
 * Draws the info_thin icon tinted with the theme's primary text colour and with iconPadding below
 * it.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import kotlin.Unit

@Suppress("FunctionName")
@Composable
internal fun CustomerSupportIconLambda(
    values: TWValues,
) {
    Icon(
        painter = painterResource(id = R.drawable.info_thin),
        contentDescription = null,
        modifier = Modifier
            .padding(
                bottom = values.paddings.iconPadding
            ),
        tint = LocalTWTheme.current.currentColours.textColours.primary
    )
}
