/*
 * Serves as an empty Dagger module that OriginatingElement links to SelfCareNetworkModule, and its
 * InstallIn annotation names no component.
 */
package com.meldalio.tworld.selfcare.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@Module
@InstallIn({})
@OriginatingElement(
    topLevelClass = SelfCareNetworkModule.class
)
public final class HiltWrapper_SelfCareNetworkModule {
}
