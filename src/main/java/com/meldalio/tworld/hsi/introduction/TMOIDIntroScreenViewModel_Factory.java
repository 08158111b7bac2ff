/*
 * Declares a Dagger Factory type for TMOIDIntroScreenViewModel, carrying the scope and qualifier
 * metadata annotations that Dagger reads.
 */
package com.meldalio.tworld.hsi.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TMOIDIntroScreenViewModel_Factory implements Factory<TMOIDIntroScreenViewModel> {
  @Override
  public final TMOIDIntroScreenViewModel get() {
    throw null;
  }
}
