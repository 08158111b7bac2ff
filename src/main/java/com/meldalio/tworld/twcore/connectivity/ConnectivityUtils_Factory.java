/*
 * Dagger factory that builds ConnectivityUtils from the application Context, which the Hilt
 * ApplicationContext qualifier in the metadata marks. get() asks the context provider and passes
 * the result to newInstance, which runs the constructor.
 */
package com.meldalio.tworld.twcore.connectivity;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectivityUtils_Factory implements Factory<ConnectivityUtils> {
  private final Provider<Context> contextProvider;

  public ConnectivityUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityUtils get() {
    // Builds a new object on each call. The singleton scope in the metadata is kept by the
    // component, not by this factory.
    return newInstance(contextProvider.get());
  }

  public static ConnectivityUtils_Factory create(Provider<Context> contextProvider) {
    return new ConnectivityUtils_Factory(contextProvider);
  }

  public static ConnectivityUtils newInstance(Context context) {
    return new ConnectivityUtils(context);
  }
}
