/*
 * Combines a required PaymentsConfig with UniversalLinks that may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Payments (
        val config: PaymentsConfig,
        val universalLinks: UniversalLinks?
)
