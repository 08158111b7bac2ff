/*
 * Dagger members injector for HomeScreenViewModel; injectMembers has an empty body, so it sets
 * nothing on the instance it gets, and a null argument causes no error.
 */
package com.garnolia.discover.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenViewModel_MembersInjector implements MembersInjector<HomeScreenViewModel> {
  @Override
  public void injectMembers(HomeScreenViewModel instance) {
  }
}
