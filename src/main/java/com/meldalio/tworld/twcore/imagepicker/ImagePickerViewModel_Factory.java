package com.meldalio.tworld.twcore.imagepicker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that Hilt uses to create ImagePickerViewModel instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  @Override
  public ImagePickerViewModel get() {
    throw null;
  }
}
