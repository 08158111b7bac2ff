/*
 * Exposes a fixed, read-only list of carrier display names as a static field for Java and Kotlin
 * callers.
 */
package com.valsaro.pr.androidcommon.sim

class TmoSimTelephonyManager {

    companion object {

        @JvmField
        val carrierNames = listOf(
            "T-Mobile",
            "T-Mobile - US",
            "Best Cellular",
            "Boom Mobile",
            "Boost Mobile",
            "Consumer Cellular",
            "ECO Mobile",
            "Google Fi",
            "GoSmart Mobile",
            "KidsConnect",
            "Lycamobile",
            "Mango",
            "Metro by T-Mobile",
            "Mint Mobile",
            "Net10 Wireless",
            "Red Pocket Mobile",
            "Republic Wireless",
            "Simple Mobile",
            "SpeedTalk Mobile",
            "Straight Talk",
            "TelCel",
            "Teltik",
            "Tempo",
            "Ting",
            "TracFone",
            "Ultra Mobile",
            "US Mobile",
            "Walmart Family Mobile"
        )

    }

}
