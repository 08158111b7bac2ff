/*
 * Gathers profile-related settings into one immutable value that callers build by constructor.
 * Most properties are nullable with defaults, so they may be omitted. Three have no default and
 * must always be supplied: aal, additionalMenuSettings and the nullable privacyDashboard.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Defaults differ by property: enable flags start true or false, enableAskForContactPermission
 * starts null rather than false, so null and false stay distinguishable.
 */
data class Me (
 	val dnss : Dnss? = null,
 	val enableCloseButtonOnWebView : Boolean? = false,
 	val notifications : NotificationSettings? = null,
 	val isDOBVisibleInProfile : Boolean? = false,
 	val enableServicesAndBenefits : Boolean? = false,
 	val enableBillingAndPayments : Boolean? = true,
 	val enableAdditionalTasks : Boolean? = true,
 	val magentaPassDeeplink : String? = null,
 	val enableMagentaPass : Boolean? = true,
 	val enableScamShield : Boolean? = true,
 	val billing : Billing? = null,
 	val enableMerchCard : Boolean? = true,
 	val aal : MeAal,
 	val accessAccountUrl : String? = null,
 	val enableAskForContactPermission : Boolean? = null,
 	val contactAccessSetting : Boolean? = false,
 	val additionalMenuSettings : AdditionalMenuSettings,
 	val privacyDashboard : PrivacyDashboard?
        ) {
        /**
         * Lists all eighteen properties in declaration order; any added property must be added
         * here by hand to appear.
         */
        override fun toString(): String {
                return "Me(dnss=${dnss}, enableCloseButtonOnWebView=${enableCloseButtonOnWebView}, notifications=${notifications}, isDOBVisibleInProfile=${isDOBVisibleInProfile}, enableServicesAndBenefits=${enableServicesAndBenefits}, enableBillingAndPayments=${enableBillingAndPayments}, enableAdditionalTasks=${enableAdditionalTasks}, magentaPassDeeplink=${magentaPassDeeplink}, enableMagentaPass=${enableMagentaPass}, enableScamShield=${enableScamShield}, billing=${billing}, enableMerchCard=${enableMerchCard}, aal=${aal}, accessAccountUrl=${accessAccountUrl}, enableAskForContactPermission=${enableAskForContactPermission}, contactAccessSetting=${contactAccessSetting}, additionalMenuSettings=${additionalMenuSettings}, privacyDashboard=${privacyDashboard})"
        }
}
