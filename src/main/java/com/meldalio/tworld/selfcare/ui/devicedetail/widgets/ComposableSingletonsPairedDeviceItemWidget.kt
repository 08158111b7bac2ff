/*
 * Holds two composable lambdas built around PairedDevicesWidget. pairedDeviceListLambda builds one
 * sample PairedDeviceItem and shows it in a full-width Column filled with the surface colour.
 * pairedDeviceDensityLambda reuses that lambda, unchanged, as the content of a
 * CompositionLocalProvider. The provider replaces LocalDensity, so the same list is laid out under
 * the overridden density.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType

val pairedDeviceListLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().background(LocalTWTheme.current.currentColours.background.surface)
    ) {
        val lineType = SelfCareUILineType.CAR_TRACKER
        val item = PairedDeviceItem(
            msisdn = "1234567890",
            name = "Sam",
            plan = "Watch Series 8",
            isSelected = true,
            isRemoved = true,
            iconResId = R.drawable.ic_paired_device_icon,
            lineType = lineType
        )
        // copy keeps every other field, including isSelected = true. The list therefore holds two
        // entries that differ only in isRemoved: the first entry has it set to true and the second
        // to false.
        PairedDevicesWidget(listOf(item, item.copy(isRemoved = false))) {}
    }
}

// Renders the paired device list with the font scale fixed to 1.
val pairedDeviceDensityLambda: @Composable () -> Unit = {
    val localDensity = LocalDensity.current
    val density = localDensity.density
    CompositionLocalProvider(
        LocalDensity provides Density(density, 1.0f),
        content = pairedDeviceListLambda
    )
}
