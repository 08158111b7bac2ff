package com.valsaro.pr.androidcommon.system.reflection

/**
 * Reflection implementation used for ConnectivityManager.<br></br>
 */
class TmoConnectivityManagerReflection : TmoBaseReflection() {

}
