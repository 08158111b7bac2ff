package com.meldalio.tworld.twcore.di

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import kotlinx.serialization.json.Json

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CoreModule_ProvidesJsonFactory : Factory<Json> {

    // No module instance is held, so this always fails.
    override fun get(): Json {
        providesJson(null)
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun providesJson(module: CoreModule?): Json {
            // A null module throws here, before any Json is built.
            module!!
            // Unknown keys in input are skipped instead of failing decoding.
            val json = Json { ignoreUnknownKeys = true }
            Preconditions.checkNotNull(json)
            return json
        }
    }
}
