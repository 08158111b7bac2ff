/*
 * Wraps a native raw outgoing video stream handle. It reads the stream's format and timestamp
 * through synchronous native calls and sends frames on a background executor. Each native call
 * passes its status, with the handle, to NativeLibraryHelpers.checkStatus before any output is
 * read.
 */
package com.azure.android.communication.calling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java9.util.concurrent.CompletableFuture;

public abstract class RawOutgoingVideoStream extends OutgoingVideoStream {

    /**
     * Shared by all instances; a cached pool reuses idle threads and creates new ones when every
     * thread is busy.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public RawOutgoingVideoStream(long handle, boolean keepAlive) {
        super(handle, keepAlive);
    }

    public VideoStreamFormat getFormat() {
        Out<Long> output_native_0 = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_raw_outgoing_video_stream_get_format(
            this.handle,
            output_native_0));
        // A zero handle means native code returned no format, so null is returned instead of a
        // wrapper.
        return (long)((long)output_native_0.value) != 0 ? VideoStreamFormat.getInstance((long)((long)output_native_0.value), true) : null;
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    public long getTimestampInTicks() {
        Out<Long> output_native_0 = new Out<Long>();
        NativeLibraryHelpers.checkStatus(this.handle, NativeLibrary.sam_raw_outgoing_video_stream_get_timestamp_in_ticks(
            this.handle,
            output_native_0));
        return (long)output_native_0.value;
    }

    public CompletableFuture<Void> sendRawVideoFrame(final RawVideoFrame rawVideoFrame) {
        // The handle is copied now, so the background task uses the value current at call time.
        final long handle = this.handle;
        return CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {
                long native_rawVideoFrame;
                // A null frame is passed to native code as handle 0.
                native_rawVideoFrame = (rawVideoFrame != null) ? rawVideoFrame.getHandle() : 0;
                NativeLibraryHelpers.checkStatus(handle, NativeLibrary.sam_raw_outgoing_video_stream_send_raw_video_frame(
                    handle,
                    native_rawVideoFrame));
            }
        }, executor);
    }

}
