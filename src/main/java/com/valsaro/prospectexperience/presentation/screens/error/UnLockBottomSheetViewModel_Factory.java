/*
 * Dagger factory for UnLockBottomSheetViewModel; it implements Dagger's Factory interface, whose
 * get() a component calls for an instance, and it carries empty scope and qualifier metadata
 * annotations.
 */
package com.valsaro.prospectexperience.presentation.screens.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnLockBottomSheetViewModel_Factory implements Factory<UnLockBottomSheetViewModel> {
  @Override
  public UnLockBottomSheetViewModel get() {
    throw null;
  }
}
