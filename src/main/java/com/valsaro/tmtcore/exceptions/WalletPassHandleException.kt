/*
 * Carries a WalletPassException inside a throwable Exception.
 */
package com.valsaro.tmtcore.exceptions

class WalletPassHandleException(val walletPassException: WalletPassException): Exception()
