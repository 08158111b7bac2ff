/*
 * Holds one integer resource id for an avatar icon.
 */
package com.meldalio.tworld.twcore.imagepicker.Util

data class AvatarIconItem(
    val resourceId: Int
)
