/*
 * Draws the same primary-tinted telephone icon with iconPadding below it, matching the other
 * support icon.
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
fun CustomerSupportIcon4( values : TWValues ){
    // The null contentDescription leaves the icon out of accessibility announcements.
    Icon(
        painter = painterResource( R.drawable.telephone ),
        contentDescription = null,
        modifier = Modifier.padding( bottom = values. paddings. iconPadding),
            tint = LocalTWTheme.current.currentColours.palette.primary)
    }
