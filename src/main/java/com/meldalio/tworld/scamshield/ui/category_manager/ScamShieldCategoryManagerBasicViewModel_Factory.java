/*
 * Implements Dagger's Factory interface for ScamShieldCategoryManagerBasicViewModel, so generated
 * component code can ask for that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.category_manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldCategoryManagerBasicViewModel_Factory implements Factory<ScamShieldCategoryManagerBasicViewModel> {
  @Override
  public ScamShieldCategoryManagerBasicViewModel get() {
    throw null;
  }
}
