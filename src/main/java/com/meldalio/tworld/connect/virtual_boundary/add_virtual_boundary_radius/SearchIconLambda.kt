/*
 * Composable lambda drawing the filled Material search icon, usable wherever a composable slot is
 * expected; the null content description marks it as decorative.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val searchIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null
    )
}
