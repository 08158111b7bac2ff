/*
 * Drives the session's on-screen UI: consent prompts for starting a session and for remote
 * control, and red warning overlays shown while a session is active. It registers itself as a
 * session listener and activity observer at construction, so session updates and activity switches
 * both call back in to re-sync the UI against the current activity from ActivityWatcher. Each
 * prompt goes to an app-supplied delegate from QuararaIO when one is registered. Otherwise it is
 * shown as a built-in dialog fragment, tracked in a field so it is shown once and dismissed when
 * no longer needed. Overlay views are kept in overlayViews so each refresh removes the old set
 * before adding a new one.
 */
package io.quarara;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import app.callbacks.LayoutChangeListener;

import io.quarara.ui.RemoteControlConsentDialogFragment;
import io.quarara.ui.SessionConsentDialogFragment;

final class SessionUIManager
    extends SessionContextModule
    implements Session.Listener, ActivityWatcher.Observer, LifecycleObserver {
  /**
   * Non-null while the built-in session consent dialog has been created and not yet cleared; this
   * stops a second dialog being shown on each update.
   */
  public SessionConsentDialogFragment consentDialog;
  public RemoteControlConsentDialogFragment remoteControlConsentDialog;
  /**
   * Set once a delegate has been given the session request, so repeated updates in the authorizing
   * state do not call the delegate again.
   */
  public boolean authorizationPrompted;
  /**
   * Overlay views most recently stored by updateSessionControls, or null when none are held;
   * removeOverlays detaches them and clears this.
   */
  public View overlayViews[];
  public final WindowFocusListener windowFocusListener = new WindowFocusListener(this, 1);

  public SessionUIManager(final Application application, final Session session) {
    super(application, session);

    // Registering here means every later session update and activity change reaches this object
    // without further setup.
    session.addListener(this);
    ActivityWatcher.addObserver(this);
  }

  /**
   * Shows or clears the session consent prompt based on status: only "authorizing" leads to a
   * prompt, and any other status dismisses and forgets the built-in dialog.
   */
  public final void updateConsentPrompt(final Session session) {
    if ("authorizing".equals(session.getStatus())) {
      final Activity activity = ActivityWatcher.getCurrentActivity();
      final QuararaIO.SessionRequestDelegate delegate =
          QuararaIO.instance.getDelegate(QuararaIO.SessionRequestDelegate.class);

      if (delegate != null) {
        if (activity != null) {
          if (!this.authorizationPrompted) {
            delegate.handleSessionRequest(activity, session);
          }

          // Set only when an activity exists, so an update made while no activity is current still
          // leaves a later update its chance to call the delegate.
          this.authorizationPrompted = true;
        }
      } else {
        if (activity == null) {
          // With no delegate and no activity there is nowhere to show the dialog, so QuararaIO is
          // told the prompt cannot be shown.
          QuararaIO.instance.onConsentPromptUnavailable();
        } else if (this.consentDialog == null) {
          final SessionConsentDialogFragment consentDialog = new SessionConsentDialogFragment();
          this.consentDialog = consentDialog;

          final FragmentManager fragmentManager = activity.getFragmentManager();
          final FragmentTransaction ft = fragmentManager.beginTransaction();
          final Fragment prev =
              fragmentManager.findFragmentByTag("quarara-consent-prompt");

          // Removing any fragment left under the same tag in the same transaction keeps a single
          // consent dialog on screen.
          if (prev != null) {
            ft.remove(prev);
          }

          consentDialog.show(ft, "quarara-consent-prompt");
        }
      }
    } else {
      final Fragment dialog = this.consentDialog;

      if (dialog != null) {
        // dismiss is only called on an attached fragment; the field is cleared either way so a
        // later authorizing status can create a fresh dialog.
        if (dialog.isAdded()) {
          this.consentDialog.dismiss();
        }

        this.consentDialog = null;
      }
    }
  }

  /**
   * Same pattern as the consent prompt, for remote control: shown while the session has not ended
   * and remote control is Requested, otherwise cleared. Unlike the consent prompt, the delegate is
   * called on every update in that state, and nothing happens when there is no current activity.
   */
  public final void updateRemoteControlPrompt(final Session session) {
    if (!session.isEnded()
        && (session.getRemoteControl()
            == Session.RemoteControlState.Requested)) {
      if (ActivityWatcher.getCurrentActivity() != null) {
        final Activity activity = ActivityWatcher.getCurrentActivity();

        final QuararaIO.RemoteControlRequestDelegate delegate =
            QuararaIO.instance.getDelegate(QuararaIO.RemoteControlRequestDelegate.class);

        if (delegate != null) {
          delegate.handleRemoteControlRequest();
        } else if (this.remoteControlConsentDialog == null) {
          final RemoteControlConsentDialogFragment consentDialog =
              new RemoteControlConsentDialogFragment();
          this.remoteControlConsentDialog = consentDialog;

          final FragmentManager fragmentManager = activity.getFragmentManager();
          final FragmentTransaction ft = fragmentManager.beginTransaction();
          final Fragment prev =
              fragmentManager.findFragmentByTag("quarara-remote-control-consent-prompt");

          if (prev != null) {
            ft.remove(prev);
          }

          consentDialog.show(ft, "quarara-remote-control-consent-prompt");
        }
      }
    } else {
      final Fragment dialog = this.remoteControlConsentDialog;

      if (dialog != null) {
        if (dialog.isAdded()) {
          this.remoteControlConsentDialog.dismiss();
        }

        this.remoteControlConsentDialog = null;
      }
    }
  }

  /**
   * Builds a single red bar spanning the window's width whose height equals the top of the
   * window's visible display frame, so it covers the strip above that frame; for example a frame
   * top of 72 px gives a 72-px bar.
   */
  public static View[] createTopOverlay(final Activity activity) {
    final Rect displayBounds = new Rect();
    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayBounds);

    final View overlayBar = new TextView(activity);

    final int height = displayBounds.top;

    final FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);

    overlayBar.setBackgroundColor(0xffff0000);
    overlayBar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    overlayBar.setLayoutParams(layoutParams);
    overlayBar.addOnLayoutChangeListener(new LayoutChangeListener());

    return new View[] {overlayBar};
  }

  /**
   * Shows or hides the active-session indicators and keeps the running QuararaService's session
   * flag in step with the session.
   */
  public final void updateSessionControls(final Activity activity, final Session session) {
    if (session.isActive()) {
      if (!QuararaService.isDisabled() && QuararaService.isRunning()) {
        QuararaService.setSessionActive(QuararaInitProvider.getAppContext(), true);
      }

      final QuararaIO.SessionControlsDelegate delegate =
          QuararaIO.instance.getDelegate(QuararaIO.SessionControlsDelegate.class);

      if (delegate != null) {
        delegate.showSessionControls(activity, session);
      } else if (activity != null) {
        // Old overlays are removed first so repeated updates never stack a second set on the decor
        // view.
        this.removeOverlays();

        final View[] overlay;

        if (activity.isInMultiWindowMode()) {
          // On API 30 and above, a multi-window activity whose window bounds start at the top edge
          // of the screen gets the same single top bar as full screen; other split positions get a
          // thin frame on all four sides.
          if (Build.VERSION.SDK_INT >= 30
              && activity.getWindowManager().getCurrentWindowMetrics().getBounds().top == 0) {
            overlay = createTopOverlay(activity);
          } else {
            // For split screen, provide overlays on the left, top, right, and bottom of the
            // activity
            int WARNING_BAR_THICKNESS_DP = 6;

            final Rect displayBounds = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayBounds);

            final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // With density 2.625 this is 6 * 2.625 = 15.75, truncated by the cast to 15 px.
            int WARNING_BAR_THICKNESS_PX =
                (int) (WARNING_BAR_THICKNESS_DP * metrics.density);

            // Left overlay
            final View overlayLeft = new TextView(activity);
            final FrameLayout.LayoutParams leftParams =
                new FrameLayout.LayoutParams(
                    WARNING_BAR_THICKNESS_PX, FrameLayout.LayoutParams.MATCH_PARENT);
            leftParams.gravity = Gravity.LEFT;
            overlayLeft.setBackgroundColor(0xffff0000);
            overlayLeft.setLayoutParams(leftParams);

            // Top overlay
            final View overlayTop = new TextView(activity);
            final FrameLayout.LayoutParams topParams =
                new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, WARNING_BAR_THICKNESS_PX);
            topParams.gravity = Gravity.TOP;
            overlayTop.setBackgroundColor(0xffff0000);
            overlayTop.setLayoutParams(topParams);

            // Right overlay
            final View overlayRight = new TextView(activity);
            final FrameLayout.LayoutParams rightParams =
                new FrameLayout.LayoutParams(
                    WARNING_BAR_THICKNESS_PX, FrameLayout.LayoutParams.MATCH_PARENT);
            rightParams.gravity = Gravity.RIGHT;
            overlayRight.setBackgroundColor(0xffff0000);
            overlayRight.setLayoutParams(rightParams);

            // Bottom overlay
            final View overlayBottom = new TextView(activity);
            final FrameLayout.LayoutParams bottomParams =
                new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, WARNING_BAR_THICKNESS_PX);
            bottomParams.gravity = Gravity.BOTTOM;
            overlayBottom.setBackgroundColor(0xffff0000);
            overlayBottom.setLayoutParams(bottomParams);

            overlay = new View[] {overlayLeft, overlayTop, overlayRight, overlayBottom};
          }
        } else {
          overlay = createTopOverlay(activity);
        }

        this.overlayViews = overlay;

        // Overlays go onto the decor view of the activity ActivityWatcher reports as current; if
        // there is none, overlayViews is still set but nothing is attached.
        final Activity currentActivity = ActivityWatcher.getCurrentActivity();
        final ViewGroup decorView =
            currentActivity == null ? null : (ViewGroup) currentActivity.getWindow().getDecorView();

        if (decorView != null) {
          for (final View o : this.overlayViews) {
            decorView.addView(o);
            // bringToFront keeps each overlay above the activity content already in the decor
            // view.
            o.bringToFront();
          }
        }
      }
    } else {
      if (!QuararaService.isDisabled() && QuararaService.isRunning()) {
        QuararaService.setSessionActive(QuararaInitProvider.getAppContext(), false);
      }

      final QuararaIO.SessionControlsDelegate delegate =
          QuararaIO.instance.getDelegate(QuararaIO.SessionControlsDelegate.class);

      if (delegate != null) {
        delegate.hideSessionControls(activity, session);
      }

      // Overlays are removed whether or not a delegate handled hiding.
      this.removeOverlays();
    }
  }

  /**
   * Dismisses both built-in dialogs if attached and clears their fields when the session stops;
   * overlays are left to updateSessionControls.
   */
  @Override
  public final void onSessionStopped(final Session session) {
    if (this.consentDialog != null) {
      if (this.consentDialog.isAdded()) {
        this.consentDialog.dismiss();
      }

      this.consentDialog = null;
    }

    if (this.remoteControlConsentDialog != null) {
      if (this.remoteControlConsentDialog.isAdded()) {
        this.remoteControlConsentDialog.dismiss();
      }

      this.remoteControlConsentDialog = null;
    }
  }

  @Override
  public final void onSessionUpdated(final Session session) {
    // Prompts are refreshed before the full-device request and the controls, the same three
    // updates made on an activity change.
    this.updateConsentPrompt(session);
    this.updateRemoteControlPrompt(session);

    final Activity activity = ActivityWatcher.getCurrentActivity();

    if (!session.isEnded()
        && (session.getFullDevice() == Session.FullDeviceState.Requested)) {
      final QuararaIO.FullDeviceRequestDelegate delegate =
          QuararaIO.instance.getDelegate(QuararaIO.FullDeviceRequestDelegate.class);

      // Without a delegate, or without an activity for it to use, the full-device request is
      // granted at once by setting the state to On.
      if (delegate != null && activity != null) {
        delegate.handleFullDeviceRequest();
      } else {
        session.setFullDevice(
            Session.FullDeviceState.On);
      }
    }

    this.updateSessionControls(ActivityWatcher.getCurrentActivity(), session);
  }

  @Override
  public final void onActivityChanged(final Activity curr, final Activity prev) {
    final Session session = this.session;

    // A non-null curr with a null prev means an activity appeared after none was current, so the
    // service's session flag is resynced to the session's state.
    if (curr != null && prev == null && !QuararaService.isDisabled()) {
      if (session.isActive()) {
        if (QuararaService.isRunning()) {
          QuararaService.setSessionActive(QuararaInitProvider.getAppContext(), true);
        }
      } else {
        if (QuararaService.isRunning()) {
          QuararaService.setSessionActive(QuararaInitProvider.getAppContext(), false);
        }
      }
    }

    this.updateSessionControls(curr, session);
    this.updateConsentPrompt(session);
    this.updateRemoteControlPrompt(session);

    final WindowFocusListener windowFocusListener = this.windowFocusListener;

    // The focus listener follows the current activity: it is detached from the previous window and
    // attached to the new one.
    if (prev != null) {
      final ViewTreeObserver observer = prev.getWindow().getDecorView().getViewTreeObserver();
      observer.removeOnWindowFocusChangeListener(windowFocusListener);
    }

    if (curr != null) {
      // Remove first so the listener is never registered twice
      final ViewTreeObserver observer = curr.getWindow().getDecorView().getViewTreeObserver();
      observer.removeOnWindowFocusChangeListener(windowFocusListener);
      observer.addOnWindowFocusChangeListener(windowFocusListener);
    }
  }

  /**
   * Detaches every stored overlay from its parent and forgets the array; it does nothing when no
   * overlays are stored, so it can be called repeatedly.
   */
  public final void removeOverlays() {
    final View overlayViews[] = this.overlayViews;
    if (overlayViews == null) {
      return;
    }

    for (final View overlayView : overlayViews) {
      // A view that was never attached has no parent and is skipped.
      final ViewGroup parent = (ViewGroup) overlayView.getParent();

      if (parent != null) {
        parent.removeView(overlayView);
      }
    }

    this.overlayViews = null;
  }

}
