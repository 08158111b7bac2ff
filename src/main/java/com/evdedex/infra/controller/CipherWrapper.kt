/*
 * Holds the transformation, mode, key and optional parameter spec for a javax.crypto Cipher, and
 * creates that Cipher only when first needed. initCipher must run before getCipher, because the
 * cipher field is lateinit and reading it earlier throws. Later initCipher calls reuse the same
 * Cipher instance and only initialise it again.
 */
package com.evdedex.infra.controller

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

open class CipherWrapper
internal constructor(val transformation: String, val opMode: Int, val key: Key) {

    private lateinit var cipher: Cipher
    private var params: AlgorithmParameterSpec? = null

    constructor(transformation: String, opMode: Int, key: Key, params: AlgorithmParameterSpec) : this(transformation, opMode, key) {
        this.params = params
    }

    fun getCipher(): Cipher {
        return cipher
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchPaddingException::class, NoSuchAlgorithmException::class)
    fun initCipher() {
        if (!::cipher.isInitialized) {
            cipher = Cipher.getInstance(transformation)
        }

        // A spec given through the secondary constructor, such as a GCM IV, is passed to init.
        if (params != null) {
            getCipher().init(opMode, key, params)
        } else {
            getCipher().init(opMode, key)
        }
    }
}
