/*
 * Lays out a row of two equally weighted buttons, Reset and Save, that send reset and save events
 * to onEvent. Each event carries a callback that restarts the app through AppUtils.restartApp.
 * Running that restart is left to whatever handles the event, after it has dealt with the
 * configuration change.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.utils.AppUtils

@Composable
fun FlavorSelectionButtons(
    onEvent: (DebugConfigurationEvent) -> Unit,
    context: Context
) {
    // Padding comes from LocalTWValues, the theme values read from the current composition.
    val values = LocalTWValues.current
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = values.paddings.horizontal, vertical = values.paddings.vertical),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons use weight(1f), so they split the width left over after the 8dp spacer
        // equally.
        TWOutlinedButton(
            text = "Reset",
            onClick = resetConfigurationAction(onEvent, context),
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(8.dp))
        TWPrimaryButton(
            text = "Save",
            onClick = {
                onEvent(DebugConfigurationEvent.OnSaveConfiguration(restartAndExitAction(context)))
            },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Returns a deferred action that captures context, so a later call restarts the app with that same
 * context.
 */
private fun restartAndExitAction(context: Context): () -> Unit = { AppUtils.restartApp(context) }

/**
 * Wraps the reset event in a no-argument lambda so it fits onClick directly, whereas Save builds
 * its event inline.
 */
private fun resetConfigurationAction(onEvent: (DebugConfigurationEvent) -> Unit, context: Context): () -> Unit =
    { onEvent(DebugConfigurationEvent.OnResetConfiguration(restartAndExitAction(context))) }
