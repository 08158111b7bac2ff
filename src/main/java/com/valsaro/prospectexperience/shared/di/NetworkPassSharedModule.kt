package com.valsaro.prospectexperience.shared.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Holds no provider methods, so it adds no bindings to the graph.
 */
@Module
@InstallIn
class NetworkPassSharedModule
