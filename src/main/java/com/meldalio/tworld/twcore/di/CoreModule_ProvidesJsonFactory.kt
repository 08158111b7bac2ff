/*
 * Dagger factory that supplies the Json instance from CoreModule.providesJson(). Both get() and
 * the static providesJson pass the result through checkNotNullFromProvides, which throws if the
 * module returns null.
 */
package com.meldalio.tworld.twcore.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.serialization.json.Json

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvidesJsonFactory(private val module: CoreModule) : Factory<Json> {

    /**
     * Each call asks the module again, and nothing is cached in this class.
     */
    override fun get(): Json = providesJson(module)

    companion object {
        @JvmStatic
        fun create(module: CoreModule): CoreModule_ProvidesJsonFactory = CoreModule_ProvidesJsonFactory(module)

        @JvmStatic
        fun providesJson(module: CoreModule): Json = Preconditions.checkNotNullFromProvides(module.providesJson())
    }
}
