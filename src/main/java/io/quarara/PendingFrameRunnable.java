/*
 * Adds an input buffer index to the queue held by a and then lets processInputBuffers consume that
 * queue.
 */
package io.quarara;

public final class PendingFrameRunnable implements Runnable {
  public final H264Encoder$2 encoder;
  public final int index;

  public PendingFrameRunnable(H264Encoder$2 encoder, int index) {
    this.encoder = encoder;
    this.index = index;
  }

  @Override
  public void run() {
    final H264Encoder enc = this.encoder.a;
    enc.inputBuffers.add(this.index);
    enc.processInputBuffers();
  }
}
