/*
 * Names the Android keystore provider and the alias of the app's AES key.
 */
package com.valsaro.prospectexperience.data.utils

const val ANDROID_KEY_STORE: String = "AndroidKeyStore"
const val AES_ALIAS: String = "ApigeeTokenStoreKey"
