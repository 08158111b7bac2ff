/*
 * Layout sizes for this screen, taken from the shared theme values, with vertical padding equal to
 * horizontal padding.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.reusables.appearance.values.TWValues

object Variables {
    val horizontalPadding = TWValues.literals.padding
    val verticalPadding = horizontalPadding
    val iconSize = TWValues.literals.iconSize
}
