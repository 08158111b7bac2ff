/*
 * Holds a resource id together with a name and a type string.
 */
package com.meldalio.tworld.twcore.imagepicker

data class ImageItem(
    val resourceId: Int,
    val name: String,
    val type: String
)
