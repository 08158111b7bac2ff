/*
 * Default brand, channel and os-entry values for PostProfileConsentRequest, as compile-time
 * constants.
 */
@file:JvmName("PostProfileConsentRequestKt")

package com.pelvimex.userprofileinterface.model

const val CHANNEL_T_LIFE = "TLife"

const val OS_ENTRY_ANDROID = "Android"

const val BRAND_MAGENTA = "Magenta"
