/*
 * Runtime-retained javax.inject qualifier annotation that tells otherwise identical injected
 * bindings apart.
 */
package com.meldalio.tworld.twcore.data.preference.qualifiers

import javax.inject.Qualifier
import kotlin.annotation.MustBeDocumented

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class LoginPreferenceQualifier
