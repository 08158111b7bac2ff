/*
 * Bundles four SelfCare sections, a PlanDetail and one flag; any of them may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class SelfCare(val metab: SelfCareMeTab?,
                    val myAccount: SelfCareMyAccount?,
                    val webWrappedUrls: SelfCareWebWrappedUrls?,
                    val lineDetails: SelfCareLineDetails?,
                    val planDetails: PlanDetail?,
                    val showUpgradeEligibleStrip: Boolean?)
