/*
 * Re-runs CurrentLocationMarker with the avatar URL, map state and prepared bitmap captured at
 * construction, so each later invoke draws the marker from those same inputs.
 */
package com.meldalio.tworld.connect.map

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class CurrentLocationMarkerContent(
    private val avatarUrl: String,
    private val uiState: ConnectMapUIState,
    private val markerBitmap: Bitmap,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        n: Int
    ) {
        // changed is forwarded with bit 0 set, through updateChangedFlags.
        CurrentLocationMarker(
            avatarUrl = avatarUrl,
            uiState = uiState,
            markerBitmap = markerBitmap,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
    }
}
