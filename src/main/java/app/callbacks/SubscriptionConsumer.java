/*
 * Receives Resource values from an RxJava stream and passes each one, together with the
 * subscription it belongs to, to one of three static handlers chosen by kind.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.Resource;
import com.meldalio.oneapp.commons.mqtt.paho.PahoSubscriptionImpl;

import io.reactivex.functions.Consumer;

public final class SubscriptionConsumer implements Consumer {
    public final int kind;
    public final PahoSubscriptionImpl impl;

    public SubscriptionConsumer(PahoSubscriptionImpl pahoSubscriptionImpl, int i) {
        this.kind = i;
        this.impl = pahoSubscriptionImpl;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        PahoSubscriptionImpl pahoSubscriptionImpl = this.impl;
        // Kind 0 goes to m and kind 1 to e; any other value goes to d. An emitted value that is
        // not a Resource fails the cast with ClassCastException.
        switch (i) {
            case 0:
                PahoSubscriptionImpl.m(pahoSubscriptionImpl, (Resource) obj);
                break;
            case 1:
                PahoSubscriptionImpl.e(pahoSubscriptionImpl, (Resource) obj);
                break;
            default:
                PahoSubscriptionImpl.d(pahoSubscriptionImpl, (Resource) obj);
                break;
        }
    }
}
