/*
 * Lists the five arrow states the screen state can hold, with UP as its default.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

enum class LottieArrowDirection {
    UP,
    DOWN,
    RIGHT,
    LEFT,
    MATCH
}
