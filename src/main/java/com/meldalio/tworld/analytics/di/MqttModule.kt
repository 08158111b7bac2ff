/*
 * Builds the analytics MQTT client once per application. DtdlMqtt takes the broker URL and
 * credentials from MqttSettings, keeps a queue on disk and follows foreground changes from
 * MqttConnectionHelper. TWMqtt receives DtdlMqtt only behind a Lazy.
 */
package com.meldalio.tworld.analytics.di

import android.content.Context
import com.meldalio.oneapp.commons.mqtt.DtdlMqtt
import com.meldalio.oneapp.commons.mqtt.data.entity.ConnectOptions
import com.meldalio.tworld.analytics.mqtt.MqttConnectionHelper
import com.meldalio.tworld.analytics.mqtt.TWMqtt
import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.UUID
import javax.inject.Singleton

/**
 * Hilt module installed in the application component: the MQTT client of the analytics events,
 * pointed at the broker of the CMS settings.
 */
@Module
@InstallIn(SingletonComponent::class)
class MqttModule {

    /**
     * The client id is a fresh random UUID, so it changes with each new application component,
     * such as after a process restart. Pending messages are stored under filesDir/mqtt_queue, and
     * the test flag comes from the environment.
     */
    @Provides
    @Singleton
    fun providesDtdlMqtt(
        @ApplicationContext context: Context,
        mqttSettings: MqttSettings,
        environment: IEnvironment,
        mqttConnectionHelper: MqttConnectionHelper
    ): DtdlMqtt =
        DtdlMqtt.create(
            mqttSettings.brokerUrl(),
            environment.isTestEnvironment(),
            persistenceFolder = File(context.filesDir, "mqtt_queue"),
            connectOptions = ConnectOptions(UUID.randomUUID().toString(), userName = mqttSettings.userName, password = mqttSettings.password),
            appVisibilitySubject = mqttConnectionHelper.getAppVisibilitySubject()
        )

    /**
     * Takes a Lazy, so providing TWMqtt does not create DtdlMqtt.
     */
    @Provides
    @Singleton
    fun providesTWMqtt(dtdlMqtt: Lazy<DtdlMqtt>): TWMqtt = TWMqtt(dtdlMqtt)
}
