/*
 * Declares an empty navigation route class with no members.
 */
package com.valsaro.prospectexperience.shared.navigation

class NetworkPassNavigationRoute
