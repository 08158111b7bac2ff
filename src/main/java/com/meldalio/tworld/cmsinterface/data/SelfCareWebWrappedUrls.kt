/*
 * Groups one WebWrappedUrlsLang value for each self-care destination into a single immutable data
 * class with no behaviour of its own; callers read each entry by property name and must handle
 * null for any of them.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * All 24 properties are nullable with no defaults, so every constructor call must pass each one,
 * using null where absent. The generated componentN functions follow declaration order, so
 * reordering parameters changes positional destructuring.
 */
data class SelfCareWebWrappedUrls(
    val lineUsage: WebWrappedUrlsLang?,
    val planUsage: WebWrappedUrlsLang?,
    val planListManageAddOn: WebWrappedUrlsLang?,
    val planFullDetails: WebWrappedUrlsLang?,
    val explorePlans :WebWrappedUrlsLang?,
    val planDetailsManageAddOn : WebWrappedUrlsLang?,
    val scamBlock : WebWrappedUrlsLang?,
    val deviceLockStatus : WebWrappedUrlsLang?,
    val networkCompatibility : WebWrappedUrlsLang?,
    val monthlyDevicePayment : WebWrappedUrlsLang?,
    val deviceDetailsManageAddOn : WebWrappedUrlsLang?,
    val toolsManage : WebWrappedUrlsLang?,
    val toolsFileClaim : WebWrappedUrlsLang?,
    val simProtection : WebWrappedUrlsLang?,
    val changeSim : WebWrappedUrlsLang?,
    val reportDeviceStolen : WebWrappedUrlsLang?,
    val suspendLine : WebWrappedUrlsLang?,
    val managePairing : WebWrappedUrlsLang?,
    val servicesAndBenefitsDeeplink : WebWrappedUrlsLang?,
    val lineDetailEip : WebWrappedUrlsLang?,
    val montlyPaymentsDeeplink : WebWrappedUrlsLang?,
    val upgradePhoneDeeplink : WebWrappedUrlsLang?,
    val upgradePhoneFilterDeeplink : WebWrappedUrlsLang?,
    val accountActivityViewBill : WebWrappedUrlsLang?


)
