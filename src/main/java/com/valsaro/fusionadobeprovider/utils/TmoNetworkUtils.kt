package com.valsaro.fusionadobeprovider.utils

/**
 * Declares no members; the constructor only keeps the given TmoLogUtils, which callers read.
 */
class TmoNetworkUtils(val logUtils: TmoLogUtils) {

}
