/*
 * Lets one AutomationEngine react to both an in-app message delegate callback and network
 * connectivity changes, and in some cases calls the engine's e method.
 */
package app.callbacks;

import com.urbanairship.automation.AutomationEngine;
import com.urbanairship.automation.NetworkMonitor;
import com.urbanairship.iam.InAppMessageManager;

public final class AutomationListener implements NetworkMonitor.ConnectionListener, InAppMessageManager.Delegate {
    public final AutomationEngine engine;

    public AutomationListener(AutomationEngine automationEngine) {
        this.engine = automationEngine;
    }

    @Override // com.urbanairship.iam.InAppMessageManager.Delegate
    public final void a() {
        // The delegate callback a calls e with no condition.
        this.engine.e();
    }

    @Override // com.urbanairship.automation.NetworkMonitor.ConnectionListener
    public final void Z(boolean z) {
        AutomationEngine automationEngine = this.engine;
        // Only a restored connection (z true) calls e. On false, the engine is only checked for
        // null.
        if (z) {
            automationEngine.e();
        } else {
            automationEngine.getClass();
        }
    }
}
