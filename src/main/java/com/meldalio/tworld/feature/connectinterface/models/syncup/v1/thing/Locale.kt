/*
 * A country and language pair with value equality; same-package code such as ChubConsent gets this
 * type, not java.util.Locale.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

data class Locale(
        val country: String,
        val language: String)
