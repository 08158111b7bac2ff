/*
 * Defines plain constants that mix game states, outcomes, speeds and a spinner, with no attached
 * values.
 */
package com.valsaro.tmtcore.common.enums

enum class GameEnums {
    ETW, IDLE, START, STOP, BRICK_BREAK, GAME_WIN, GAME_LOOSE, SPIN_START, FAST, SLOW, MEDIUM, SPINNER
}
