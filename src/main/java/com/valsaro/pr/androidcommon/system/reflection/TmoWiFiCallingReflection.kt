package com.valsaro.pr.androidcommon.system.reflection

/** Reflection helper class for WiFi Calling.
 *
 *
 *
 */

class TmoWiFiCallingReflection : TmoBaseReflection()
