package com.valsaro.fusionadobeprovider.utils

/**
 * Declares no members; the constructor only keeps the given TmoLogUtils.
 */
class TmoNetworkUtils(private val logUtils: TmoLogUtils) {

}
