/*
 * Wraps one of five static GrpcCallProvider calls as a Runnable, each given the same provider and
 * ManagedChannel; the kind chosen at construction decides which call run() makes. Kinds 0 to 3 map
 * to g, f, e and b in that order, and every other value, negative ones included, falls through to
 * a.
 */
package app.callbacks;

import com.google.firebase.firestore.remote.GrpcCallProvider;

import io.grpc.ManagedChannel;

public final class ChannelTaskRunner implements Runnable {
    /**
     * Fixed at construction, so a given instance makes the same call every time it runs.
     */
    public final int kind;

    public final ManagedChannel channel;

    public final GrpcCallProvider provider;

    public ChannelTaskRunner(GrpcCallProvider grpcCallProvider, ManagedChannel managedChannel, int ordinal) {
        this.kind = ordinal;
        this.provider = grpcCallProvider;
        this.channel = managedChannel;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ManagedChannel channel = this.channel;
        GrpcCallProvider provider = this.provider;
        switch (i) {
            case 0:
                GrpcCallProvider.g(provider, channel);
                return;
            case 1:
                GrpcCallProvider.f(provider, channel);
                return;
            case 2:
                GrpcCallProvider.e(provider, channel);
                return;
            case 3:
                GrpcCallProvider.b(provider, channel);
                return;
            default:
                GrpcCallProvider.a(provider, channel);
        }
    }
}
