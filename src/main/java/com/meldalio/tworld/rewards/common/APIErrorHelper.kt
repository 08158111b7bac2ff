/*
 * Holds the title, description and image reference for an API error display.
 */
package com.meldalio.tworld.rewards.common

data class APIErrorHelper(
    val title: String,
    val description: String,
    val imageUrl: Int
)
