package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for WindowManager
 * <br></br>
 *
 */


class TmoWindowManager
{

}
