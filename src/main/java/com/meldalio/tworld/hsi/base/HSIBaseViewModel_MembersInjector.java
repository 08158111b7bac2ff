/*
 * Provides Dagger's members injector for the generic HSIBaseViewModel; injectMembers has an empty
 * body, so any instance passed in is left unchanged.
 */
package com.meldalio.tworld.hsi.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HSIBaseViewModel_MembersInjector<Event, State> implements MembersInjector<HSIBaseViewModel<Event, State>> {
  @Override
  public void injectMembers(HSIBaseViewModel<Event, State> instance) {
  }
}
