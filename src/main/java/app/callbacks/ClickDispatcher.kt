/*
 * Dispatches clicks for several screens through one View.OnClickListener whose constructor fixes
 * an int kind and two untyped objects. onClick switches on kind, casts target and payload to the
 * types that branch expects and runs its action. A mismatched pairing compiles but throws
 * ClassCastException only at click time. Kinds 0 to 9 have their own branches and any other value
 * falls to the banner branch.
 */
package app.callbacks

import action.AuthSelectionAdapter
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import com.instabug.bug.invocation.invoker.ScreenRecordingFab
import com.instabug.library.screenshot.ExtraScreenshotHelper
import com.instabug.library.util.KeyboardUtils
import com.instabug.library.util.TimeUtils
import com.evdedex.api.response.types.DeliveryStatus
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFormInvitationViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsQuaraRaViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerVoiceViewHolder
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.background.QuaraRaManager
import com.evdedex.messaging.model.QuaraRaMetadata
import com.evdedex.messaging.model.Form
import com.valsaro.actions.ui.ActionsActivity
import com.valsaro.feature.quarara.ui.QuararaBanner

/** Shared click listener; [kind] selects which bound action runs on [target] and [payload]. */
class ClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        val adapter = target as AuthSelectionAdapter
        val holder = payload as AuthSelectionAdapter.AuthSelectionViewHolder
        val extra = AuthSelectionAdapter.AuthSelectionViewHolder.VIEW_TYPE
        // The old position is read before it is overwritten so both rows redraw; e.g. prev 2 and
        // clicked 5 rebind rows 2 and 5, then onItemClick(5) runs.
        val prev = adapter.selectedPosition
        adapter.selectedPosition = holder.adapterPosition
        adapter.notifyItemChanged(prev)
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.onItemClick(adapter.selectedPosition)
      }

      1 -> {
        com.google.android.material.snackbar.Snackbar.a(
          target as com.google.android.material.snackbar.Snackbar, payload as View.OnClickListener, v
        )
      }

      2 -> {
        val fab = target as ScreenRecordingFab
        val activity = payload as Activity
        // Runs only while fab.m is true and sets it false afterwards, so a repeated click does
        // nothing until m is set again.
        if (fab.m) {
          KeyboardUtils.a(activity)
          val cb = fab.D
          // The elapsed milliseconds since fab.z go through TimeUtils.millisToSeconds before
          // reaching D; the call is skipped when D is null.
          if (cb != null) cb.a(TimeUtils.millisToSeconds(System.currentTimeMillis() - fab.z))
          fab.m = false
          fab.y.removeCallbacks(fab.H)
        }
      }

      3 -> {
        ExtraScreenshotHelper.a(
          target as ExtraScreenshotHelper, payload as Activity
        )
      }

      4 -> {
        val fragment = target as FeedbackFragment
        val clicked = payload as View
        val extra = FeedbackFragment.v
        // The clicked view's tag must hold an Int, or the cast throws.
        val newRating = clicked.getTag() as Int
        // Clicking the view that already matches p skips O1 and N1.
        if (newRating != fragment.p) {
          fragment.p = newRating
          fragment.O1()
          fragment.N1()
        }
      }

      5 -> {
        val vh = target as AmsAgentFormInvitationViewHolder
        val invitationId = payload as String
        val extra = AmsAgentFormInvitationViewHolder.D
        val ctx = v.getContext()
        val lpMessaging = MessagingFactory.a().a
        // Both checks on b must pass; otherwise only the 2132023027 toast is shown.
        if (lpMessaging.b.d(invitationId as String) && lpMessaging.b.e(invitationId)) {
          // F(false) runs before the form lookup on every path that passes both checks.
          vh.F(false)
          val form = lpMessaging.d.f.a(vh.A)
          // A missing form and one for which t returns true take the same path: the same toast,
          // ABORTED status on the holder and g0 with DeliveryStatus.ABORTED.
          if (form == null) {
            LPLog.o("AmsAgentFormInvitationViewHolder", "form not found")
            Toast.makeText(ctx, 2132023033, Toast.LENGTH_LONG).show()
            vh.D(Form.FormStatus.ABORTED)
            MessagingFactory.a().a.d.g0(
              form, DeliveryStatus.ABORTED
            )
          } else if (lpMessaging.t(form.a)) {
            Toast.makeText(ctx, 2132023033, Toast.LENGTH_LONG).show()
            vh.D(Form.FormStatus.ABORTED)
            MessagingFactory.a().a.d.g0(
              form, DeliveryStatus.ABORTED
            )
          } else {
            // Only a found form that t rejects reaches j, with holder fields B and A around the
            // invitation id.
            lpMessaging.j(
              vh.B, invitationId as String, vh.A
            )
          }
        } else {
          Toast.makeText(ctx, 2132023027, Toast.LENGTH_LONG).show()
        }
      }

      6 -> {
        val vh = target as AmsQuaraRaViewHolder
        val meta = payload as QuaraRaMetadata
        val prevValue = AmsQuaraRaViewHolder.B
        // The task is posted with a 1000 ms delay, so the broadcast below is sent before it runs.
        val delayedTask = com.instabug.library.i(27, vh, meta)
        vh.v.postDelayed(delayedTask, 1000L)
        val bundle = Bundle()
        bundle.putBoolean("is_video", meta.c())
        bundle.putString("url", meta.g)
        bundle.putString("dialogId", meta.d)
        bundle.putBoolean("join", true)
        LocalBroadcast.a(bundle, "BROADCAST_QUARARA_WEBVIEW")
      }

      7 -> {
        val agentName = target as String
        val meta = payload as QuaraRaMetadata
        val prevValue = AmsQuaraRaViewHolder.B
        val bundle = Bundle()
        bundle.putBoolean("join", false)
        // Values come from the manager's record for this agent and dialog, not from meta; a null
        // result sends no broadcast.
        val current = QuaraRaManager.b(
          agentName, meta.d
        )
        if (current != null) {
          bundle.putString("url", current.g)
          // A "joined" status f sends endCall; every other status, null included, sends
          // declineCall.
          if ("joined" == current.f) bundle.putString(
            "action", "endCall"
          )
          else bundle.putString("action", "declineCall")
          bundle.putString("dialogId", current.d)
          LocalBroadcast.a(bundle, "BROADCAST_QUARARA_WEBVIEW")
        }
      }

      8 -> {
        AmsConsumerVoiceViewHolder.C(
          target as AmsConsumerVoiceViewHolder, payload as String
        )
      }

      9 -> {
        val navCtrl = target as NavController
        val actsAct = payload as ActionsActivity
        val extra = ActionsActivity.Companion
        val flag = navCtrl.v()
        // The activity finishes only when v() returns false.
        if (!flag) actsAct.finish()
      }

      else -> {
        // Any kind outside 0 to 9 reaches this branch.
        val banner = target as QuararaBanner
        val activity = payload as Activity
        QuararaBanner.showEndSessionDialog(banner, activity)
      }
    }
  }
}
