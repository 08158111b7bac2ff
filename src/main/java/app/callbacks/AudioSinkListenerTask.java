/*
 * Wraps one audio-sink listener notification as a Runnable so it can be posted for later
 * execution; run hands the stored track config to the listener's c method.
 */
package app.callbacks;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioSinkListenerTask implements Runnable {

   public final int kind;
   public final AudioSink.Listener listener;
   public final AudioSink.AudioTrackConfig config;

   public AudioSinkListenerTask(AudioSink.Listener listener, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
      this.kind = i;
      this.listener = listener;
      this.config = audioTrackConfig;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         default:
         Object obj = DefaultAudioSink.h0;
         // A null listener is not caught when the task is built; it throws NullPointerException
         // only here, when the task runs.
         this.listener.c(this.config);
      }
   }
}
