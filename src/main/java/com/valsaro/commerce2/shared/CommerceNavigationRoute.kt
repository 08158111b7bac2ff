/*
 * Declares CommerceNavigationRoute as a class with no members or behavior.
 */
package com.valsaro.commerce2.shared

class CommerceNavigationRoute {

}
