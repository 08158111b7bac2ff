/*
 * Dagger factory that builds ImagePickerViewModel from an analytics helper supplied through a
 * Provider. get resolves the provider on each call and hands the helper to newInstance, which
 * calls the constructor, so every call yields a new view model. The static create and newInstance
 * let the component build the factory, or the view model directly, without an existing factory
 * instance.
 */
package com.meldalio.tworld.twcore.imagepicker;

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImagePickerViewModel_Factory implements Factory<ImagePickerViewModel> {
  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  public ImagePickerViewModel_Factory(Provider<IAnalyticsHelper> mAnalyticsHelperProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
  }

  @Override
  public ImagePickerViewModel get() {
    return newInstance(mAnalyticsHelperProvider.get());
  }

  public static ImagePickerViewModel_Factory create(Provider<IAnalyticsHelper> mAnalyticsHelperProvider) {
    return new ImagePickerViewModel_Factory(mAnalyticsHelperProvider);
  }

  public static ImagePickerViewModel newInstance(IAnalyticsHelper mAnalyticsHelper) {
    return new ImagePickerViewModel(mAnalyticsHelper);
  }
}
