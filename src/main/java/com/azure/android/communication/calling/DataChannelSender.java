/*
 * Wraps a native data-channel sender handle with the same addref/release and ProjectedObjectCache
 * scheme used by the other projected types. Reads of the channel id and the maximum message size
 * go through private getters that call NativeLibrary and pass the status to checkStatus. Writes
 * send a byte array, replace the participant list after converting identifiers to strings, or
 * close the sender.
 */
package com.azure.android.communication.calling;

import com.azure.android.communication.common.CommunicationIdentifier;

import app.callbacks.DataChannelSenderIntSupplier;

import java.util.ArrayList;
import java.util.List;

public final  class DataChannelSender {
    long handle;

    /**
     * When addRef is false the wrapper takes its own native reference; finalize releases one
     * reference.
     */
    public DataChannelSender(long handle, boolean addRef) {
        this.handle = handle;
        if (!addRef) {
            NativeLibrary.sam_data_channel_sender_addref(this.handle);
        }

        ProjectedObjectCache.add(this, this.handle);
    }

    public static int channelIdOf(DataChannelSender value) {
        return value.readChannelId();
    }

    public static int maxMessageSizeInBytesOf(DataChannelSender value) {
        return value.readMaxMessageSizeInBytes();
    }

    private int getChannelIdInternal() {
        Out<Integer> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_get_channel_id_internal(this.handle, out0));

        return out0.value;
    }

    /**
     * With isOwnedByCaller true, the cache gets a listener that releases the cookie's native
     * reference on a cache hit; otherwise no listener is passed.
     */
    public static DataChannelSender getInstance(long cookie, boolean isOwnedByCaller) {
        if (isOwnedByCaller) {
            final long cookie1 = cookie;
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelSender,
                    DataChannelSender.class, true, new ProjectedObjectCacheListener() {
                        @Override
                        public void onCacheHit() {
                            NativeLibrary.sam_data_channel_sender_release(cookie1);
                        }
                    });
        } else {
            return ProjectedObjectCache.getOrCreate(cookie, ModelClass.DataChannelSender,
                    DataChannelSender.class, false);
        }
    }

    private int getMaxMessageSizeInBytesInternal() {
        Out<Integer> out0 = new Out();
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_get_max_message_size_in_bytes_internal(this.handle, out0));

        return out0.value;
    }

    private int readChannelId() {
        return getChannelIdInternal();
    }

    private int readMaxMessageSizeInBytes() {
        return getMaxMessageSizeInBytesInternal();
    }

    private void setParticipantsInternal(String[] value) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_set_participants_internal(this.handle, value, value.length));
    }

    public void closeSender() {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_close_sender(this.handle));
    }

    /**
     * Releases the native reference and sets the handle to 0.
     */
    @Override
    public void finalize() {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_release(this.handle));
        this.handle = 0;
    }

    public Integer getChannelId() {
        return InternalObjectHelpers.extractIntegerObject(
                new DataChannelSenderIntSupplier(this, 1));
    }

    public long getHandle() {
        return this.handle;
    }

    public Integer getMaxMessageSizeInBytes() {
        return InternalObjectHelpers.extractIntegerObject(
                new DataChannelSenderIntSupplier(this, 0));
    }

    /**
     * data.length is evaluated before the native call, so a null array throws NullPointerException
     * without reaching the native library. An empty array sends length 0.
     */
    public void sendMessage(byte[] data) {
        NativeLibraryHelpers.checkStatus(this.handle,
                NativeLibrary.sam_data_channel_sender_send_message(this.handle, data, data.length));
    }

    /**
     * Each identifier becomes its MRI string via IdentifierHelpers.toMRI, in list order. An empty
     * list sends a zero-length array, and a null list throws before any native call.
     */
    public void setParticipants(List<CommunicationIdentifier> participants) {
        List<String> participants2 = new ArrayList<String>();
        for (CommunicationIdentifier value : participants) {
            participants2.add(IdentifierHelpers.toMRI(value));
        }

        setParticipantsInternal(participants2.toArray(new String[participants2.size()]));
    }
}
