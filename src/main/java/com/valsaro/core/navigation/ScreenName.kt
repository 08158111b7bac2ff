/*
 * Declares an empty class with no members or behavior.
 */
package com.valsaro.core.navigation

class ScreenName
