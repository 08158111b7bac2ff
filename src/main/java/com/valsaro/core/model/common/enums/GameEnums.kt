/*
 * Mixes game states, spin events and speed levels in one enum without values.
 */
package com.valsaro.core.model.common.enums

enum class GameEnums {
    ETW,
    IDLE,
    START,
    STOP,
    BRICK_BREAK,
    GAME_WIN,
    GAME_LOOSE,
    SPIN_START,SPIN_END,FAST,SLOW,MEDIUM,
    SPINNER,CATABOOM

}
