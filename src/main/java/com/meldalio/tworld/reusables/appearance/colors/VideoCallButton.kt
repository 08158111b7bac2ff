/*
 * Provides the video call button's four colors for four themes. background, 0xFF2DBF3B, and
 * backgroundActive, 0xFFF44125, are the same in every object, so only the icon values vary.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class VideoCallButton(
    val background: Color,
    val backgroundActive: Color,
    val icon: Color,
    val iconDisabled: Color,
) {
    object Light : VideoCallButton(
        background = Color(0xFF2DBF3B),
        backgroundActive = Color(0xFFF44125),
        icon = Color(0xFFF5F5F5),
        iconDisabled = Color(0xFFE20074)
    )

    /**
     * icon is 0xFF414141 here and in MetroDark, against 0xFFF5F5F5 in the light pair. The Metro
     * objects use 0xFF9646C3 for iconDisabled.
     */
    object Dark : VideoCallButton(
        background = Color(0xFF2DBF3B),
        backgroundActive = Color(0xFFF44125),
        icon = Color(0xFF414141),
        iconDisabled = Color(0xFFE20074)
    )

    object MetroLight : VideoCallButton(
        background = Color(0xFF2DBF3B),
        backgroundActive = Color(0xFFF44125),
        icon = Color(0xFFF5F5F5),
        iconDisabled = Color(0xFF9646C3)
    )

    object MetroDark : VideoCallButton(
        background = Color(0xFF2DBF3B),
        backgroundActive = Color(0xFFF44125),
        icon = Color(0xFF414141),
        iconDisabled = Color(0xFF9646C3)
    )

}
