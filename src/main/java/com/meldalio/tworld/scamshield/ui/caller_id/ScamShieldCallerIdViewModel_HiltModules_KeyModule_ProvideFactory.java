/*
 * Supplies a Boolean through Dagger's Factory interface; get() needs no dependencies or state and
 * hands back the same constant on every call.
 */
package com.meldalio.tworld.scamshield.ui.caller_id;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldCallerIdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is a shared constant, so repeated calls return one identical instance rather
    // than new objects.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
