/*
 * Carries nullable feature flags that default to false, plus two nullable config objects that
 * default to null.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Defaults apply only when an argument is omitted, so an explicit null still gets through.
 */
data class Tuesdays(
    val enableHeroWidgetOnHome: Boolean?=false,
    val enableMyStuffWidgetOnHome: Boolean?=false,
    val enableInboxWidgetOnHome: Boolean?=false,
    val showHeroBannerOnTuesday: Boolean?=false,
    val showTuesdayAtLaunch: Boolean?=false,
    val showHeroBannerOnTuesdayConfig: ShowHeroBannerOnTuesdayConfig?=null,
    val showTuesdayAtLaunchConfig: ShowTuesdayAtLaunchConfig?=null

)
