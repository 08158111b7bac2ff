/*
 * Marks the base URL and client used for A/B experiment calls.
 */
package com.meldalio.tworld.cms.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CmsABExperimentBaseUrlQualifier
