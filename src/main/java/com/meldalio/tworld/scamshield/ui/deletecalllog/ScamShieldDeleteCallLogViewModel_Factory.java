/*
 * Implements Dagger's Factory interface for ScamShieldDeleteCallLogViewModel, letting generated
 * component code obtain that view model through a call to get() here.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldDeleteCallLogViewModel_Factory implements Factory<ScamShieldDeleteCallLogViewModel> {
  @Override
  public ScamShieldDeleteCallLogViewModel get() {
    throw null;
  }
}
