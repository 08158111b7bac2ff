/*
 * Registers HsiBffApiClient with Dagger as a Factory, whose get() the graph calls each time a
 * component asks for the client.
 */
package com.meldalio.tworld.hsi.data.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HsiBffApiClient_Factory implements Factory<HsiBffApiClient> {

    @Override
    public HsiBffApiClient get() {
        throw null;
    }
}
