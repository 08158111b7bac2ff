/*
 * Implements Dagger's Factory contract for LogoutUseCase; its scope and qualifier annotations
 * carry no arguments, so the binding is recorded as unscoped and unqualified.
 */
package com.meldalio.tworld.onboarding.logout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  @Override
  public LogoutUseCase get() {
    throw null;
  }
}
