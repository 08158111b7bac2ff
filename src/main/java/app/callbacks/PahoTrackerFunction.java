/*
 * An RxJava function that hands each item, together with a fixed MQTT analytics tracker instance,
 * to a static method of the tracker class. Id 0 treats the item as a PublishMessage and calls f.
 * Any other id treats it as a String and calls c.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.entity.PublishMessage;
import com.meldalio.oneapp.commons.mqtt.paho.PahoAnalyticsTrackerImpl;

import io.reactivex.functions.Function;

public final class PahoTrackerFunction implements Function {
    public final int id;
    public final PahoAnalyticsTrackerImpl tracker;

    public PahoTrackerFunction(final PahoAnalyticsTrackerImpl tracker, final int id) {
        this.id = id;
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object o) {
        final PahoAnalyticsTrackerImpl trackerImpl = this.tracker;
        switch (id) {
            case 0:
                return PahoAnalyticsTrackerImpl.f(trackerImpl, (PublishMessage) o);
            case 1:
            default:
                return PahoAnalyticsTrackerImpl.c(trackerImpl, (String) o);
        }
    }
}
