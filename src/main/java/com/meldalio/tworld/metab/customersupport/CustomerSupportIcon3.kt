/*
 * Draws the telephone drawable tinted with the theme's primary colour, with bottom padding taken
 * from values.paddings.iconPadding.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues

@Composable
fun CustomerSupportIcon3( values : TWValues ){
    // The null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        painter = painterResource( R.drawable.telephone),
        contentDescription = null,
        modifier = Modifier.padding( bottom = values. paddings. iconPadding),
        tint = LocalTWTheme.current.currentColours.palette.primary)
}
