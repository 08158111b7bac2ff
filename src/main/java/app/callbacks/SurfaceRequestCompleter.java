/*
 * VideoOutput that answers each SurfaceRequest by calling its c() method and nothing else.
 */
package app.callbacks;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.video.VideoOutput;

public final class SurfaceRequestCompleter implements VideoOutput {
   @Override
   public final void a(SurfaceRequest surfaceRequest) {
      surfaceRequest.c();
   }
}
