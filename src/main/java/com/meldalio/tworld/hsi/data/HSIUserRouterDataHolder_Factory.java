/*
 * Supplies HSIUserRouterDataHolder to Dagger; get() builds a fresh holder through the no-argument
 * constructor on every call, so this factory never hands out a shared instance.
 */
package com.meldalio.tworld.hsi.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIUserRouterDataHolder_Factory implements Factory<HSIUserRouterDataHolder> {

    @Override
    public HSIUserRouterDataHolder get() {
        return new HSIUserRouterDataHolder();
    }

    public static final class InstanceHolder {
    }
}
