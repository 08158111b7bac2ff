package com.valsaro.prospectexperience.presentation.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Holds no bindings, so it adds nothing to the dependency graph.
 */
@Module
@InstallIn
abstract class NetworkPassUIModule {

}
