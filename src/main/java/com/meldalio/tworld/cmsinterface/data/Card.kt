/*
 * Pairs an optional Bill with an optional Make; both must be passed, even as null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Card(
    val bill: Bill?,
    val make: Make?
)
