/*
 * When run, delivers one ConfigUpdate into a coroutine producer scope by passing both to one of
 * two static helpers with the same name. Id 0 uses the helper in the remoteconfig package, and any
 * other id uses the one in the remoteconfig.ktx package. Both helpers receive the same scope and
 * update.
 */
package app.callbacks;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import kotlinx.coroutines.channels.ProducerScope;

public final class ConfigUpdateRunnable implements Runnable {
    public final int id;
    public final ProducerScope scope;
    public final ConfigUpdate update;

    public ConfigUpdateRunnable(final ProducerScope scope, final ConfigUpdate update, final int id) {
        this.id = id;
        this.scope = scope;
        this.update = update;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                RemoteConfigKt$configUpdates$1$registration$1.a(scope, update);
                break;

            case 1:
            default:
                com.google.firebase.remoteconfig.ktx.RemoteConfigKt$configUpdates$1$registration$1.a(scope, update);
                break;

        }
    }
}
