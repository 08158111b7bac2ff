/*
 * Dagger-generated factory typed to UpgradeBottomSheetViewModel; since it declares no fields or
 * constructor, get has no dependencies available to it.
 */
package com.valsaro.commerce.presentation.screens.shoplanding.bottomsheet.upgradelineselector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpgradeBottomSheetViewModel_Factory implements Factory<UpgradeBottomSheetViewModel> {
  @Override
  public UpgradeBottomSheetViewModel get() {
    throw null;
  }
}
