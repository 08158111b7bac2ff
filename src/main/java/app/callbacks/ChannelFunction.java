/*
 * Wraps an AirshipChannel as a no-argument Kotlin function. Its result comes from l when type is 0
 * and from k for any other type.
 */
package app.callbacks;

import com.urbanairship.channel.AirshipChannel;

import kotlin.jvm.functions.Function0;

public final class ChannelFunction implements Function0<Object> {
    /**
     * The field is final, so one instance calls the same channel method on every invoke.
     */
    public final int type;
    public final AirshipChannel channel;

    public ChannelFunction(final AirshipChannel channel, final int type) {
        this.type = type;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {

        final AirshipChannel target = this.channel;
        switch (type) {
            case 0:
                return target.l();
            case 1:
            default:
                return target.k();
        }
    }
}
