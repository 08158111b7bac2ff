/*
 * Forwards observer updates into static handlers on NALActivity, one Observer instance per kind,
 * each handler getting the activity as its first argument. The kind also fixes the cast: kinds 0,
 * 1, 2 and 7 expect Boolean, 3 and 4 Throwable, 5 and 8 AuthCodeResponse, 6 and 9
 * AccessTokenResponse, and 10 and every other value String.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.nalactivitysdk.NALActivity;

public final class NalObserver implements Observer {

   public final int kind;
   /**
    * Held strongly by this observer for as long as the observer itself is referenced.
    */
   public final NALActivity activity;

   public NalObserver(NALActivity nALActivity, int i) {
      this.kind = i;
      this.activity = nALActivity;
   }

   @Override
   public final void onChanged(Object obj) {
      // A value of the wrong type for the kind throws ClassCastException; a null value passes the
      // cast and reaches the handler as null.
      switch (this.kind) {
         case 0:
         NALActivity.P1(this.activity, (Boolean) obj);
         break;
         case 1:
         NALActivity.v1(this.activity, (Boolean) obj);
         break;
         case 2:
         NALActivity.q1(this.activity, (Boolean) obj);
         break;
         case 3:
         NALActivity.x1(this.activity, (Throwable) obj);
         break;
         case 4:
         NALActivity.K1(this.activity, (Throwable) obj);
         break;
         case 5:
         NALActivity.d1(this.activity, (AuthCodeResponse) obj);
         break;
         case 6:
         NALActivity.G1(this.activity, (AccessTokenResponse) obj);
         break;
         case 7:
         NALActivity.A1(this.activity, (Boolean) obj);
         break;
         case 8:
         NALActivity.H1(this.activity, (AuthCodeResponse) obj);
         break;
         case 9:
         NALActivity.M1(this.activity, (AccessTokenResponse) obj);
         break;
         case 10:
         NALActivity.u1(this.activity, (String) obj);
         break;
         default:
         NALActivity.j1(this.activity, (String) obj);
      }
   }
}
