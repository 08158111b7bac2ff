/*
 * Declares an empty route class with no members, state or behavior.
 */
package com.valsaro.debug.shared.navigation

class DebugNavigationRoute
