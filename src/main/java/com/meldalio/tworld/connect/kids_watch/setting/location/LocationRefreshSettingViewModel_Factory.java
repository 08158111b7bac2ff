/*
 * Dagger factory that the dependency graph uses to obtain LocationRefreshSettingViewModel
 * instances; the component calls get() whenever one is needed.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location;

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
public final class LocationRefreshSettingViewModel_Factory implements Factory<LocationRefreshSettingViewModel> {
  @Override
  public LocationRefreshSettingViewModel get() {
    throw null;
  }
}
