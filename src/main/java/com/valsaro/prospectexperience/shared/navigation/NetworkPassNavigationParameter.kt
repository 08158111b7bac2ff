/*
 * Declares an empty navigation parameter class with no members.
 */
package com.valsaro.prospectexperience.shared.navigation

class NetworkPassNavigationParameter
