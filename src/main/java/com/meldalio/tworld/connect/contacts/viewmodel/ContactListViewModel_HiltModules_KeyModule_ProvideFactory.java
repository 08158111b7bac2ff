/*
 * Dagger Factory<Boolean> whose get returns the shared Boolean.TRUE on every call, unscoped and
 * unqualified; its nested InstanceHolder class declares no members.
 */
package com.meldalio.tworld.connect.contacts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
