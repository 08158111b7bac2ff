/*
 * Builds a DataDisposer whose policy list starts with the user-data policy, followed by every
 * policy that registered plugins contribute.
 */
package com.instabug.library.internal.dataretention;

import com.instabug.library.core.plugin.Plugin;
import com.instabug.library.core.plugin.PluginManager;

import java.util.ArrayList;
import java.util.HashSet;

public final class DataRetentionPolicies {
    public static DataDisposer buildDisposer() {
        ArrayList policies = new ArrayList<>();

        policies.add(new UserDataPolicy(DataType.USER_DATA));
        ArrayList plugins;
        // Plugins are read while holding the plugin manager's lock, so the walk uses the same lock
        // as other code synchronized on PluginManager.lock.
        synchronized (PluginManager.lock) {
            plugins = new ArrayList<>();
            // Plugins are asked only when the manager reports the method; otherwise the plugin
            // list stays empty and only the user-data policy remains.
            if (PluginManager.hasMethod("getDataDisposalPolicies()")) {
                for (Plugin p : PluginManager.plugins) {
                    plugins.addAll(p.getDataDisposalPolicies());
                }
            }
        }
        policies.addAll(plugins);

        return new DataDisposer(policies);
    }

    public static class PolicyTypes {
        public final HashSet types = new HashSet<>();
    }

}
