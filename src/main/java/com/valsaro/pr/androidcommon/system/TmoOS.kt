package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for OS
 * <br></br>
 *
 */


class TmoOS
{

}
