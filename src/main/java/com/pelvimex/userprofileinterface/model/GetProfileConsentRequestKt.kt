/*
 * Holds the IBA constant, which Java callers see under class GetProfileConsentRequestKt.
 */
@file:JvmName("GetProfileConsentRequestKt")

package com.pelvimex.userprofileinterface.model

const val IBA = "IBA"
