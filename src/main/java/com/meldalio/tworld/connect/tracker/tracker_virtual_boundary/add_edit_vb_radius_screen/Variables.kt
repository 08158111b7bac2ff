package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.reusables.appearance.values.TWValues

object Variables {
    @JvmField
    val horizontalPadding = TWValues.literals.padding
    @JvmField
    val verticalPadding = horizontalPadding
    @JvmField
    val iconSize = TWValues.literals.iconSize
}
