package com.meldalio.tworld.connect.widget

/**
 * Defines the direction in which the content can be swiped in a SwipeBox
 */

enum class SwipeDirection {
    /**
     * Allows swiping from the start direction (left to right)
     */
    StartToEnd,

    /**
     * Allows swiping from the end direction (right to left)
     */
    EndToStart,

    /**
     * Allows swiping in both directions
     */
    Both,
}
