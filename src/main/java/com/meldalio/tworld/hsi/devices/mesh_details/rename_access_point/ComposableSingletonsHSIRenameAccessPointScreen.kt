/*
 * Keeps one composable lambda that draws the filled close icon, with its content description
 * looked up through the current language service, so the rename screen can pass it as icon
 * content.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

val closeIconContent: @Composable () -> Unit = {
    Icon(
        Icons.Default.Close,
        contentDescription = LocalLanguageService.current.getFormattedString(2132022396),
    )
}
