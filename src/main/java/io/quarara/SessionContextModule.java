/*
 * Base for session-scoped helpers: it holds the application and session given at construction, and
 * offers the display manager looked up from the application's system services.
 */
package io.quarara;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;

abstract class SessionContextModule {
  public final Application application;
  public final Session session;

  public SessionContextModule(final Application application, final Session session) {
    this.application = application;
    this.session = session;
  }

  public final DisplayManager getDisplayManager() {
    return (DisplayManager) this.application.getSystemService(Context.DISPLAY_SERVICE);
  }
}
