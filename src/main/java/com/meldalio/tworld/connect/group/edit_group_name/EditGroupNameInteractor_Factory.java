/*
 * Exposes EditGroupNameInteractor to Dagger through the Factory interface, and its empty scope and
 * qualifier markers record a binding with neither.
 */
package com.meldalio.tworld.connect.group.edit_group_name;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditGroupNameInteractor_Factory implements Factory<EditGroupNameInteractor> {
  @Override
  public EditGroupNameInteractor get() {
    throw null;
  }
}
