package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable Singletons for KW virtual_boundary screen
 */

// Search icon
internal val searchIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
    )
}

// Radius label
internal val radiusLabel: @Composable () -> Unit = {
    Text(
        text = LocalLanguageService.current.getFormattedString(R.string.radius),
        modifier = Modifier.wrapContentSize(),
        style = getLabelTextStyle(),
    )
}

// Location icon
internal val locationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_location),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.location),
        modifier = Modifier.wrapContentSize(),
    )
}

// Saved boundaries label
internal val savedBoundariesLabel: @Composable () -> Unit = {
    Text(
        text = "Saved Boundaries",
        modifier = Modifier.wrapContentSize(),
        style = getLabelTextStyle(),
    )
}

// Location icon, second instance
internal val boundaryLocationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_location),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.location),
        modifier = Modifier.wrapContentSize(),
    )
}
