package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.texts.TWText

internal fun GPASignalDirectionTopBarTitle(context: Context): @Composable RowScope.() -> Unit = {
    TWText(text = context.getString(R.string.hsi_gpa_signal_direction_title))
}
