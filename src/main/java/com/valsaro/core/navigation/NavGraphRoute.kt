/*
 * Declares an empty class with no members, state or behavior.
 */
package com.valsaro.core.navigation

class NavGraphRoute {}
