/*
 * Builds the list of extension processors once and caches it. The list starts with four built-in
 * processors, followed by any classes named in the customExtensions setting, in array order.
 * getInstance keeps a single loader built around the first context it receives, and later contexts
 * are ignored. loadExtensions is synchronized, and after the first call it returns the same cached
 * list object.
 */
package com.dorrotro.android.client.extension;

import android.content.Context;

import com.google.gson.JsonElement;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class ExtensionLoader {

    public static ExtensionLoader instance = null;

    public final Context context;

    public ArrayList<IExtensionProcessor> processors;

    public ExtensionLoader (Context context) {
        this.context = context;
    }

    public static ExtensionLoader getInstance(Context context){
        if ( instance == null ){
            synchronized (ExtensionLoader.class) {
                if ( instance == null ){
                    // The inner null check is done under the class lock, so two first callers
                    // cannot both construct a loader.
                    instance = new ExtensionLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * List order is the order in which ExtensionManager later calls start and finish on each
     * processor.
     */
    public synchronized List<IExtensionProcessor> loadExtensions(){
        if (processors == null) {
            processors = new ArrayList<>();
            processors.add(new SafetyNetHelper(context));
            processors.add(new LocationTracker(context));
            processors.add(new JailBreakRiskSignal(context));
            processors.add(new WifiNameExtProc(context));

            final JsonElement customExts = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customExtensions);
            if (customExts != null) {
                // The setting must be a JSON array of class-name strings.
                for (JsonElement e : customExts.getAsJsonArray()) {
                    final String fqcn = e.getAsString();
                    try {
                        // Each entry must name a class that implements IExtensionProcessor and has
                        // a public constructor taking a Context. When lookup, casting or
                        // construction fails with an Exception, the entry is logged and skipped,
                        // and loading continues with the next name.
                        final Class<? extends IExtensionProcessor> cls = Class.forName(fqcn).asSubclass(IExtensionProcessor.class);
                        final Constructor<? extends IExtensionProcessor> c = cls.getConstructor(Context.class);
                        final IExtensionProcessor h = c.newInstance(context);
                        processors.add(h);
                    } catch (Exception ce) {
                        Logger.e("ExtensionLoader","Unable to load extension class :"+fqcn, ce);
                    }
                }
            }
        }
        return processors;
    }
}
