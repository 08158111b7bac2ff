/*
 * Reads the current sticky connectivity-change broadcast and turns it into a five-slot string
 * array that describes the active connection. getNetworkInfo picks a type name from the
 * broadcast's network type, mapping common values directly and otherwise matching
 * ConnectivityManager TYPE_ constants by reflection. For Wi-Fi it adds the BSSID and SSID after
 * normalizeBssid and cleanSsid; for VPN it sets a flag slot. Missing data, a disconnected state or
 * an unresolved type yields null instead of an array.
 */
package com.dalsalio.TrustDefender.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;

import app.callbacks.ComposeStringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

public class NetworkInfoReader {
    public static final String TAG = LogUtil2.getTag(NetworkInfoReader.class);

    /**
     * Result slots: 0 is the BSSID, 1 the SSID, 3 the type name and 4 is "true" for VPN. Slot 2 is
     * never written here, and unset slots stay null.
     */
    public static String[] getNetworkInfo(Context context) {
        if (!BuildVersionInfo.Flags.enabled) {
            return null;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registering a null receiver just returns the current sticky broadcast, so nothing has to
        // be unregistered; null means no such broadcast exists.
        Intent registerReceiver = context.registerReceiver(null, intentFilter);
        if (registerReceiver == null) {
            return null;
        }
        String[] strArr = new String[5];
        // -99 is a sentinel for an absent networkType extra; it is replaced from NetworkInfo below
        // when possible.
        int intExtra = registerReceiver.getIntExtra("networkType", -99);
        BaseBundle extras = registerReceiver.getExtras();
        if (extras == null) {
            return null;
        }
        String str = null;
        NetworkInfo networkInfo = (NetworkInfo) extras.get("networkInfo");
        // A NetworkInfo that is not CONNECTED ends the read. With no NetworkInfo and no
        // networkType extra, the type stays -99 and the method returns null.
        if (networkInfo != null) {
            if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
                return null;
            }
            if (intExtra == -99) {
                try {
                    intExtra = networkInfo.getType();
                } catch (SecurityException e) {
                    SecurityExceptionHandler.handle(e);
                    return null;
                } catch (Exception e2) {
                    LogUtil2.log(TAG, e2.toString());
                    return null;
                }
            }
        }
        String typeName = null;
        // Types 4, 7, 9, 0 and 1 map to fixed kinds. Type 17 maps to VPN only when the SDK level
        // is at least minVpnSdk, and anything else goes to the reflective lookup.
        if (intExtra != -99) {
            if (intExtra == 4) {
                typeName = NetworkType.Kind.MOBILE_DUN.getValue();
            } else if (intExtra == 7) {
                typeName = NetworkType.Kind.BLUETOOTH.getValue();
            } else if (intExtra == 9) {
                typeName = NetworkType.Kind.ETHERNET.getValue();
            } else if (intExtra == 0) {
                typeName = NetworkType.Kind.CELLULAR.getValue();
            } else if (intExtra == 1) {
                typeName = NetworkType.Kind.WIFI.getValue();
            } else if (BuildVersionInfo.Build.Version.sdkInt < BuildVersionInfo.Build.VersionCodes.minVpnSdk
                    || intExtra != 17) {
                // Look up the matching TYPE_* constant of ConnectivityManager by value
                Class findClass = ReflectionHelper.findClass(ReflectionHelper.ClassName.CONNECTIVITY_MANAGER);
                Field[] declaredFields = null;
                if (findClass != null) {
                    try {
                        declaredFields = findClass.getDeclaredFields();
                    } catch (Throwable e) {
                        String className = findClass.getName();
                        int state = ReflectionHelper.state;
                        LogUtil2.Template.log(className, "Can get declared fields of class {}");
                        declaredFields = null;
                    }
                }
                if (declaredFields != null) {
                    int length = declaredFields.length;
                    int i = 0;
                    // Takes the first static int field whose value equals the type and whose name
                    // starts with TYPE_. Fields that throw on read are skipped, and no match
                    // leaves typeName null.
                    while (true) {
                        if (i < length) {
                            Field field = declaredFields[i];
                            if (field.getType() == Integer.TYPE && Modifier.isStatic(field.getModifiers())) {
                                try {
                                    if (field.getInt(null) == intExtra) {
                                        String name = field.getName();
                                        if (EncodingUtil.isNotEmpty(name) && name.startsWith("TYPE_")) {
                                            if (EncodingUtil.isEmpty(name)) {
                                                break;
                                            }
                                            name = name.trim();
                                            if (EncodingUtil.isEmpty(name)) {
                                                break;
                                            }
                                            // Example: TYPE_MOBILE_MMS becomes type_mobile_mms,
                                            // then _mobile_mms once the first "type" is removed,
                                            // then "mobile mms" after underscores become spaces
                                            // and the result is trimmed.
                                            name = name.toLowerCase(Locale.US);
                                            if (name.startsWith("type")) {
                                                name = name.replaceFirst("type", "");
                                            }
                                            typeName = name.replace("_", " ").trim();
                                            break;
                                        }
                                    }
                                } catch (Throwable unused) {
                                }
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
            } else {
                typeName = NetworkType.Kind.VPN.getValue();
            }
        }
        strArr[3] = typeName;
        if (typeName == null) {
            return null;
        }
        // The SSID comes from NetworkInfo's extra info and the BSSID from the broadcast's bssid
        // extra. Each slot is filled only if its cleaned value is non-null.
        if (typeName.equals(NetworkType.Kind.WIFI.getValue())) {
            if (networkInfo != null) {
                str = cleanSsid(networkInfo.getExtraInfo());
            }
            String bssid = normalizeBssid((String) extras.get("bssid"));
            if (bssid != null) {
                strArr[0] = bssid;
            }
            if (str != null) {
                strArr[1] = str;
            }
        } else if (strArr[3].equals(NetworkType.Kind.VPN.getValue())) {
            strArr[4] = "true";
        }
        return strArr;
    }

    /**
     * Returns null for a missing SSID, one containing "unknown ssid", or an empty one. Otherwise
     * it strips one leading double quote, hands a value ending in a quote to
     * ComposeStringUtils.substringTrimmed, and returns null if nothing is left.
     */
    public static String cleanSsid(String str) {
        if (str == null || str.contains("unknown ssid") || str.length() < 1) {
            return null;
        }
        if (str.charAt(0) == '\"') {
            str = str.substring(1);
        }
        if (str.length() >= 1 && str.charAt(str.length() - 1) == '\"') {
            str = ComposeStringUtils.substringTrimmed(str, 1, 0);
        }
        return str.isEmpty() ? null : str;
    }

    /**
     * Uses the application context and returns null when the wifi service is absent or is not a
     * WifiManager.
     */
    public static WifiManager getWifiManager(Context context) {
        Object systemService = context.getApplicationContext().getSystemService("wifi");
        return !(systemService instanceof WifiManager) ? null : (WifiManager) systemService;
    }

    /**
     * 17 characters is the length of six colon-separated hex pairs, so shorter strings are
     * rejected, as are the two fixed addresses listed. Valid values are upper-cased, for example
     * a4:5e:60:01:02:03 becomes A4:5E:60:01:02:03.
     */
    public static String normalizeBssid(String str) {
        if (str == null || str.length() < 17 || "00:00:00:00:00:00".equals(str) || "02:00:00:00:00:00".equals(str)) {
            return null;
        }
        return str.toUpperCase(Locale.US);
    }
}
