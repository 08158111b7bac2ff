/*
 * Immutable quick-link entry pairing an id, an integer image, two texts and a route.
 */
package com.meldalio.tworld.hsi.overview.qucklinks

data class QuickLinksDto(
    val id:Int,
    val image:Int,
    val title: String,
    val subTitle: String,
    val route:String
)
