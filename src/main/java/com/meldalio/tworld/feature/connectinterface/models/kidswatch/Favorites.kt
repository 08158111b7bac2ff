/*
 * Wraps an optional list of Category, where null stays distinct from an empty list.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Favorites(
    var categories: ArrayList<Category>? = null
)
