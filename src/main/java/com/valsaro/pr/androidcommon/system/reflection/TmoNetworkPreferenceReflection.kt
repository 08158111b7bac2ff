package com.valsaro.pr.androidcommon.system.reflection

/** Reflection helper class used for abstracting the network preference API calls.
 *
 */
class TmoNetworkPreferenceReflection : TmoBaseReflection()
