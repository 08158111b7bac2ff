/*
 * Two offer kinds, each holding a string identical to its constant name.
 */
package com.meldalio.tworld.rewards.offer

enum class OfferType(val type:String) {
    OFFER("OFFER"),
    PRIZE("PRIZE")
}
