/*
 * Declares an empty class with no members or behavior.
 */
package com.valsaro.debug.shared.utils

class NetworkPass
