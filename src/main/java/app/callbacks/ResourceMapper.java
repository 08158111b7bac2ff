/*
 * An RxJava Function bound to one Paho subscription, topic and QoS. Type 0 maps an incoming
 * Resource to the value of resubscribeTopic, and any other type maps a Throwable to
 * retryOnConnectionLost, so the object passed must match the chosen type.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.Resource;
import com.meldalio.oneapp.commons.mqtt.paho.PahoSubscriptionImpl;

import io.reactivex.functions.Function;

public final class ResourceMapper implements Function {
    public final int type;
    public final PahoSubscriptionImpl subscription;
    public final String topic;
    public final int qos;

    /**
     * Arguments come in the order subscription, topic, QoS, type; swapping the two ints silently
     * changes both the QoS and the branch.
     */
    public ResourceMapper(PahoSubscriptionImpl pahoSubscriptionImpl, String str, int i, int i2) {
        this.type = i2;
        this.subscription = pahoSubscriptionImpl;
        this.topic = str;
        this.qos = i;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                PahoSubscriptionImpl pahoSubscriptionImpl = this.subscription;
                String str = this.topic;
                Resource resource = (Resource) obj;
                return PahoSubscriptionImpl.resubscribeTopic(pahoSubscriptionImpl, str, this.qos, resource);
            default:
                PahoSubscriptionImpl pahoSubscriptionImpl2 = this.subscription;
                String str2 = this.topic;
                Throwable th = (Throwable) obj;
                return PahoSubscriptionImpl.retryOnConnectionLost(pahoSubscriptionImpl2, str2, this.qos, th);
        }
    }
}
