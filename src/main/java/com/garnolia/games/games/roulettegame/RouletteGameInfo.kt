/*
 * Bundles the roulette wheel and pin animation settings into one value object.
 */
package com.garnolia.games.games.roulettegame

import com.valsaro.core.model.common.enums.GameEnums

/**
 * Only pinAnimationNo is a var and can change after construction; every other field is fixed.
 */
data class RouletteGameInfo(
    var pinAnimationNo: Int,
    val wheelSpinTime: Int,
    val wheelAngle: Float,
    val wheelForceType: GameEnums,
    val wheelScale: Float,
    val pinAngleValue: Float,
    val pinIteration: Int,
    val pinAnimDuration: Int
)
