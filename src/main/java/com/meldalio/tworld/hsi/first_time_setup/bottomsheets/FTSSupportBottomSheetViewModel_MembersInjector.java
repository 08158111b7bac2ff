/*
 * Member injector for FTSSupportBottomSheetViewModel. injectMembers leaves the instance untouched,
 * so no field or method injection runs through it.
 */
package com.meldalio.tworld.hsi.first_time_setup.bottomsheets;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSSupportBottomSheetViewModel_MembersInjector implements MembersInjector<FTSSupportBottomSheetViewModel> {
  @Override
  public void injectMembers(FTSSupportBottomSheetViewModel instance) {
  }
}
