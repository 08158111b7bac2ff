/*
 * Declares a parameterless marker annotation that has Kotlin's default runtime retention.
 */
package com.meldalio.tworld.twcore.network.interceptors.annotation

annotation class NoAuth
