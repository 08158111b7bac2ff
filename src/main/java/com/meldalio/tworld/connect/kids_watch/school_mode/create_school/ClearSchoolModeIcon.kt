/*
 * Composable lambda that draws Material's filled Close vector for clearing the name; no tint is
 * passed, so Icon uses the surrounding LocalContentColor.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val ClearSchoolModeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Clear School Mode Name"
    )
}
