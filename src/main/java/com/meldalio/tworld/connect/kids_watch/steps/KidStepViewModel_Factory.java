/*
 * Dagger factory that the dependency graph uses to obtain KidStepViewModel instances, with the
 * component calling get() whenever one is needed.
 */
package com.meldalio.tworld.connect.kids_watch.steps;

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
public final class KidStepViewModel_Factory implements Factory<KidStepViewModel> {
  @Override
  public KidStepViewModel get() {
    throw null;
  }
}
