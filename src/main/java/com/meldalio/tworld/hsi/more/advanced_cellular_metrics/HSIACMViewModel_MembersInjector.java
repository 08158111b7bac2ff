/*
 * A MembersInjector for HSIACMViewModel whose injectMembers does nothing, so any instance passed
 * in, null included, is left untouched and no exception follows.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HSIACMViewModel_MembersInjector implements MembersInjector<HSIACMViewModel> {
  @Override
  public void injectMembers(HSIACMViewModel instance) {
  }
}
