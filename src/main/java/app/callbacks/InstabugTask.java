/*
 * Runnable that carries one target object and performs a different Instabug SDK step depending on
 * mode. Mode 0 passes a Context to com.instabug.library.d.h().b. Mode 1 sets the bug-reporting
 * welcome message state through reflection. Mode 2 hands off the head of a PresentationManager's
 * screen list when conditions allow. Any other mode calls d() on a com.instabug.library.h target.
 * The target's type must match the mode, or run throws ClassCastException.
 */
package app.callbacks;

import android.content.Context;

import com.instabug.bug.BugReporting;
import com.instabug.library.Instabug;
import com.instabug.library.PresentationManager;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.ui.onboarding.WelcomeMessage;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class InstabugTask implements Runnable {
   public final int mode;
   public final Object target;

   public InstabugTask(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: {
            Context context = (Context)this.target;
            com.instabug.library.d.h().b(context);
            return;
         }
         case 1: {
            WelcomeMessage.State state = (WelcomeMessage.State)this.target;
            try {
               // The enum state is first converted to the int that setWelcomeMessageState takes as
               // its only parameter.
               int stateValue = com.instabug.library.ui.onboarding.utils.a_2.a(state);
               Method method = BugReporting.class.getDeclaredMethod("setWelcomeMessageState", Integer.TYPE);
               // Access checks are lifted only around the call; if invoke throws,
               // setAccessible(false) is skipped.
               method.setAccessible(true);
               method.invoke(BugReporting.class, stateValue);
               method.setAccessible(false);
            }
            catch(Exception e) {
               // Any failure, whether in lookup, access or the call itself, is caught and passed
               // to SerializerUtil.u with a message and the IBG-Core tag; nothing is rethrown.
               SerializerUtil.u(e, new StringBuilder("something went wrong while calling by reflection class not found "), "IBG-Core");
            }
            return;
         }
         case 2: {
            PresentationManager manager = (PresentationManager)this.target;
            manager.getClass();
            boolean notBusy = InstabugCore.x();
            ArrayList screens = manager.a;
            StringBuilder message = new StringBuilder("screensList.size(): ");
            message.append(screens.size());
            // The list size and the InstabugCore.x result are passed to InstabugSDKLogger.g on
            // every run, even when nothing is handed off.
            InstabugSDKLogger.g("IBG-Core", message.toString());
            InstabugSDKLogger.g("IBG-Core", "InstabugCore.foregroundNotBusy(): " + notBusy);
            // The head of the list is handed off only when the list is not empty and both
            // InstabugCore.x and Instabug.i return true; otherwise it stays for a later run.
            if(!screens.isEmpty() && notBusy && Instabug.i()) {
                // The head's class name goes into manager.c before the head is removed and passed
                // to PoolProvider.q, so the list shrinks by one per hand-off.
                manager.c = ((Object)screens.get(0)).getClass().getName();
                PoolProvider.q(((Runnable)screens.remove(0)));
            }
            return;
         }
         default: {
            ((com.instabug.library.h)this.target).d();
         }
      }
   }
}
