package com.valsaro.pr.androidcommon.system

/**
 * Reflection wrapper for AccessibilityManager
 * <br></br>
 *
 */

class TmoAccessibilityManager
{

}
