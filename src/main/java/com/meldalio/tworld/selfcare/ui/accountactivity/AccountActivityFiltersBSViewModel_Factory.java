/*
 * Implements Dagger's Factory interface for AccountActivityFiltersBSViewModel. Its get() is the
 * provider method that Dagger code calls to request that view model type.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountActivityFiltersBSViewModel_Factory implements Factory<AccountActivityFiltersBSViewModel> {
  @Override
  public final AccountActivityFiltersBSViewModel get() {
    throw null;
  }
}
