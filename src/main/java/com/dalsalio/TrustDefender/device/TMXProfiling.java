/*
 * Provides a lazily created singleton profiler that listens for screen on and off broadcasts and
 * sets up optional modules. getInstance builds the instance together with the shared
 * ModuleRegistry that configure later reads. configure resets running, cancels any earlier timer
 * and loads module initializers. It keeps each module whose type is supported and available, then
 * calls that module's init method with a type-specific capability map. Modules that report TRUE or
 * NATIVE_BLOCKED have their flag value ORed into the registry's moduleFlags, and the rest are
 * logged as failures.
 */
package com.dalsalio.TrustDefender.device;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Pair;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class TMXProfiling extends ProfilingBase {
    public static final String TAG = LogUtil2.getTag(TMXProfiling.class);
    /**
     * Volatile so the unsynchronized first null check in getInstance never sees a partly built
     * object from another thread.
     */
    public static volatile TMXProfiling instance = null;
    /**
     * Read by the timer task on the timer's thread, so it is volatile for that thread to see
     * writes made here.
     */
    public volatile boolean running = true;
    /**
     * Set in configure; zero or below means registerReceivers registers nothing.
     */
    public int screenOffTimeout;
    /**
     * Cancelled at the start of each configure call; it is not created in this class.
     */
    public Timer timer;

    public TMXProfiling() {
        super(new ProfilingSettings(), new ProfilingTaskFactory(), new ProfilingDelegate());
    }

    public static TMXProfiling getInstance() {
        if (instance == null) {
            synchronized (TMXProfiling.class) {
                if (instance == null) {
                    TMXProfiling created = new TMXProfiling();
                    // The registry is assigned before the volatile write of instance, so any
                    // thread that sees a non-null instance also sees this registry.
                    sharedRegistry = new ModuleRegistry();
                    instance = created;
                }
            }
        }
        return instance;
    }

    @Override
    public final void registerReceivers(ContextHolder contextHolder) {
        if (screenOffTimeout > 0) {
            // A missing holder or context is logged under the receiver's tag, and no receiver is
            // registered.
            if (contextHolder == null || contextHolder.context == null) {
                LogUtil2.log(ScreenStateReceiver.TAG, "Null context");
                return;
            }
            Context context = contextHolder.context;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            context.registerReceiver(new ScreenStateReceiver(this), intentFilter);
        }
    }

    @Override
    public final void configure(TMXConfig tMXConfig) {
        Context context;
        // Setting running first means a timer task that fires during configuration leaves
        // profilingEnabled alone.
        this.running = true;
        this.screenOffTimeout = validateInt(tMXConfig.screenOffTimeout, TMXConfig.screenOffTimeoutLimit, "screenOffTimeout");
        // Cancelling drops any tasks still scheduled on the earlier timer, so they cannot fire
        // after reconfiguration.
        if (this.timer != null) {
            this.timer.cancel();
        }
        validateLong(tMXConfig.lowPowerUpdateTime, 0L, "LowPowerUpdateTime");
        validateLong(tMXConfig.highPowerUpdateTime, 0L, "HighPowerUpdateTime");
        validateInt(1, 2, "location accuracy");
        ModuleRegistry moduleRegistry = ProfilingBase.sharedRegistry;
        context = tMXConfig.getContextHolder().context;
        ArrayList initializers = ModuleRegistry.loadModules(TMXModuleInitializerInterface.class);
        // Returning here skips the moduleFlags reset below, so flags from an earlier configure
        // call stay as they were.
        if (initializers == null) {
            return;
        }
        Iterator it = initializers.iterator();
        while (it.hasNext()) {
            TMXModuleInitializerInterface tMXModuleInitializerInterface = (TMXModuleInitializerInterface) it.next();
            Pair initialize = tMXModuleInitializerInterface.initialize();
            // An initializer that returns no pair is skipped without being registered.
            if (initialize == null) {
                continue;
            }
            // Biometrics needs platform support; the other module types are always accepted
            boolean supported;
            // A null module type would throw NullPointerException from this string switch; any
            // unrecognised type is rejected.
            switch ((String) initialize.first) {
                case "MODULE_TYPE_BIOMETRICS":
                    supported = BuildVersionInfo.BiometricsSupport.hasApi && BuildVersionInfo.BiometricsSupport.hasPermission
                            && BuildVersionInfo.BiometricsSupport.hasHardware && BuildVersionInfo.BiometricsSupport.hasManager;
                    break;
                case "MODULE_TYPE_AUTHENTICATION":
                case "MODULE_TYPE_DEVICE_SECURITY":
                    supported = true;
                    break;
                default:
                    supported = false;
                    break;
            }
            if (supported) {
                Object obj = initialize.second;
                String moduleId = tMXModuleInitializerInterface.getModuleId();
                ProfilingModule module = null;
                if ("MODULE_TYPE_BIOMETRICS".equals(initialize.first)) {
                    module = new ProfilingModule(obj, moduleId);
                } else if ("MODULE_TYPE_AUTHENTICATION".equals(initialize.first)) {
                    module = new AuthenticationModule(obj, moduleId);
                } else if ("MODULE_TYPE_DEVICE_SECURITY".equals(initialize.first)) {
                    module = new DeviceSecurityModule(obj, moduleId);
                }

                // The registry is not cleared between calls, so the first available module of a
                // type wins and later ones, including those from repeated configure calls, are
                // ignored.
                if (module != null && module.isAvailable() && !moduleRegistry.modules.containsKey(initialize.first)) {
                    moduleRegistry.modules.put((String) initialize.first, module);
                }
            }
        }
        ArrayList arrayList = new ArrayList();
        // Flags are rebuilt from zero on each call and then set only for modules that initialise
        // successfully below.
        moduleRegistry.moduleFlags = 0;
        for (Map.Entry entry : (Set<Map.Entry>) moduleRegistry.modules.entrySet()) {
            if (((ProfilingModule) entry.getValue()) != null) {
                String str = (String) entry.getKey();
                ProfilingModule profilingModule = (ProfilingModule) entry.getValue();
                HashMap hashMap = new HashMap();
                // Each module type gets its own capability map, which is passed to the module's
                // init method; an unknown key gets an empty map.
                switch (str) {
                    case "MODULE_TYPE_BIOMETRICS":
                        hashMap.put("androidVersion", BuildVersionInfo.AndroidVersion.Release.version);
                        hashMap.put("hasElapsedRealtimeNanos", BuildVersionInfo.ElapsedRealtimeFlags.hasElapsedRealtimeNanos);
                        break;
                    case "MODULE_TYPE_AUTHENTICATION":
                        hashMap.put("androidVersion", BuildVersionInfo.AndroidVersion.Release.version);
                        hashMap.put("isHardwareStrongIDCanSign", BuildVersionInfo.StrongIdFlags.canSign);
                        hashMap.put("isHardwareStrongIDApi18Available", BuildVersionInfo.StrongIdFlags.api18Available);
                        hashMap.put("isHardwareStrongIDApi23Available", BuildVersionInfo.StrongIdFlags.api23Available);
                        break;
                    case "MODULE_TYPE_DEVICE_SECURITY":
                        hashMap.put("infoLoggingStatus", LogUtil2.isInfoLoggingEnabled());
                        hashMap.put("nonFatalLoggingStatus", !LogUtil2.nonFatalLoggingDisabled);
                        hashMap.put("androidVersion", BuildVersionInfo.AndroidVersion.Release.version);
                        BuildVersionInfo.PackageManagerWrapper packageManagerWrapper = new BuildVersionInfo.PackageManagerWrapper(context);
                        hashMap.put("canCallGetInstalledApplications", BuildVersionInfo.InstalledAppsSupport.hasQueryPermission
                                && BuildVersionInfo.InstalledAppsSupport.hasApi && packageManagerWrapper.packageManager != null);
                        break;
                    default:
                        break;
                }

                ArrayList arrayList2 = new ArrayList(1);
                // The init method receives the context, the capability map and a one-slot list in
                // which it reports its status.
                profilingModule.invoke((Method) profilingModule.initMethod, new Object[]{context, hashMap, arrayList2});
                // The module reports its status in the first element of the result list
                if (!arrayList2.isEmpty() && ((profilingModule.status = (String) arrayList2.get(0)).equals("TRUE") || profilingModule.status.equals("NATIVE_BLOCKED"))) {
                    arrayList.add(profilingModule.getInfo());
                    // Only types with an entry in moduleFlagValues contribute, so existing flags
                    // 0b01 with a type value of 0b10 become 0b11.
                    if (ModuleRegistry.moduleFlagValues.containsKey(entry.getKey())) {
                        moduleRegistry.moduleFlags |= ((Long) ModuleRegistry.moduleFlagValues.get(entry.getKey())).longValue();
                        ((ProfilingModule) entry.getValue()).flagsApplied = true;
                    }
                } else {
                    LogUtil2.logFormat(ModuleRegistry.TAG, "Failed to configure module({})", new String[]{profilingModule.getInfo().toString()});
                }
            }
        }
    }
}
