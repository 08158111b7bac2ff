/*
 * Wraps three static PahoApiMonitoringImpl steps as one RxJava Function so they can be chained in
 * stream operators, with the mode picking the step and the stored instance passed first.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage;
import com.meldalio.oneapp.commons.mqtt.paho.PahoApiMonitoringImpl;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class PahoMonitoringFunction implements Function {
    public final int mode;
    public final PahoApiMonitoringImpl monitoring;

    public PahoMonitoringFunction(PahoApiMonitoringImpl pahoApiMonitoringImpl, int i) {
        this.mode = i;
        this.monitoring = pahoApiMonitoringImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        PahoApiMonitoringImpl pahoApiMonitoringImpl = this.monitoring;
        // Mode 0 takes a PublishMessage, 1 a String, any other mode a kotlin Pair; another input
        // type throws ClassCastException.
        switch (mode) {
            case 0:
                return PahoApiMonitoringImpl.serializeMessage(pahoApiMonitoringImpl, (PublishMessage) obj);
            case 1:
                return PahoApiMonitoringImpl.saveToQueue(pahoApiMonitoringImpl, (String) obj);
            default:
                return PahoApiMonitoringImpl.applyParsedConfig(pahoApiMonitoringImpl, (Pair) obj);
        }
    }
}
