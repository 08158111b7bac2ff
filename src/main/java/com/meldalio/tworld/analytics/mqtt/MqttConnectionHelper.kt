/*
 * Supplies the app-visibility stream that MqttModule passes to DtdlMqtt.
 */
package com.meldalio.tworld.analytics.mqtt

import com.meldalio.tworld.cmsinterface.data.MqttSettings
import com.meldalio.tworld.twcore.security.CipherTool
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector
import com.meldalio.tworld.twcoreinterface.utils.Mode
import dagger.Lazy
import io.reactivex.Observable
import javax.inject.Inject

/**
 * getAppVisibilitySubject emits true for each FOREGROUND mode and drops every other mode, so it
 * never emits false.
 */
class MqttConnectionHelper @Inject constructor(
    private val mqttSettingsLazy: Lazy<MqttSettings>,
    private val appForegroundDetector: AppForegroundDetector,
    private val cipherTool: CipherTool,
    private val environment: IEnvironment
) {
    companion object

    /* check app state */
    fun getAppVisibilitySubject(): Observable<Boolean> =
        appForegroundDetector.modeSubject.filter { it == Mode.FOREGROUND }.map { true }

}
