/*
 * Dagger factory the dependency graph calls through get() to obtain KidStepInteractor instances
 * wherever one is injected.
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
public final class KidStepInteractor_Factory implements Factory<KidStepInteractor> {
  @Override
  public KidStepInteractor get() {
    throw null;
  }
}
