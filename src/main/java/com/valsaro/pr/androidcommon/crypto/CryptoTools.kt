/*
 * Declares an empty class with no members, constructors or state.
 */
package com.valsaro.pr.androidcommon.crypto

class CryptoTools {
}
