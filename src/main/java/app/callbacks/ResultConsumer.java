/*
 * Relays a success value or an error to the held PublishSubject through static helpers of three
 * MQTT classes: an analytics tracker, an API monitor and a subscription handler. The type tag
 * picks both the helper and the input type it expects: Unit, Resource or Throwable.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.Resource;
import com.meldalio.oneapp.commons.mqtt.paho.PahoAnalyticsTrackerImpl;
import com.meldalio.oneapp.commons.mqtt.paho.PahoApiMonitoringImpl;
import com.meldalio.oneapp.commons.mqtt.paho.PahoSubscriptionImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class ResultConsumer implements Consumer {
    public final int type;
    public final PublishSubject subject;

    public ResultConsumer(PublishSubject publishSubject, int type) {
        this.type = type;
        this.subject = publishSubject;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PublishSubject publishSubject = this.subject;
        // Even tags 0, 2, 4 and 6 take success values, and odd tags take Throwables. Any tag above
        // 6 goes to emitUnSubscribeError, so its input must be a Throwable.
        switch (this.type) {
            case 0:
                PahoAnalyticsTrackerImpl.emitSavedResult(publishSubject, (Unit) obj);
                return;
            case 1:
                PahoAnalyticsTrackerImpl.emitError(publishSubject, (Throwable) obj);
                return;
            case 2:
                PahoApiMonitoringImpl.notifySaved(publishSubject, (Unit) obj);
                return;
            case 3:
                PahoApiMonitoringImpl.notifyError(publishSubject, (Throwable) obj);
                return;
            case 4:
                // Tags 4 and 6 take a Resource, unlike tags 0 and 2, which take Unit. A mismatched
                // input throws ClassCastException.
                PahoSubscriptionImpl.emitSubscribeResource(publishSubject, (Resource) obj);
                return;
            case 5:
                PahoSubscriptionImpl.emitSubscribeError(publishSubject, (Throwable) obj);
                return;
            case 6:
                PahoSubscriptionImpl.emitUnSubscribeResource(publishSubject, (Resource) obj);
                return;
            default:
                PahoSubscriptionImpl.emitUnSubscribeError(publishSubject, (Throwable) obj);
                return;
        }
    }
}
