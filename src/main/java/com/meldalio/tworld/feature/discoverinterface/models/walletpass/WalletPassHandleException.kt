/*
 * Wraps a WalletPassException so it can be thrown; the Exception message stays null.
 */
package com.meldalio.tworld.feature.discoverinterface.models.walletpass

class WalletPassHandleException(
    val walletPassException: WalletPassException
): Exception()
