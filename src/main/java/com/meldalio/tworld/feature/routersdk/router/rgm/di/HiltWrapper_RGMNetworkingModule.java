/*
 * A Dagger module with no bindings, linked to RGMNetworkingModule by @OriginatingElement, whose
 * @InstallIn lists no components.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn({})
@OriginatingElement(
    topLevelClass = RGMNetworkingModule.class
)
public final class HiltWrapper_RGMNetworkingModule {
}
