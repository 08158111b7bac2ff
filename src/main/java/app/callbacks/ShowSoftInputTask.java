/*
 * Asks the input method manager to show the soft keyboard for a view, packaged as a Runnable so it
 * can be posted to run later; the boolean result of showSoftInput is dropped.
 */
package app.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputTask implements Runnable {

   public final View view;

   public ShowSoftInputTask(View view) {
      this.view = view;
   }

   @Override
   public final void run() {
      View view = this.view;
      ((InputMethodManager) view.getContext().getSystemService("input_method"))
         .showSoftInput(view, 0);
   }
}
