/*
 * Marks the base URL injected into the main CMS client.
 */
package com.meldalio.tworld.cms.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class CmsBaseUrlQualifier
