package com.valsaro.pr.androidcommon.system.reflection

/**
 * SignalStrength Reflection implementation to determine signal RSSI, LTE, GSM, etc.
 */
class TmoSignalStrengthReflection : TmoBaseReflection()
