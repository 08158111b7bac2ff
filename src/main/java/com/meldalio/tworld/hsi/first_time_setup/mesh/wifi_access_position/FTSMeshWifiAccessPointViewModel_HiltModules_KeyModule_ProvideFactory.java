/*
 * Dagger factory for a Boolean with no dependencies: get answers Boolean.TRUE each time it is
 * called, so the value never varies between callers, and the nested InstanceHolder is empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshWifiAccessPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
    }
}
