/*
 * Factory binding for HSIMoreViewModel, implementing Dagger's Factory interface, whose get()
 * method is its only member.
 */
package com.meldalio.tworld.hsi.more.more;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIMoreViewModel_Factory implements Factory<HSIMoreViewModel> {
  @Override
  public final HSIMoreViewModel get() {
    throw null;
  }
}
