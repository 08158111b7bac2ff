/*
 * Implements Dagger's Factory contract for HomeRootViewModel through get(), with no qualifier or
 * scope given in its metadata.
 */
package com.meldalio.tworld.home.root;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HomeRootViewModel_Factory implements Factory<HomeRootViewModel> {
  @Override
  public HomeRootViewModel get() {
    throw null;
  }
}
