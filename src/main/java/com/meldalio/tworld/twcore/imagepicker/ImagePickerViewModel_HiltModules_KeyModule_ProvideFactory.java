/*
 * Dagger factory for the Boolean key-set entry contributed by KeyModule. It holds no state, so
 * create returns one shared instance kept in InstanceHolder, and both get and provide delegate to
 * KeyModule.provide, which returns true.
 */
package com.meldalio.tworld.twcore.imagepicker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImagePickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads it, relying on
   * Java running class initialization once.
   */
  private static final class InstanceHolder {
    private static final ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
        new ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
