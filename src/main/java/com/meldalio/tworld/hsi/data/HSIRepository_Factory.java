/*
 * Registers HSIRepository with Dagger as a Factory, whose get() the graph calls each time a
 * component asks for the repository.
 */
package com.meldalio.tworld.hsi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIRepository_Factory implements Factory<HSIRepository> {

    @Override
    public HSIRepository get() {
        throw null;
    }
}
