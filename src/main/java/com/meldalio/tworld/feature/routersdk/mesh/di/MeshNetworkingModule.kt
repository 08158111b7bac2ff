package com.meldalio.tworld.feature.routersdk.mesh.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module for mesh networking.
 */
@Module
@InstallIn
class MeshNetworkingModule
