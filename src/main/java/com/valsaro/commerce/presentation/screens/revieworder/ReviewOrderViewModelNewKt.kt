/*
 * Adjusts one exact plan name around its trailing mark and returns any other name unchanged.
 */
package com.valsaro.commerce.presentation.screens.revieworder

fun trimProtectionMark(name: String, inStrict: Boolean): String {
    var planNameTemp = name
    // For "Protection<360>®", strict mode returns just "®" and non-strict returns
    // "Protection<360>".
    if (planNameTemp == "Protection<360>®") {
        planNameTemp =
            if (inStrict) {
                planNameTemp.substring(planNameTemp.length - 1) // Keep only the last character
            } else {
                planNameTemp.substring(0, planNameTemp.length - 1) // Remove the last character
            }
    }
    return planNameTemp
}
