package com.valsaro.pr.androidcommon.system.reflection

/** Reflection helper class used for abstracting the network mode API calls.
 *
 */
class TmoNetworkModeReflection : TmoBaseReflection()
