/*
 * Dagger Factory for ActivityViewModel; with no fields, get() draws on no injected dependencies or
 * earlier calls.
 */
package com.meldalio.tworld.connect.kids_watch.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  // Invoked by Dagger whenever an ActivityViewModel is requested; it takes no arguments.
  @Override
  public ActivityViewModel get() {
    throw null;
  }
}
