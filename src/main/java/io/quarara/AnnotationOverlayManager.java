/*
 * Keeps an in-app annotation overlay attached to the current activity while the session is active
 * and routes agent events to it. Session, activity and window-focus callbacks go through
 * showOverlay and removeOverlay, which change the overlay and the watched activity together under
 * the instance lock. Display changes reattach the existing overlay directly. Drawing, laser and
 * touch events are checked against the session's capabilities and drawn on the overlay. Laser and
 * drawing events are also broadcast inside the app for a full-device overlay, whether or not an
 * in-app overlay exists.
 */
package io.quarara;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

final class AnnotationOverlayManager extends SessionContextModule
    implements ActivityWatcher.Observer,
        Session.Listener,
        StreamProtocol.Listener,
        ViewTreeObserver.OnWindowFocusChangeListener,
        DisplayManager.DisplayListener {
  /**
   * Null whenever no overlay is shown; it is replaced whenever showOverlay receives a different
   * activity.
   */
  public AnnotationOverlay annotationOverlay;
  /**
   * The activity whose decor view currently has this object as its focus listener; change it only
   * through watchFocus, so that listener registration stays paired with it.
   */
  public Activity activity;
  /**
   * The last seen display id and real pixel size, compared in onDisplayChanged to skip events that
   * change nothing.
   */
  public int displayId, displayWidth, displayHeight;

  public AnnotationOverlayManager(Application application, Session session) {
    super(application, session);

    session.addListener(this);

    ActivityWatcher.addObserver(this);
    DisplayManager displayManager = getDisplayManager();
    // Display callbacks are delivered on the main looper, so onDisplayChanged can touch the
    // overlay's views safely.
    displayManager.registerDisplayListener(this, new Handler(Looper.getMainLooper()));

    Display defaultDisplay =
        ((WindowManager) application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    // Real metrics cover the full physical screen, including system bars, which matches the
    // full-screen scaling the overlay uses.
    defaultDisplay.getRealMetrics(metrics);
    this.displayId = defaultDisplay.getDisplayId();
    this.displayWidth = metrics.widthPixels;
    this.displayHeight = metrics.heightPixels;
  }

  @Override
  public void onSessionUpdated(Session session) {
    // The full-device overlay state is updated on every session change, and the in-app overlay is
    // then shown or refreshed on the foreground activity.
    FullDeviceOverlayAccessibility.update(application, session);
    Activity current = ActivityWatcher.currentActivity();
    if (current != null) {
      showOverlay(current);
    }
  }

  @Override
  public void onSessionEnded(Session session) {
    FullDeviceOverlayAccessibility.update(application, session);
    removeOverlay();
  }

  @Override
  public void onActivityChanged(Activity from, Activity to) {
    // The overlay goes on the first argument only while that activity is live and not being
    // recreated; in every other case the overlay is removed.
    if (from != null
        && !from.isFinishing()
        && !from.isDestroyed()
        && !from.isChangingConfigurations()) {
      showOverlay(from);
    } else {
      removeOverlay();
    }
  }

  @Override
  public void onAgentEvent(Session session, AgentEvent event) {
    // Overlay drawing happens only when an in-app overlay exists; events that arrive while none is
    // shown are not drawn in the app.
    if (annotationOverlay != null) {
      String[] capabilities = session.capabilities();
      if (event instanceof Drawing) {
        if (SessionCapabilities.isNotAllowed("drawing", capabilities)) {
          Log.w("QuararaIO", "Capability 'drawing' not allowed.");
        } else {
          annotationOverlay.showDrawing((Drawing) event);
        }
      } else if (event instanceof Laser) {
        if (SessionCapabilities.isNotAllowed("laser", capabilities)) {
          Log.w("QuararaIO", "Capability 'laser' not allowed.");
        } else {
          annotationOverlay.showLaser((Laser) event);
        }
      } else if (event instanceof Touch) {
        if (SessionCapabilities.isNotAllowed("pointer", capabilities)) {
          Log.w("QuararaIO", "Capability 'pointer' not allowed.");
        } else {
          Touch touch = (Touch) event;
          Display defaultDisplay = annotationOverlay.getWindowManager().getDefaultDisplay();
          DisplayMetrics metrics = new DisplayMetrics();
          defaultDisplay.getRealMetrics(metrics);
          // Normalized touch coordinates are scaled to real screen pixels and then shifted into
          // overlay coordinates; for example, (0.5, 0.25) on a 1080x2400 screen is (540, 600), or
          // (540, 520) if the overlay starts 80 pixels down.
          PointF touchPosition =
              new PointF(
                  (float) ((double) touch.position.x * metrics.widthPixels),
                  (float) ((double) touch.position.y * metrics.heightPixels));
          int[] location = new int[2];
          annotationOverlay.laserPointerView.getLocationOnScreen(location);
          touchPosition.x -= (float) location[0];
          touchPosition.y -= (float) location[1];
          AgentTouchesView touchesView = annotationOverlay.agentTouchesView;
          if (touch.type.equalsIgnoreCase("touchstart")) {
            View view = new AgentTouchesView.AgentTouch(touchesView.getContext());
            touchesView.touchViews.put(touch.id, view);
            // Each indicator is an 80x80 pixel child of the touches layer.
            touchesView.addView(view, 80, 80);
            // Center the new touch indicator once it has been laid out.
            view.post(
                () -> {
                  view.setX(touchPosition.x - view.getWidth() / 2);
                  view.setY(touchPosition.y - view.getHeight() / 2);
                });
          } else if (touch.type.equalsIgnoreCase("touchmove")) {
            View view = (AgentTouchesView.AgentTouch) touchesView.touchViews.get(touch.id);
            // Unknown ids are ignored, such as moves whose touchstart came while the pointer
            // capability was off or before the overlay existed.
            if (view != null) {
              view.setX(touchPosition.x - view.getWidth() / 2);
              view.setY(touchPosition.y - view.getHeight() / 2);
            }
          } else if (touch.type.equalsIgnoreCase("touchend")) {
            AgentTouchesView.AgentTouch touchView =
                (AgentTouchesView.AgentTouch) touchesView.touchViews.get(touch.id);
            if (touchView != null) {
              touchesView.removeView(touchView);
              touchesView.touchViews.remove(touch.id);
            }
          }
        }
      }
    }
    // This second pass runs regardless of the in-app overlay and forwards only laser and drawing
    // events to a full-device overlay receiver; touches are never broadcast.
    String[] capabilities = session.capabilities();
    if (event instanceof Laser) {
      if (SessionCapabilities.isNotAllowed("laser", capabilities)) {
        Log.w("QuararaIO", "Capability 'laser' not allowed.");
      } else {
        Laser laser = (Laser) event;
        Intent intent = new Intent("io.quarara.FULL_DEVICE_OVERLAY");
        // Restricting the intent to this app's package limits delivery to this app's own
        // receivers.
        intent.setPackage(application.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("action", "laser");
        bundle.putString("display", laser.display);
        bundle.putString("state", laser.state);
        PointF position = laser.position;
        // The x and y extras are present only when the event has a position, so receivers must
        // handle their absence.
        if (position != null) {
          bundle.putFloat("x", position.x);
          bundle.putFloat("y", position.y);
        }
        intent.putExtras(bundle);
        application.sendBroadcast(intent);
      }
    } else if (event instanceof Drawing) {
      if (SessionCapabilities.isNotAllowed("drawing", capabilities)) {
        Log.w("QuararaIO", "Capability 'drawing' not allowed.");
      } else {
        Drawing drawing = (Drawing) event;
        Intent intent = new Intent("io.quarara.FULL_DEVICE_OVERLAY");
        intent.setPackage(application.getPackageName());
        Bundle bundle = new Bundle();
        bundle.putString("action", "drawing");
        bundle.putString("display", drawing.display);
        byte[] image = drawing.image;
        if (image != null) {
          bundle.putByteArray("image", image);
        }
        PointF position = drawing.position;
        if (position != null) {
          bundle.putFloat("x", position.x);
          bundle.putFloat("y", position.y);
        }
        // Width and height are always sent, even when there is no image or position.
        bundle.putFloat("width", drawing.width);
        bundle.putFloat("height", drawing.height);
        intent.putExtras(bundle);
        application.sendBroadcast(intent);
      }
    }
  }

  public final synchronized void showOverlay(Activity activity) {
    // With an inactive session no overlay is created or refreshed, even for a new activity.
    if (!session.isActive()) {
      return;
    }

    // A different activity gets a fresh overlay, with the old window removed and the focus
    // listener moved first; for the same activity only the window is refreshed.
    if (this.activity != activity) {
      removeOverlay();
      watchFocus(activity);
      annotationOverlay = new AnnotationOverlay(activity);
    }

    if (annotationOverlay != null) {
      annotationOverlay.reattach();
    }
  }

  public final synchronized void removeOverlay() {
    if (annotationOverlay != null) {
      // The shown drawing is cleared before the window is detached and the reference is dropped.
      annotationOverlay.drawingView.setImageResource(android.R.color.transparent);
      if (annotationOverlay.getParent() != null) {
        WindowManager windowManager = annotationOverlay.activity.getWindowManager();
        windowManager.removeViewImmediate(annotationOverlay);
      }
      annotationOverlay = null;
    }
    // Detaching the focus listener also resets the watched activity to null, so showOverlay treats
    // any next activity as new.
    watchFocus(null);
  }

  /**
   * The listener is removed from the old decor view before the field changes; reassigning first
   * would leave it registered on an activity that is no longer tracked.
   */
  public final void watchFocus(Activity activity) {
    if (this.activity != null) {
      ViewTreeObserver viewTreeObserver =
          this.activity.getWindow().getDecorView().getViewTreeObserver();
      viewTreeObserver.removeOnWindowFocusChangeListener(this);
    }
    this.activity = activity;
    if (this.activity != null) {
      ViewTreeObserver viewTreeObserver =
          this.activity.getWindow().getDecorView().getViewTreeObserver();
      viewTreeObserver.addOnWindowFocusChangeListener(this);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    Activity target = this.activity;
    // Calling removeOverlay() may reset the watched activity.
    removeOverlay();
    if (target != null) {
      // Rebuilding after every focus change adds the overlay window again, which puts it back
      // above windows added since it was last attached.
      showOverlay(target);
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {}

  @Override
  public void onDisplayRemoved(int displayId) {}

  @Override
  public void onDisplayChanged(int displayId) {
    Display display = getDisplayManager().getDisplay(displayId);

    // Displays that can no longer be looked up are ignored.
    if (display == null) return;

    DisplayMetrics metrics = new DisplayMetrics();
    display.getRealMetrics(metrics);

    // For example, a rotation from 1080x2400 to 2400x1080 keeps the id but changes the size, so it
    // passes this check and the overlay is reattached.
    if (this.displayId == displayId
        && this.displayWidth == metrics.widthPixels
        && this.displayHeight == metrics.heightPixels) {
      return;
    }

    this.displayId = displayId;
    this.displayWidth = metrics.widthPixels;
    this.displayHeight = metrics.heightPixels;

    // Remove the overlay and re-add it with the new configuration.
    if (annotationOverlay != null) {
      annotationOverlay.drawingView.setImageResource(android.R.color.transparent);
      if (annotationOverlay.getParent() != null) {
        WindowManager windowManager = annotationOverlay.activity.getWindowManager();
        windowManager.removeViewImmediate(annotationOverlay);
      }

      annotationOverlay.reattach();
    }
  }
}
