package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for ConnectivityManager
 * <br></br>
 *
 */


class TmoConnectivityManager
{

}
