package com.valsaro.pr.androidcommon.system.reflection

/**
 * <pre>
 * Reflection implementation used to get or set the brightness on device.
 * </pre>
 *
 */
class TmoBrightnessReflection : TmoBaseReflection()
