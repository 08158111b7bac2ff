package com.valsaro.pr.androidcommon.system.reflection

/**
 * Reflection implementation used for TMO common methods.<br></br>
 *
 */
class TmoCommonReflection : TmoBaseReflection(), TmoReflectionConstants {

}
