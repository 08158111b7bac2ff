package com.meldalio.tworld.twcore.imagepicker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Always TRUE; the binding marks ImagePickerViewModel as a Hilt view model.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
