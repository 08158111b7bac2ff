/*
 * Implements Dagger's Factory contract for RecogniseRouterInLocalNetwork through get(), with
 * Dagger's generated, qualifier and scope metadata annotations all left without values.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RecogniseRouterInLocalNetwork_Factory implements Factory<RecogniseRouterInLocalNetwork> {
  @Override
  public RecogniseRouterInLocalNetwork get() {
    throw null;
  }
}
