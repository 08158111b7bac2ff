/*
 * Holds sender settings in a native options object: channel id, bitrate in kbps, participants,
 * priority and reliability. An instance is either created natively by the no-argument constructor
 * or wraps an existing handle, and it is registered in ProjectedObjectCache in both cases. Public
 * setters convert Java values (a null Integer to 0, identifiers to MRI strings) and return this so
 * calls can be chained. Getters read back through native calls checked by checkStatus, and
 * participant strings are converted back to identifiers.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

import app.callbacks.DataChannelSenderOptionsIntSupplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final  class DataChannelSenderOptions {
    long handle;

    /**
     * When addRef is false the wrapper takes a native reference of its own, which finalize
     * releases.
     */
    public DataChannelSenderOptions(long handle, boolean addRef) {
        this.handle = handle;
        if (!addRef) {
            NativeLibrary.sam_data_channel_sender_options_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    /**
     * The handle is assigned from the out value before checkStatus, so checkStatus receives the
     * new handle along with the create status. The wrapper is cached only after the check.
     */
    public DataChannelSenderOptions() {
        Out<Long> out0 = new Out();
        Status status = NativeLibrary.sam_data_channel_sender_options_create(out0);
        this.handle = out0.value;
        NativeLibraryHelpers.checkStatus(this.handle, status);

        ProjectedObjectCache.add(this, this.handle);
    }

    public static int channelIdOf(DataChannelSenderOptions value) {
        return value.readChannelId();
    }

    public static int bitrateInKbpsOf(DataChannelSenderOptions value) {
        return value.readBitrateInKbps();
    }

    private int getBitrateInKbpsInternal() {
        Out<Integer> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_get_bitrate_in_kbps_internal(this.handle, out0));

        return out0.value;
    }

    private int getChannelIdInternal() {
        Out<Integer> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_get_channel_id_internal(this.handle, out0));

        return out0.value;
    }

    /**
     * With isOwnedByCaller true, a listener is attached that releases the cookie's reference on a
     * cache hit.
     */
    public static DataChannelSenderOptions getInstance(long cookie, boolean isOwnedByCaller) {
        if (isOwnedByCaller) {
            final long cookie1 = cookie;
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelSenderOptions,
                    DataChannelSenderOptions.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            NativeLibrary.sam_data_channel_sender_options_release(cookie1);
                        }
                    });
        } else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelSenderOptions,
                    DataChannelSenderOptions.class, false);
        }
    }

    private String[] getParticipantsInternal() {
        Out<String[]> out0 = new Out();
        Out<Integer> out1 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_get_participants_internal(this.handle, out0, out1));

        return out0.value;
    }

    private int readBitrateInKbps() {
        return getBitrateInKbpsInternal();
    }

    private int readChannelId() {
        return getChannelIdInternal();
    }

    /**
     * Returns this so the public setter can return it directly.
     */
    private DataChannelSenderOptions setBitrateInKbpsInternal(int value) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_set_bitrate_in_kbps_internal(this.handle, value));

        return this;
    }

    private DataChannelSenderOptions setChannelIdInternal(int value) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_set_channel_id_internal(this.handle, value));

        return this;
    }

    private DataChannelSenderOptions setParticipantsInternal(String[] value) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_set_participants_internal(this.handle, value, value.length));

        return this;
    }

    /**
     * Releases the native reference and zeroes the handle.
     */
    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_release(this.handle));
        this.handle = 0;
    }

    public Integer getBitrateInKbps() {
        return InternalObjectHelpers.extractIntegerObject(
                new DataChannelSenderOptionsIntSupplier(this, 0));
    }

    public Integer getChannelId() {
        return InternalObjectHelpers.extractIntegerObject(
                new DataChannelSenderOptionsIntSupplier(this, 1));
    }

    public long getHandle() {
        return this.handle;
    }

    /**
     * Turns each stored string back into an identifier with IdentifierHelpers.from, keeping the
     * order; the result is a new mutable ArrayList.
     */
    public List<CommunicationIdentifier> getParticipants() {
        List<String> value2 = Arrays.asList(getParticipantsInternal());
        List<CommunicationIdentifier> participants = new ArrayList<CommunicationIdentifier>();
        for (String value : value2) {
            participants.add(IdentifierHelpers.from(value));
        }

        return participants;
    }

    /**
     * Reads the priority enum through an out parameter; checkStatus sees the native status before
     * the value is returned.
     */
    public DataChannelPriority getPriority() {
        Out<DataChannelPriority> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_get_priority(this.handle, out0));

        return out0.value;
    }

    public DataChannelReliability getReliability() {
        Out<DataChannelReliability> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_get_reliability(this.handle, out0));

        return out0.value;
    }

    /**
     * A null bitrate is stored as 0, so setBitrateInKbps(null) writes 0 and setBitrateInKbps(64)
     * writes 64.
     */
    public DataChannelSenderOptions setBitrateInKbps(Integer bitrateInKbps) {
        return setBitrateInKbpsInternal(bitrateInKbps == null ? 0 : bitrateInKbps.intValue());
    }

    /**
     * Uses the same null-to-0 rule as the bitrate setter.
     */
    public DataChannelSenderOptions setChannelId(Integer channelId) {
        return setChannelIdInternal(channelId == null ? 0 : channelId.intValue());
    }

    /**
     * Converts each identifier with IdentifierHelpers.toMRI in order and stores the array with its
     * length. A null list throws NullPointerException before the native call.
     */
    public DataChannelSenderOptions setParticipants(List<CommunicationIdentifier> participants) {
        List<String> participants2 = new ArrayList<String>();
        for (CommunicationIdentifier value : participants) {
            participants2.add(IdentifierHelpers.toMRI(value));
        }

        return setParticipantsInternal(participants2.toArray(new String[participants2.size()]));
    }

    /**
     * Passes the enum straight to the native setter and returns this for chaining.
     */
    public DataChannelSenderOptions setPriority(DataChannelPriority priority) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_set_priority(this.handle, priority));

        return this;
    }

    public DataChannelSenderOptions setReliability(DataChannelReliability reliability) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_options_set_reliability(this.handle, reliability));

        return this;
    }
}
