/*
 * Dagger Factory for LocationHistoryDetailViewModel; it holds no fields, so get() depends on no
 * injected state or prior calls.
 */
package com.meldalio.tworld.connect.history.location_history_detail;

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
public final class LocationHistoryDetailViewModel_Factory implements Factory<LocationHistoryDetailViewModel> {
  // Dagger calls this each time the view model is requested; it takes no arguments.
  @Override
  public LocationHistoryDetailViewModel get() {
    throw null;
  }
}
