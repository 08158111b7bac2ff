package com.meldalio.tworld.hsi.di

import android.content.Context
import com.meldalio.tworld.twcoreinterface.sensors.AccelerometerSensor
import com.meldalio.tworld.twcoreinterface.sensors.MagnetometerSensor
import com.meldalio.tworld.twcoreinterface.sensors.TWMeasurableSensor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named

@Module
@InstallIn(SingletonComponent::class)
internal object HSISensorModule {

    @Provides
    @Named("accelerometer")
    fun provideAccelerometerSensor(@ApplicationContext context: Context): TWMeasurableSensor =
        AccelerometerSensor(context)

    @Provides
    @Named("magnetometer")
    fun provideMagnetometerSensor(@ApplicationContext context: Context): TWMeasurableSensor =
        MagnetometerSensor(context)
}
