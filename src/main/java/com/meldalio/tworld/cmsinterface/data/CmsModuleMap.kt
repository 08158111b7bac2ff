/*
 * Groups one configuration object per section into a single value; every section may be null
 * except payments and web, which are always required.
 */
package com.meldalio.tworld.cmsinterface.data

data class CmsModuleMap(
    val menu: Menu?,
    val cms: CmsSetting?,
    val hsi: HSIMenu?,
    val syncup: SyncUpSetting?,
    val connect: Connect?,
    val home: Home?,
    val me: Me?,
    val selfcare: SelfCare?,
    val selfservice: SelfService?,
    val billing: BillingCard?,
    val commerce: Commerce?,
    val payments: Payments,
    val web: Web,
    val scamshield: ScamShield?,
    val networkPass: NetworkPass?,
    val upgrade: Upgrade?
)
