/*
 * Acts as a Firebase ComponentFactory that routes component creation to heartbeat, performance,
 * remote config or crash reporting code, chosen by kind. The stored object is a Qualified for
 * kinds 0 to 2 and a CrashlyticsRegistrar for every other kind.
 */
package app.callbacks;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    public final int kind;
    public final Object registrar;

    public RegistrarFactory(Object obj, int i) {
        this.kind = i;
        this.registrar = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        int i = this.kind;
        Object obj = this.registrar;
        // A registrar of the wrong type for its kind is only detected when create runs, as a
        // ClassCastException. Any kind above 2 or below 0 takes the CrashlyticsRegistrar branch.
        switch (i) {
            case 0:
                return DefaultHeartBeatController.d((Qualified) obj, componentContainer);
            case 1:
                return FirebasePerfRegistrar.b((Qualified) obj, componentContainer);
            case 2:
                return RemoteConfigRegistrar.a((Qualified) obj, componentContainer);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) obj, componentContainer);
        }
    }
}
