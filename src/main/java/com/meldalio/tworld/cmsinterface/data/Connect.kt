/*
 * Bundles seven feature settings objects, and callers must handle any of them being null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Connect(
    val stores: Stores?,
    val onboarding: OnBoarding?,
    val groups: Groups?,
    val nbl: Nbl?,
    val tracker: Tracker?,
    val kidswatch: KidsWatch?,
    val drive: Drive?,
)
