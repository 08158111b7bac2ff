/*
 * Implements Dagger's Factory interface for ShowAllCallActivityViewModel. Its get() is the
 * provider method that Dagger code calls to request that view model type.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowAllCallActivityViewModel_Factory implements Factory<ShowAllCallActivityViewModel> {
  @Override
  public final ShowAllCallActivityViewModel get() {
    throw null;
  }
}
