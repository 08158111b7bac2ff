/*
 * Holds five Float values with defaults 0.1, 0.9, 0.5, 1.0 and 0.3, and prints all five in its
 * toString.
 */
package com.meldalio.tworld.scamshield.reusables

data class WeightValue(val f01: Float =0.1f, val f09: Float=0.9f,val f05: Float=0.5f,val f1: Float=1.0f, val f03: Float=0.3f) {

    override fun toString(): String {
        return "WeightValue(f01=$f01, f09=$f09, f05=$f05, f1=$f1, f03=$f03)"
    }
}
