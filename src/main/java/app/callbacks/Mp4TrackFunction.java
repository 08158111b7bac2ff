/*
 * Bundles three single-argument transforms behind Guava's Function, chosen by kind and applied
 * with the stored target: 0 returns a media3 track unchanged, 1 lets an exoplayer2
 * FragmentedMp4Extractor modify a track, and any other kind escapes a string with an Escaper.
 */
package app.callbacks;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.escape.Escaper;

public final class Mp4TrackFunction implements Function {

   public final int kind;
   public final Object target;

   public Mp4TrackFunction(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final Object apply(Object obj) {
      switch (this.kind) {
         case 0:
         FragmentedMp4Extractor fragmentedMp4Extractor = (FragmentedMp4Extractor) this.target;
         Track track = (Track) obj;
         // Acts only as a null check: getClass throws NullPointerException if target is null,
         // otherwise the track passes through as is.
         fragmentedMp4Extractor.getClass();
         return track;
         case 1:
         return ( (com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) this.target)
            .modifyTrack( (com.google.android.exoplayer2.extractor.mp4.Track) obj);
         // target must be an Escaper and obj a String here; other types throw ClassCastException.
         default:
         return ( (Escaper) this.target).escape( (String) obj);
      }
   }
}
