/*
 * Top-level serializable object holding an optional Mixins, which defaults to null when absent.
 */
package com.meldalio.tworld.analytics.adobe

import kotlinx.serialization.Serializable

@Serializable
data class TmoAdobeXDM(
        val mixins: Mixins? = null)
