/*
 * Holds the benefits screen data: deep link, screen name, loading, error and feature flag.
 */
package com.meldalio.tworld.metab.benefits

data class BenefitsState(
    val benefitDeepLink: String?,
    val screenName: String?,
    val loading:Boolean,
    val error : String?,
    val enableServicesAndBenefits:Boolean?
)
