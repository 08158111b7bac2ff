/*
 * Handles one encoded output buffer under the lock of a: it copies the bytes out, returns the
 * buffer to the codec, and turns the bytes into a packet for the delegate. Codec config buffers
 * are only stored. Key frames are prefixed with the stored config, and other frames pass
 * unchanged. A key frame that arrives before any config is reported through onError.
 */
package io.quarara;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

public final class EncoderOutputRunnable implements Runnable {
  public final H264Encoder$2 encoder;
  public final int index;
  public final MediaCodec.BufferInfo info;

  public EncoderOutputRunnable(H264Encoder$2 encoder, int index, MediaCodec.BufferInfo info) {
    this.encoder = encoder;
    this.index = index;
    this.info = info;
  }

  @Override
  public void run() {
    final H264Encoder$2 enc = this.encoder;
    final int idx = this.index;
    final MediaCodec.BufferInfo info = this.info;

    synchronized (enc.a.lock) {
      // When isRunning is false the buffer is neither read nor released.
      if (enc.a.isRunning()) {
        final byte[] packet;
        Error err = null;

        final ByteBuffer outBuf = enc.a.codec.mediaCodec.getOutputBuffer(idx);
        if (outBuf != null) {
          final byte[] tempPacket = new byte[info.size];

          outBuf.get(tempPacket, 0, tempPacket.length);

          if (( info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG ) != 0) {
            // Codec config (SPS and PPS) is kept to prefix later key frames
            enc.a.codecConfig = tempPacket;

            // Set a constraint flag in the SPS header
            if ((tempPacket[4] & 0x1F) == 7) {
              // codecConfig holds this same array, so the flag set here also lands in the stored
              // config.
              tempPacket[6] |= 0x10;
            }
            packet = null;
          } else if (( info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME ) != 0) {
            if (enc.a.codecConfig == null) {
              String msg = "Encoder produced a key frame without SPS and PPS data";
              Log.e("QuararaIO", msg);
              err = new Error(msg);
              packet = null;
            } else {
              // For example, a 30-byte config and a 1,000-byte frame give a 1,030-byte packet,
              // config first.
              packet = new byte[enc.a.codecConfig.length + info.size];
              System.arraycopy(enc.a.codecConfig, 0, packet, 0, enc.a.codecConfig.length);
              System.arraycopy(tempPacket, 0, packet, enc.a.codecConfig.length, info.size);
            }
          } else {
            packet = tempPacket;
          }

          // The buffer is released only after its bytes are copied, since the codec may reuse it
          // once it is returned.
          enc.a.codec.mediaCodec.releaseOutputBuffer(idx, false);
        } else {
          packet = null;
        }

        if (packet != null && enc.a.delegate != null) {
          if (enc.a.handler == null) {
            enc.a.delegate.onPacket(enc.a, packet);
          } else {
            enc.a.handler.post(new DispatchRunnable(enc.a, 3, enc.a.delegate, packet));
          }
        } else if (err != null) {
          enc.a.onError(err);
        }
      }
    }
  }
}
