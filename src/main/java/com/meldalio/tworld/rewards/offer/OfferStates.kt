/*
 * Five offer states, each holding a string identical to its constant name.
 */
package com.meldalio.tworld.rewards.offer

enum class OfferStates(val state:String) {
    UNCLAIMED("UNCLAIMED"),
    CLAIMED("CLAIMED"),
    REDEEMED("REDEEMED"),
    EXPIRED("EXPIRED"),
    PENDING("PENDING")
}
