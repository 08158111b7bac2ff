/*
 * Lists three flow variants as constants with no data or behaviour.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

enum class LegalAdsFlowEnum {
    FLOW1, FLOW2, FLOW3
}
