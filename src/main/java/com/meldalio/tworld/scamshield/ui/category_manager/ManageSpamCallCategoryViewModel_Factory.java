/*
 * Implements Dagger's Factory interface for ManageSpamCallCategoryViewModel, letting generated
 * component code obtain that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.category_manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManageSpamCallCategoryViewModel_Factory implements Factory<ManageSpamCallCategoryViewModel> {
  @Override
  public ManageSpamCallCategoryViewModel get() {
    throw null;
  }
}
