/*
 * Runnable bound to one CameraX SurfaceEdge, with the step chosen by mode. Modes 0 and 2 call
 * edge.d(), mode 1 submits a mode-3 copy of itself to CameraXExecutors.d(), and mode 3 or higher
 * calls edge.e() unless the edge's o field is true.
 */
package app.callbacks;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;

import java.util.concurrent.Executor;

public final class SurfaceEdgeTask implements Runnable {
   public final int mode;
   public final SurfaceEdge edge;

   public SurfaceEdgeTask(SurfaceEdge surfaceEdge, int mode) {
      this.mode = mode;
      this.edge = surfaceEdge;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: {
            this.edge.d();
            return;
         }
         case 1: {
            this.edge.getClass();
            Executor executor = CameraXExecutors.d();
            // The mode-3 copy checks o only when it runs on that executor, so a value set in the
            // meantime still prevents e().
            executor.execute(new SurfaceEdgeTask(this.edge, 3));
            return;
         }
         case 2: {
            this.edge.d();
            return;
         }
         default: {
            if(!this.edge.o) {
               this.edge.e();
            }
         }
      }
   }
}
