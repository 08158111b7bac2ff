package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for PowerManager
 * <br></br>
 *
 */


class TmoPowerManager
