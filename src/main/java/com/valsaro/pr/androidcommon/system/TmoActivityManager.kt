package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for android.app.ActivityManager
 * <br></br>
 *
 */

class TmoActivityManager
{

}
