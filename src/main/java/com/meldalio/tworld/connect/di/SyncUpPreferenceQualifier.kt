/*
 * Tags the sync-up SharedPreferences binding so Dagger can tell it apart from any other
 * SharedPreferences in the graph.
 */
package com.meldalio.tworld.connect.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SyncUpPreferenceQualifier
