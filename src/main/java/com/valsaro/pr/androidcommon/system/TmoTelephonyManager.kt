package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for TelephonyManager
 * <br></br>
 *
 */


class TmoTelephonyManager
{

}
