/*
 * Qualifier that marks the scam-shield SharedPreferences binding in dependency injection.
 */
package com.meldalio.tworld.scamshield.di

import javax.inject.Qualifier
import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ScamShieldPreferenceQualifier
