/*
 * Groups a plan's name, soc, data usage texts and attached device cards.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class Plan(
    val name: String? = null,
    val soc: String? = null,
    val devices: List<SelfCareDeviceCardData> = arrayListOf(),
    val dataUsageHotspotText: String?= null,
    val dataUsagePremiumText: String?= null,
    val dataUsageUnit: String?= null
) {
    /**
     * Returns zero when devices is left at its empty default.
     */
    fun getDevicesCount(): Int {
        return devices.size
    }
}
