package com.meldalio.tworld.analytics.di

import com.meldalio.oneapp.commons.mqtt.DtdlMqtt
import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module installed in the application component: the MQTT client of the analytics events,
 * pointed at the broker of the CMS settings.
 */
@Module
@InstallIn(SingletonComponent::class)
class MqttModule {

    @Provides
    @Singleton
    fun providesDtdlMqtt(mqttSettings: MqttSettings, environment: IEnvironment): DtdlMqtt =
        DtdlMqtt.create(mqttSettings.brokerUrl(), environment.isTestEnvironment())
}
