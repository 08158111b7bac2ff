package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for android.app.Activity
 * <br></br>
 *
 */
class TmoActivity
{

}
