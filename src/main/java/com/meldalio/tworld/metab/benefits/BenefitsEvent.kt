/*
 * Events the benefits view model handles: load the benefits link, or open a tapped URL.
 */
package com.meldalio.tworld.metab.benefits

sealed class BenefitsEvent {
    object GetBenefits : BenefitsEvent()
    data class OnDeeplinkClicked(val url: String): BenefitsEvent()
}
