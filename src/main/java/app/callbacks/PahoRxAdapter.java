/*
 * Adapts PahoManager's static callbacks to RxJava by implementing four functional interfaces at
 * once, with kind choosing the callback. Each interface method has its own switch and default, so
 * a kind only has its intended meaning under the interface it was created for: accept serves 0, 2,
 * 3, 4, 9, 10 and 11, apply serves 1, 5, 8 and 14, and test serves 6, 7 and 12. subscribe ignores
 * kind and always calls emitQueueOperation.
 */
package app.callbacks;

import com.meldalio.oneapp.commons.mqtt.data.Resource;
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class PahoRxAdapter implements Consumer, Function, Predicate, ObservableOnSubscribe {

   public final int kind;
   public final PahoManager manager;

   public PahoRxAdapter(PahoManager pahoManager, int i) {
      this.kind = i;
      this.manager = pahoManager;
   }

   /**
    * Kinds not listed fall to retryConnectOnNext; for example an instance of kind 6 used as a
    * Consumer calls retryConnectOnNext, not isConnectedStatus. The casts require Resource for 0
    * and 2, Throwable for 3, 4, 10 and 11, and Boolean for 9.
    */
   @Override
   public final void accept(Object obj) {
      switch (this.kind) {
         case 0:
         PahoManager.logQueueAddChange(this.manager, (Resource) obj);
         break;
         case 2:
         PahoManager.onQueueHeadRemoved(this.manager, (Resource) obj);
         break;
         case 3:
         PahoManager.onQueueOperationError(this.manager, (Throwable) obj);
         break;
         case 4:
         PahoManager.onQueueNotifyError(this.manager, (Throwable) obj);
         break;
         case 9:
         PahoManager.onQueueChangeNext(this.manager, (Boolean) obj);
         break;
         case 10:
         PahoManager.onChangesError(this.manager, (Throwable) obj);
         break;
         case 11:
         PahoManager.onBreakingError(this.manager, (Throwable) obj);
         break;
         default:
         PahoManager.retryConnectOnNext(this.manager, obj);
      }
   }

   @Override
   public final Object apply(Object obj) {
      switch (this.kind) {
         case 1:
         return PahoManager.peekQueueItem(this.manager, (Integer) obj);
         case 5:
         return PahoManager.reconnectIfStale(this.manager, (Boolean) obj);
         case 8:
         return PahoManager.queueOperationObservable(this.manager, (Boolean) obj);
         case 14:
         return PahoManager.logAppVisible(this.manager, obj);
         // Kinds not listed above reach reobserveConnection, whose return value becomes the mapped
         // item in the stream.
         default:
         return PahoManager.reobserveConnection(this.manager, obj);
      }
   }

   @Override
   public final void subscribe(ObservableEmitter observableEmitter) {
      // Observable.create calls this once per subscription, so each subscriber gets its own
      // emitter.
      PahoManager.emitQueueOperation(this.manager, observableEmitter);
   }

   @Override
   public final boolean test(Object obj) {
      // Kinds not listed reach isNotConnectedAppVisible; used as a filter, a false result drops
      // the item.
      switch (this.kind) {
         case 6:
         return PahoManager.isConnectedStatus(this.manager, (Boolean) obj);
         case 7:
         return PahoManager.isQueueChangesNotRunning(this.manager, (Boolean) obj);
         case 12:
         return PahoManager.isNotConnected(this.manager, obj);
         default:
         return PahoManager.isNotConnectedAppVisible(this.manager, obj);
      }
   }
}
