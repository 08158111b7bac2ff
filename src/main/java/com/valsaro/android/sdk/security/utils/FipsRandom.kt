package com.valsaro.android.sdk.security.utils

/**
 * SHA-1 round functions as described in "FIPS PUB 180-4".
 */
internal object FipsRandom {

    // message schedule
    val m = IntArray(80)

    // Rounds 0-19: Ch(a, b, c) plus the round constant 0x5A827999
    fun ch(a: Int, b: Int, c: Int): Int {
        // Equals (a and b) or (a.inv() and c), one operation shorter.
        return (a and (b xor c) xor c) + 1518500249
    }

    // Rounds 20-39: Parity(a, b, c) plus the round constant 0x6ED9EBA1
    fun parity(a: Int, b: Int, c: Int): Int {
        return (a xor b xor c) + 1859775393
    }

    // Rounds 40-59: Maj(a, b, c) plus the round constant 0x8F1BBCDC
    fun majority(a: Int, b: Int, c: Int): Int {
        // 0x8F1BBCDC does not fit in Int: 2400959708 - 2^32 = -1894007588, so subtracting
        // 1894007588 adds the constant modulo 2^32.
        return (a and b or (a and c) or (b and c)) - 1894007588
    }

    // Rounds 60-79: Parity(a, b, c) plus the round constant 0xCA62C1D6
    fun parityRound4(a: Int, b: Int, c: Int): Int {
        // Likewise, 0xCA62C1D6 as a signed Int is -899497514.
        return (a xor b xor c) - 899497514
    }


}
