package com.valsaro.core.model.util

/**
 * @suppress
 */
/*
    Network connection type names.
 */
internal object Network {

    /**
     * Declared var, not const, so code in this module can reassign them at runtime.
     */
    var MOBILE = "MOBILE"
    var WIFI = "WIFI"

    var NO_NETWORK = "No_Network"
}
