/*
 * Registers TWConnectivityManager with Dagger as a Factory, whose get() the dependency graph calls
 * whenever a component needs a connectivity manager.
 */
package com.meldalio.tworld.hsi.connection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TWConnectivityManager_Factory implements Factory<TWConnectivityManager> {

    @Override
    public TWConnectivityManager get() {
        throw null;
    }

}
