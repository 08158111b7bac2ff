/*
 * Declares three Unit-returning callbacks: one with no arguments, two taking strings.
 */
package com.valsaro.tmtcore.models.donotsell

interface IDoNotSellButtonCallback {
    fun onDoNotsellButtonToggled(): Unit
    fun onURLTextSelected(infoDialog: String, buttonText: String): Unit
    fun onGlobalButtonSelect(accounts: String): Unit
}
