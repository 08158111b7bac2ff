package com.garnolia.discover.network

import com.google.gson.GsonBuilder
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.home.HomeDataDeserializer
import com.valsaro.core.model.models.home.HomeModel
import com.garnolia.discover.common.ComponentsDeserializer
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class DiscoverNetworkModule {

    @Provides
    fun provideDiscoverRetrofitBuilder(): Retrofit.Builder {
        // Lenient parsing accepts slightly malformed JSON. The two adapters replace default
        // reflection for these response types.
        val gson = GsonBuilder().setLenient()
            .registerTypeAdapter(HomeModel::class.java, HomeDataDeserializer())
            .registerTypeAdapter(ComponentList::class.java, ComponentsDeserializer()).create()
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }
}
