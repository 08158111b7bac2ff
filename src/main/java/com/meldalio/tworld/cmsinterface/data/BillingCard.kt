/*
 * Wraps one nullable Card, so a missing card is held as null.
 */
package com.meldalio.tworld.cmsinterface.data

data class BillingCard(
        val card: Card?
)
