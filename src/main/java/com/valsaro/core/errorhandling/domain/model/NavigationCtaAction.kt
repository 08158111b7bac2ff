/*
 * Gives each of two navigation actions a route string, which need not match the constant's name.
 */
package com.valsaro.core.errorhandling.domain.model

enum class NavigationCtaAction(val route: String) {
    HOME("home"),
    BACK("goback")
    ;
}
