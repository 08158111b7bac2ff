package com.valsaro.pr.androidcommon.system.reflection

/** Reflection helper class used for abstracting the mobile data settings API calls.
 *
 */
class TmoMobileDataReflection : TmoBaseReflection()
