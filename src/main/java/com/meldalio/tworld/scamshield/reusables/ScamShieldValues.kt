/*
 * Groups shared layout defaults; defaultValues is one instance built entirely from defaults.
 */
package com.meldalio.tworld.scamshield.reusables

data class ScamShieldValues(
    val weightValue: WeightValue = WeightValue(),
    val radioOptions: RadioOptions = RadioOptions(),
) {
    companion object {
        val defaultValues = ScamShieldValues()
    }
}
