/*
 * One object that serves three RxJava roles for an MQTT client. As an Observable source it calls
 * startConnectionOnObserve, as a Flowable source it calls disconnectClient, and as a mapping
 * function it calls completeStreams on a Resource. Each role forwards to a static method on
 * PahoMqttImpl with the stored instance and the emitter or item.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.Resource;
import com.meldalio.oneapp.commons.mqtt.paho.PahoMqttImpl;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public final class MqttStreamAdapter implements ObservableOnSubscribe, FlowableOnSubscribe, Function {
    public final PahoMqttImpl impl;

    public MqttStreamAdapter(PahoMqttImpl impl) {
        this.impl = impl;
    }

    @Override
    public final Object apply(Object resource) {
        // The item must be a Resource; any other type fails the cast.
        return PahoMqttImpl.completeStreams(this.impl, (Resource) resource);
    }

    @Override
    public final void subscribe(FlowableEmitter flowableEmitter) {
        PahoMqttImpl.disconnectClient(this.impl, flowableEmitter);
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        PahoMqttImpl.startConnectionOnObserve(this.impl, observableEmitter);
    }
}
