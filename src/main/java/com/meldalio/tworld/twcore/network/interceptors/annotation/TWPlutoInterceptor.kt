/*
 * Defines a javax.inject qualifier that is kept at runtime, so an injector can tell apart two
 * bindings of the same type.
 */
package com.meldalio.tworld.twcore.network.interceptors.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TWPlutoInterceptor
