/*
 * Holds a read-only list of retailer names; JvmName exposes it to Java through the class
 * ConstantsKt instead of the default ConstantsKtKt.
 */
@file:JvmName("ConstantsKt")

package com.meldalio.tworld.feature.connectinterface

val AUTHORIZED_RETAILERS = listOf("Sample Carrier Authorized Retailer")
