/*
 * Defers building a value from a bandwidth meter until a Guava Supplier is asked for it, passing
 * the stored meter to ExoPlayer.Builder.q or s as kind selects.
 */
package app.callbacks;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthSupplier implements Supplier {

   public final int kind;
   public final BandwidthMeter bandwidthMeter;

   public BandwidthSupplier(BandwidthMeter bandwidthMeter, int i) {
      this.kind = i;
      this.bandwidthMeter = bandwidthMeter;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0:
         return ExoPlayer.Builder.q(this.bandwidthMeter);
         default:
         return ExoPlayer.Builder.s(this.bandwidthMeter);
      }
   }
}
