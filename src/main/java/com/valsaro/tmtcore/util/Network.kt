/*
 * Network state labels declared var, not const, so they can be reassigned at runtime.
 */
package com.valsaro.tmtcore.util

object Network {
    var NO_NETWORK = "No_Network"
    var WIFI = "WIFI"
    var MOBILE = "MOBILE"
}
