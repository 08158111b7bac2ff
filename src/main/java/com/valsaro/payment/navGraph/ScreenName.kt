/*
 * Declares an empty internal marker class named ScreenName.
 */
package com.valsaro.payment.navGraph

internal class ScreenName
