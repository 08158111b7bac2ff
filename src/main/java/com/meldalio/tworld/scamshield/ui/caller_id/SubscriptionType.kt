/*
 * Subscription tiers, each holding a string value equal to its own name.
 */
package com.meldalio.tworld.scamshield.ui.caller_id

enum class SubscriptionType(val value: String) {
    PREMIUM("PREMIUM"),
    BASIC("BASIC")
}
