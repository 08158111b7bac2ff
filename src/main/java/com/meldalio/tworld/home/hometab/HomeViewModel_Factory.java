/*
 * Implements Dagger's Factory contract for HomeViewModel through get(), with no qualifier or scope
 * given in its metadata.
 */
package com.meldalio.tworld.home.hometab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel get() {
    throw null;
  }
}
