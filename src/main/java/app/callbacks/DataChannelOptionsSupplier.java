/*
 * Supplies an int read from a DataChannelSenderOptions instance on each call. It uses static
 * method b when kind is 0 and static method a for any other kind.
 */
package app.callbacks;

import com.azure.android.communication.calling.DataChannelSenderOptions;

import java.util.function.IntSupplier;

public final class DataChannelOptionsSupplier implements IntSupplier {
    public final int kind;
    public final DataChannelSenderOptions options;

    public DataChannelOptionsSupplier(DataChannelSenderOptions dataChannelSenderOptions, int kind) {
        this.kind = kind;
        this.options = dataChannelSenderOptions;
    }

    @Override
    public final int getAsInt() {
        switch (this.kind) {
            case 0:
                return DataChannelSenderOptions.b(this.options);
            default:
                return DataChannelSenderOptions.a(this.options);
        }
    }
}
