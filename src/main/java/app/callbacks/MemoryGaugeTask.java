/*
 * Defers a Firebase Performance memory-gauge step as a Runnable, pairing the collector with a
 * Timer supplied at construction; kind 0 runs MemoryGaugeCollector.a and any other kind runs b,
 * both given the collector and that timer.
 */
package app.callbacks;

import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;

public final class MemoryGaugeTask implements Runnable {

   public final int kind;
   public final MemoryGaugeCollector collector;
   public final Timer timer;

   public MemoryGaugeTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int i) {
      this.kind = i;
      this.collector = memoryGaugeCollector;
      this.timer = timer;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
         MemoryGaugeCollector.a(this.collector, this.timer);
         break;
         default:
         MemoryGaugeCollector.b(this.collector, this.timer);
      }
   }
}
