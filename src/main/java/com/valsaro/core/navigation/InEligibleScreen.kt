/*
 * Each constant builds an ineligibleUser route with its name in braces; HOME gives
 * ineligibleUser?parameters={HOME}.
 */
package com.valsaro.core.navigation

enum class InEligibleScreen {
    HOME,
    MESSAGE,
    WALLET;
    fun createInEligibleScreen(): String {
        val sb = java.lang.StringBuilder()
        sb.append("ineligibleUser")
        sb.append("?")
        sb.append("parameters={")
        sb.append(name)
        sb.append("}")
        return sb.toString()
    }
}
