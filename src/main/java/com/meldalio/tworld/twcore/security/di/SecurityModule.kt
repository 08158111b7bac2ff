/*
 * Hilt module in the singleton component that supplies one shared Base64Util and one CipherTool
 * built from it and the injected IEnvironment, so every consumer uses the same key pair.
 */
package com.meldalio.tworld.twcore.security.di

import com.meldalio.tworld.twcore.security.Base64Util
import com.meldalio.tworld.twcore.security.CipherTool
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SecurityModule {

    @Provides
    @Singleton
    fun provideBase64Util(): Base64Util = Base64Util()

    /**
     * Built on first use: the keys are parsed from the environment then.
     */
    @Provides
    @Singleton
    fun provideCipherTool(base64Util: Base64Util, environment: IEnvironment): CipherTool =
        CipherTool(base64Util, environment)
}
