package com.dalsalio.TrustDefender.device;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dalsalio.TrustDefender.device.registry.StringDeobfuscator;

import app.callbacks.StringUtils2;
import app.callbacks.ComposeStringUtils;
import app.callbacks.LogFormatter;
import app.callbacks.FormatUtils;
import app.callbacks.RxSubscriptions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class DeviceProfiler {

    public static final String TAG;

    public volatile DeviceSnapshot cachedSnapshot = new DeviceSnapshot();

    public final long key;

    public final AtomicLong flags;

    public final ContextHolder hostContext;

    public final String androidId;

    public final String androidIdHash;

    public final String packageHash;

    public final String packageKey;

    public final String fingerprint;

    public final long creationTime;

    static {
        TAG = LogUtil2.getTag(DeviceProfiler.class);
    }

    public DeviceProfiler(ContextHolder hostContext, AtomicLong flags, long creationTime) {
        this.key = 4239716835655166L;
        this.flags = flags;
        this.hostContext = hostContext;
        String helperTag = DeviceIdHelper.TAG;
        this.androidId = BuildVersionInfo.SettingsHelper.getSecureString(hostContext.context.getContentResolver(), "");
        boolean valid = this.androidId != null && !this.androidId.equals("") && this.androidId.length() >= 15;
        String fingerprint = null;
        this.androidIdHash = valid ? DeviceIdHelper.hashDeviceId(this.androidId) : null;
        String pkg = hostContext.context.getPackageName();
        if (EncodingUtil.isEmpty(pkg)) {
            pkg = "";
        }
        this.packageHash = LogFormatter.join2("", pkg);
        this.packageKey = LogFormatter.join3("", pkg, "");
        TreeMap versionMap = WebkitVersionMap.versionMap;
        int sdkInt = BuildVersionInfo.Constants.SdkInfo.sdkInt;
        String webViewVersion = "";
        String version;
        if (versionMap.containsKey(sdkInt)) {
            version = (String) versionMap.get(sdkInt);
        } else {
            Map.Entry entry = versionMap.lastEntry();
            if (entry != null) {
                version = ((String) entry.getValue()).concat("");
            } else {
                version = "";
            }
        }
        String locLang = Locale.getDefault().getLanguage();
        String locCountry = Locale.getDefault().getCountry();
        String localeStr = !locCountry.isEmpty() ? LogFormatter.join4(locLang, "", locCountry, "") : FormatUtils.concatPair(locLang, "");
        String userAgentPrefix;
        String buildSuffix;
        if (sdkInt >= BuildVersionInfo.Constants.ApiLevel.noLocaleApi) {
            userAgentPrefix = "";
            buildSuffix = "";
            localeStr = "";
        } else {
            userAgentPrefix = "";
            buildSuffix = "";
        }
        Context context = hostContext.context;
        if (context != null) {
            Object lock = BuildVersionInfo.LOCK;
            BuildVersionInfo.PackageLookup lookup = new BuildVersionInfo.PackageLookup(context, "", 128);
            boolean hasVersionName = BuildVersionInfo.PackageFields.hasVersionName;
            PackageInfo packageInfo;
            String versionName;
            if (hasVersionName && (packageInfo = lookup.packageInfo) != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = null;
            }
            if (EncodingUtil.isNotEmpty(versionName)) {
                webViewVersion = "".concat(versionName);
            } else {
                Object retryLock = BuildVersionInfo.LOCK;
                BuildVersionInfo.PackageLookup retryLookup = new BuildVersionInfo.PackageLookup(context, "", 128);
                PackageInfo retryInfo;
                String retryVersionName;
                if (hasVersionName && (retryInfo = retryLookup.packageInfo) != null) {
                    retryVersionName = retryInfo.versionName;
                } else {
                    retryVersionName = null;
                }
                if (EncodingUtil.isNotEmpty(retryVersionName)) {
                    webViewVersion = "".concat(retryVersionName);
                }
            }
        }
        StringBuilder fpBuilder = RxSubscriptions.newBuilder(userAgentPrefix);
        fpBuilder.append(BuildVersionInfo.Constants.SdkInfo.sdkPrefix);
        fpBuilder.append("");
        fpBuilder.append(localeStr.toLowerCase(Locale.US));
        fpBuilder.append(BuildVersionInfo.Constants.model);
        fpBuilder.append("");
        StringUtils2.appendAll(fpBuilder, BuildVersionInfo.Constants.buildId, buildSuffix, version, "");
        String rawFp = LogFormatter.appendAndBuild(fpBuilder, webViewVersion, "", version, "");
        if (!EncodingUtil.isEmpty(rawFp)) {
            // Control bytes (and all non-ASCII bytes, which are negative) are escaped
            StringBuilder safe = new StringBuilder();
            byte[] raw = rawFp.getBytes(StandardCharsets.UTF_8);
            int rawLen = raw.length;
            for (int idx = 0; idx < rawLen; idx++) {
                byte b = raw[idx];
                if (b < 32) {
                    safe.append("");
                    safe.append(String.format("", Byte.valueOf(b)));
                } else {
                    safe.append((char) b);
                }
            }
            fingerprint = safe.toString();
        }
        this.fingerprint = fingerprint;
        this.creationTime = creationTime;
    }

    public static void checkInterrupted(CancelToken cancelToken) throws InterruptedException {
        if (cancelToken != null && cancelToken.isCancelled()) {
            throw new InterruptedException();
        }
    }

    public class DeviceSnapshot {
        public final int tzOffsetMinutes;
        public final int dstSavingsMinutes;
        public final String combinedHash;
        public final String locale;
        public final long uptimeSeconds;
        public final long totalMemory;
        public final long freeStorage;
        public final SensorInfo sensorInfo;
        public final String networkInfo;
        public final String networkStatus;
        public final int maxHeapSize;
        public final int largeHeapSize;
        public final RootStatus rootStatus;
        public final String deviceId;
        public final String phoneInfo;
        public final String fontHash;
        public final String fontSummary;
        public final String sessionHash;
        public final String installId;
        public final String sessionId;
        public final String md5;
        public final String sha256;
        public final String buildInfo;
        public final int detectionFlags;
        public final DisplayInfo displayInfo;
        public final long elapsedMillis;
        public final String bluetoothName;
        public final String buildVersion;
        public final String injectionInfo;
        public final long rxBytes;
        public final long txBytes;
        public final String localeCountry;
        public final String localeLanguage;
        public final int simState;
        public final int simFlags;
        public final String timeZoneId;
        public final int cpuCores;
        public String extraInfoA;
        public String extraInfoB;
        public final String kernelInfo;

        public DeviceSnapshot() {
            this.tzOffsetMinutes = 0;
            this.dstSavingsMinutes = 0;
            this.combinedHash = null;
            this.locale = null;
            this.uptimeSeconds = 0L;
            this.totalMemory = 0L;
            this.freeStorage = 0L;
            this.sensorInfo = null;
            this.networkInfo = null;
            this.networkStatus = null;
            this.maxHeapSize = 0;
            this.largeHeapSize = 0;
            this.rootStatus = RootStatus.NOT_CHECKED;
            this.deviceId = null;
            this.phoneInfo = null;
            this.fontHash = null;
            this.fontSummary = null;
            this.sessionHash = null;
            this.installId = null;
            this.sessionId = null;
            this.md5 = null;
            this.sha256 = null;
            this.buildInfo = null;
            this.detectionFlags = 0;
            this.displayInfo = null;
            this.elapsedMillis = 0L;
            this.bluetoothName = null;
            this.buildVersion = null;
            this.injectionInfo = null;
            this.rxBytes = 0L;
            this.txBytes = 0L;
            this.localeCountry = "";
            this.localeLanguage = "";
            this.simState = 0;
            this.simFlags = 0;
            this.timeZoneId = null;
            this.cpuCores = 0;
            this.extraInfoA = null;
            this.extraInfoB = null;
            this.kernelInfo = null;
        }

        public DeviceSnapshot(DeviceSnapshot prev, String sessionId, CancelToken cancelToken, String detectionTarget) throws InterruptedException {
            long millis = BuildVersionInfo.Clock.uptimeMillis();
            String deviceId = prev.deviceId;
            String installId = prev.installId;
            String appHash = prev.sessionHash;
            String md5 = prev.md5;
            String sha256 = prev.sha256;
            String extra = prev.fontSummary;
            String sig = prev.fontHash;
            String fingerprint = prev.buildInfo;
            String phone = prev.phoneInfo;
            String session = prev.sessionId;
            String buildVersion = prev.buildVersion;
            String baseStamp = prev.localeCountry;
            String aesKey = prev.localeLanguage;
            String uuid = prev.kernelInfo;
            DisplayInfo display = prev.displayInfo;
            int simState = prev.simState;
            int simFlags = prev.simFlags;
            int patchLevel = prev.detectionFlags;
            long rxBytes = prev.rxBytes;
            long txBytes = prev.txBytes;
            ProfileTrace perfTracker = new ProfileTrace();
            String signalsTag = DeviceSignals.TAG;
            Locale defaultLocale = Locale.getDefault();
            StringBuilder localeBuilder = new StringBuilder();
            String language = defaultLocale.getLanguage();
            if (language != null) {
                localeBuilder.append(language);
                String country = defaultLocale.getCountry();
                if (country != null) {
                    localeBuilder.append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '<', '\u0001'));
                    localeBuilder.append(country);
                }
            }
            this.locale = localeBuilder.toString();
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", ']', '\u0005'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '<', '\0'));
            LogUtil2.debug(DeviceProfiler.TAG,
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00b4', '\u0002'));
            ContextHolder hostContext = DeviceProfiler.this.hostContext;
            AtomicLong flags = DeviceProfiler.this.flags;
            String zoneId;
            if ((flags.get() & 8L) != 0L) {
                DeviceSignals.TimezoneInfo timezoneInfo = new DeviceSignals.TimezoneInfo();
                TimeZone zone = TimeZone.getDefault();
                boolean zoneRead;
                if (zone != null) {
                    timezoneInfo.offsetMinutes = zone.getRawOffset() / 60000;
                    timezoneInfo.dstMinutes = zone.getDSTSavings() / 60000;
                    String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00b8', '\u0005');
                    LogUtil2.debug(DeviceSignals.TAG, message);
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0084', '\u00f4', '\u0001');
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00f2', '\u00c7', '\u0002');
                    zoneRead = true;
                } else {
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'D', '.', '\u0001');
                    zoneRead = false;
                }
                int dst;
                int offset;
                if (zoneRead) {
                    dst = timezoneInfo.dstMinutes;
                    offset = timezoneInfo.offsetMinutes;
                } else {
                    offset = 0;
                    dst = 0;
                }
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00fc', '\u00aa', '\u0003'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'D', '\u00e3', '\u0003'));
                this.tzOffsetMinutes = offset;
                this.dstSavingsMinutes = dst;
                zoneId = TimeZone.getDefault().getID();
            } else {
                this.tzOffsetMinutes = 0;
                this.dstSavingsMinutes = 0;
                zoneId = null;
            }
            this.timeZoneId = zoneId;
            // First non-null of the system setting, the secure setting and the Bluetooth adapter name
            String deviceName;
            nameLookup: {
                try {
                    deviceName = Settings.System.getString(hostContext.context.getContentResolver(),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'z', '\u0005'));
                    if (deviceName != null) {
                        break nameLookup;
                    }
                } catch (RuntimeException e) {
                    String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'S', '\u0002');
                    LogUtil2.Sink.report(e.toString(), message);
                }
                try {
                    deviceName = Settings.Secure.getString(hostContext.context.getContentResolver(),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00c3', '\u0003'));
                    if (deviceName != null) {
                        break nameLookup;
                    }
                } catch (RuntimeException e) {
                    String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u009c', '\u0001');
                    LogUtil2.Sink.report(e.toString(), message);
                }
                try {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter != null) {
                        deviceName = defaultAdapter.getName();
                    } else {
                        deviceName = null;
                    }
                } catch (Exception e) {
                    String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", ')', '\u0005');
                    LogUtil2.Sink.report(e.toString(), message);
                    deviceName = null;
                }
            }
            this.bluetoothName = deviceName;
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u008d', '\u0001'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'B', 'c', '\0'));
            if (deviceId == null) {
                deviceId = DeviceIdHelper.getDeviceIdForSlot(hostContext, -1);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00ac', '"', '\u0003'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u000b', '\u0004'));
            }
            if (simState == 0) {
                baseStamp = DeviceIdHelper.getDeviceIdForSlot(hostContext, 0);
                simState = DeviceIdHelper.getDeviceTypeForSlot(hostContext, 0);
                aesKey = DeviceIdHelper.getDeviceIdForSlot(hostContext, 1);
                if (EncodingUtil.isNotEmpty(aesKey) && EncodingUtil.isNotEmpty(baseStamp) && aesKey.equals(baseStamp)) {
                    simFlags = 0;
                    aesKey = "";
                } else {
                    simFlags = DeviceIdHelper.getDeviceTypeForSlot(hostContext, 1);
                }
            }
            if (buildVersion == null) {
                buildVersion = DeviceIdHelper.getDefaultDeviceId(hostContext);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0005', 'M', '\u0002'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'b', 'R', '\0'));
            }
            if (installId == null || appHash == null) {
                String helperTag = DeviceIdHelper.TAG;
                boolean persistEnabled = BuildVersionInfo.IdFlags.persistEnabled;
                String requestId;
                if (!(persistEnabled && BuildVersionInfo.IdFlags.randomEnabled)) {
                    requestId = UUID.randomUUID().toString().replace("", "").toLowerCase(Locale.US);
                } else {
                    SharedPreferences prefs = hostContext.context.getSharedPreferences("", 0);
                    requestId = null;
                    try {
                        if (BuildVersionInfo.IdFlags.readStoredEnabled) {
                            requestId = prefs.getString("", null);
                        }
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    } catch (ClassCastException e) {
                        // a stored value of another type counts as missing
                    }
                    if (requestId == null) {
                        requestId = UUID.randomUUID().toString().replace("", "").toLowerCase(Locale.US);
                        SharedPreferences.Editor editor = BuildVersionInfo.EditorHelper.getEditor(prefs);
                        if (editor != null) {
                            if (BuildVersionInfo.IdFlags.writeStoredEnabled) {
                                editor.putString("", requestId);
                            }
                            editor.apply();
                        }
                    }
                }
                checkInterrupted(cancelToken);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0011', '\u0095', '\u0003'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'B', '\u00ba', '\0'));
                if (installId == null) {
                    installId = DeviceIdHelper.hashDeviceId(requestId);
                }
                checkInterrupted(cancelToken);
                if (appHash == null) {
                    if (EncodingUtil.isEmpty(DeviceIdHelper.cachedDeviceId)) {
                        DeviceIdHelper.cachedDeviceId = DeviceIdHelper.getDefaultDeviceId(hostContext);
                    }
                    String cachedId = DeviceIdHelper.cachedDeviceId;
                    String id;
                    if (EncodingUtil.isNotEmpty(cachedId) && (cachedId.equalsIgnoreCase("") || cachedId.equals("1234567890ABCDEF"))) {
                        id = "";
                    } else {
                        id = DeviceIdHelper.cachedDeviceId;
                    }
                    StringBuilder idHolder;
                    if (EncodingUtil.isNotEmpty(deviceId)) {
                        idHolder = ComposeStringUtils.builderOf(id, deviceId);
                        id = idHolder.toString();
                    } else {
                        String androidId = DeviceProfiler.this.androidId;
                        if (androidId != null && !androidId.equals("") && androidId.length() >= 15) {
                            idHolder = ComposeStringUtils.builderOf(id, androidId);
                            id = idHolder.toString();
                        } else if (EncodingUtil.isNotEmpty(requestId)) {
                            idHolder = ComposeStringUtils.builderOf(id, requestId);
                            id = idHolder.toString();
                        }
                    }
                    appHash = EncodingUtil.hashString(id);
                }
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'Y', '\0'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'd', '\u0016', '\u0002'));
            }
            checkInterrupted(cancelToken);
            if ((flags.get() & 0x10L) != 0L) {
                HeapInfo heapInfo = new HeapInfo(hostContext);
                this.maxHeapSize = heapInfo.getMaxHeapSize();
                this.largeHeapSize = heapInfo.getLargeHeapSize();
            } else {
                this.maxHeapSize = 0;
                this.largeHeapSize = 0;
            }
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00d5', '\u0002'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00fe', '\0'));
            checkInterrupted(cancelToken);
            phoneCheck:
            if (phone == null) {
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00a6', '\u0001');
                StringBuilder phoneBuilder = new StringBuilder();
                boolean interrupted = Thread.currentThread().isInterrupted();
                phoneLookup: {
                    try {
                        if (interrupted) {
                            break phoneLookup;
                        }
                        Object systemService = hostContext.context.getApplicationContext()
                                .getSystemService(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'p', '\u00dc', '\u0001'));
                        if (!(systemService instanceof TelephonyManager)) {
                            break phoneLookup;
                        }
                        TelephonyManager telephonyManager = (TelephonyManager) systemService;
                        String fallbackOperator = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0092', '#', '\u0001');
                        phoneBuilder.append(telephonyManager.getPhoneType() == 1 ? telephonyManager.getNetworkOperatorName() : fallbackOperator);
                        phoneBuilder.append(telephonyManager.getSimCountryIso());
                    } catch (SecurityException e) {
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'r', '\0');
                        e.toString();
                        Diagnostics.recordException(e);
                        phone = "";
                        break phoneCheck;
                    } catch (Exception e) {
                        e.toString();
                        break phoneLookup;
                    }
                    phoneBuilder.append(DeviceSignals.getStorageTotal() / 1024.0F / 1024.0F / 1024.0F);
                    HeapInfo heapInfo = new HeapInfo(hostContext);
                    int maxHeap = heapInfo.getMaxHeapSize();
                    int largeHeap = heapInfo.getLargeHeapSize();
                    if (maxHeap >= largeHeap) {
                        phoneBuilder.append(maxHeap);
                        phoneBuilder.append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'q', 'Z', '\u0001'));
                        phoneBuilder.append(largeHeap);
                    } else {
                        phoneBuilder.append(largeHeap);
                        phoneBuilder.append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00d5', '\u0082', '\u0003'));
                        phoneBuilder.append(maxHeap);
                    }
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u000e', '9', '\0');
                    ArrayList<String> propertyNames = new ArrayList<>();
                    Collections.addAll(propertyNames,
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'p', '\u0001'),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00e1', 'R', '\u0003'),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", ']', '\u0003'));
                    HashSet<String> propertySet = new HashSet<>(propertyNames);
                    HashMap properties = DeviceSignals.readProperties(
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00e1', '\u008b', '\u0001'),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00cb', '\u00ad', '\0'), propertySet);
                    String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0098', '\u0001');
                    String propertiesTag = DeviceSignals.TAG;
                    LogUtil2.debug(propertiesTag, message);
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0089', '\u0002');
                    properties.toString();
                    StringBuilder propertyBuilder = new StringBuilder();
                    for (String name : propertyNames) {
                        String value = (String) properties.get(name);
                        if (value != null) {
                            propertyBuilder.append(value);
                            propertyBuilder.append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'C', '\u0003'));
                        }
                    }
                    if (propertyBuilder.length() > 0) {
                        propertyBuilder.deleteCharAt(propertyBuilder.lastIndexOf(
                                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00d2', 'c', '\u0002')));
                    }
                    StringBuilder withProperties = phoneBuilder.append(propertyBuilder.toString().trim());
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00f2', 'f', '\u0003');
                    HashSet<String> kernelKeys = new HashSet<>();
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\n', '\u0004');
                    Collections.addAll(kernelKeys,
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00df', '\0'));
                    HashMap kernelProperties = DeviceSignals.readProperties(
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ca', '\u0001'),
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'V', '\0'), kernelKeys);
                    LogUtil2.debug(propertiesTag,
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00f6', '\u009b', '\u0001'));
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00b5', 'v', '\0');
                    kernelProperties.toString();
                    String kernelValue = (String) kernelProperties.get(
                            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00e0', '\u0005'));
                    StringBuilder fullBuilder = withProperties.append(kernelValue == null ? "" : kernelValue)
                            .append(BuildVersionInfo.Constants.manufacturer)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00f8', '\u00d5', '\0'))
                            .append(BuildVersionInfo.Constants.model)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00da', '}', '\u0002'))
                            .append(BuildVersionInfo.Constants.brand)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00af', '\u00cb', '\u0001'))
                            .append(BuildVersionInfo.Constants.product)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0086', '\u00ec', '\u0003'))
                            .append(BuildVersionInfo.Constants.SdkInfo.sdkPrefix);
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '_', '\0');
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 't', '\u000f', '\0');
                    phone = EncodingUtil.hashString(fullBuilder.toString());
                    break phoneCheck;
                }
                phone = "";
            }
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'N', '\0'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00ae', '\u001f', '\0'));
            if ((flags.get() & 0x800L) != 0L && md5 == null) {
                md5 = FileHasher.hashFile(hostContext, HashAlgorithm.MD5);
                sha256 = FileHasher.hashFile(hostContext, HashAlgorithm.SHA256);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0095', '!', '\u0003'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00bf', '\u0001'));
                String profilerTag = DeviceProfiler.TAG;
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0081', '\u0005');
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'w', '\u00ff', '\0');
            }
            if (extra == null || sig == null) {
                StringBuilder summary = new StringBuilder();
                if (NativeBridge.getInstance().available) {
                    NativeBridge bridge = NativeBridge.getInstance();
                    String fontsDir = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00c2', '\u00b2', '\u0002');
                    String bridgeTag = NativeBridge.TAG;
                    List fontList;
                    try {
                        if (bridge.available && fontsDir != null) {
                            String[] fonts = bridge.nativeLib.getFontList(fontsDir);
                            if (fonts != null) {
                                fontList = Arrays.asList(fonts);
                            } else {
                                fontList = null;
                            }
                        } else {
                            fontList = null;
                        }
                    } catch (Throwable e) {
                        LogUtil2.warn(bridgeTag, "", e);
                        fontList = null;
                    }
                    if (Thread.interrupted()) {
                        LogUtil2.debug(bridgeTag, "");
                        throw new InterruptedException();
                    }
                    if (fontList != null && !fontList.isEmpty() && fontList.size() == 2) {
                        sig = (String) fontList.get(0);
                        summary.append((String) fontList.get(1));
                    } else {
                        sig = null;
                    }
                } else {
                    ArrayList<String> fontFiles = new ArrayList<>();
                    String fontsDir = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0003', '\u0002');
                    File dir = new File(fontsDir);
                    String extension = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u000e', '\u00ad', '\u0003');
                    String[] entries = dir.list();
                    if (entries != null) {
                        for (String entry : entries) {
                            if (entry != null && entry.endsWith(extension)) {
                                StringBuilder sb = new StringBuilder(entry);
                                fontFiles.add(sb.substring(0, sb.length() - 4));
                            }
                        }
                    }
                    StringBuilder sb2 = new StringBuilder();
                    for (String fontFile : fontFiles) {
                        sb2.append(fontFile);
                    }
                    summary.append(fontFiles.size());
                    sig = EncodingUtil.hashString(sb2.toString());
                }
                extra = sig != null ? summary.toString() : extra;
                String profilerTag = DeviceProfiler.TAG;
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00d2', '\0');
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '1', '\0');
            }
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'D', '/', '\u0001'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '-', '\f', '\u0002'));
            checkInterrupted(cancelToken);
            long bootSeconds = (System.currentTimeMillis() - BuildVersionInfo.Clock.startMillis()) / 1000L;
            String uptimeMessage = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00c8', '\u0002');
            LogUtil2.debug(DeviceSignals.TAG, uptimeMessage);
            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'W', '\0');
            this.uptimeSeconds = bootSeconds;
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '%', '\u0091', '\u0003'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00a6', '\u0003'));
            checkInterrupted(cancelToken);
            if (fingerprint == null) {
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0092', '\u0005');
                ApplicationInfo applicationInfo = new BuildVersionInfo.AppInfoLookup(hostContext).applicationInfo;
                String packageName;
                if (applicationInfo != null) {
                    packageName = applicationInfo.packageName;
                } else {
                    packageName = "";
                }
                Object lock = BuildVersionInfo.LOCK;
                Context context = hostContext.context;
                int lookupFlags = BuildVersionInfo.PackageFields.lookupFlags;
                BuildVersionInfo.PackageLookup lookup = new BuildVersionInfo.PackageLookup(context, packageName, lookupFlags);
                PackageInfo codeInfo;
                int versionCode;
                if (BuildVersionInfo.PackageFields.hasVersionCode && (codeInfo = lookup.packageInfo) != null) {
                    versionCode = codeInfo.versionCode;
                } else {
                    versionCode = -1;
                }
                PackageInfo nameInfo;
                String versionName;
                if (BuildVersionInfo.PackageFields.hasVersionName && (nameInfo = lookup.packageInfo) != null) {
                    versionName = nameInfo.versionName;
                } else {
                    versionName = null;
                }
                StringBuilder appBuilder = RxSubscriptions.newBuilder(packageName)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '!', '\u0003'))
                        .append(versionName == null
                                ? com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00b6', '\u00e8', '\0')
                                : versionName)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00b9', '\u0001'))
                        .append(versionCode == -1
                                ? (Object) com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00fc', '\u0004')
                                : (Object) Integer.valueOf(versionCode));
                NativeBridge bridge = NativeBridge.getInstance();
                String binaryArch;
                try {
                    if (bridge.available) {
                        binaryArch = bridge.nativeLib.getBinaryArch();
                    } else {
                        binaryArch = null;
                    }
                } catch (Throwable e) {
                    LogUtil2.warn(NativeBridge.TAG, "", e);
                    binaryArch = null;
                }
                StringBuilder archBuilder = appBuilder
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00e7', '\u0002'))
                        .append(binaryArch == null
                                ? com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0010', '\u0003')
                                : binaryArch);
                String message = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00c9', '\u00f8', '\0');
                LogUtil2.debug(DeviceSignals.TAG, message);
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00e9', '\u0002');
                fingerprint = archBuilder.toString();
                String profilerTag = DeviceProfiler.TAG;
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '>', '\u008e', '\u0002');
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00f1', '\u0002'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u008b', '\u0005'));
            }
            checkInterrupted(cancelToken);
            // Size of the data partition, rounded down to whole MiB
            Object statLock = StatFsWrapper.LOCK;
            String dataPath = Environment.getDataDirectory().getPath();
            StatFsWrapper statFs = new StatFsWrapper(dataPath);
            Method blockCountLongMethod = StatFsWrapper.blockCountLongMethod;
            Object statFsTarget = statFs.statFs;
            Long blockCountValue;
            long blockCount;
            if (blockCountLongMethod != null && (blockCountValue = (Long) ReflectionUtil.invoke(statFsTarget, blockCountLongMethod)) != null) {
                blockCount = blockCountValue;
            } else {
                Method blockCountMethod = StatFsWrapper.blockCountMethod;
                if (blockCountMethod != null) {
                    Integer blockCountInt = (Integer) ReflectionUtil.invoke(statFsTarget, blockCountMethod);
                    if (blockCountInt != null) {
                        blockCount = blockCountInt.intValue();
                    } else {
                        blockCount = 0L;
                    }
                } else {
                    blockCount = 0L;
                }
            }
            long blockSize = statFs.getBlockSize();
            long storage = blockCount != 0L && blockSize != 0L ? (blockCount * blockSize >> 20 << 20) / 10L * 10L : 0L;
            String storageMessage = com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00c4', '\u0001');
            String storageTag = DeviceSignals.TAG;
            LogUtil2.debug(storageTag, storageMessage);
            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '`', 'V', '\u0002');
            this.totalMemory = storage;
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00c9', '\u00bd', '\0'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '4', '\u00dd', '\0'));
            checkInterrupted(cancelToken);
            this.freeStorage = DeviceSignals.getStorageTotal();
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'p', '\u0002'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00bd', '\u0005'));
            checkInterrupted(cancelToken);
            String combined = EncodingUtil.hashString(String.valueOf(this.totalMemory)
                    + com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00ed', '\u009c', '\0') + this.uptimeSeconds);
            LogUtil2.debug(storageTag, com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'p', '\u0002'));
            com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00a4', '\u0004');
            this.combinedHash = combined;
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00b1', '5', '\u0001'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u000b', '\u00b0', '\u0003'));
            if ((flags.get() & 0x8000L) != 0L) {
                checkInterrupted(cancelToken);
                this.sensorInfo = DeviceSignals.getNetworkState(hostContext);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 's', '\u0005'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00a9', 'h', '\u0001'));
            } else {
                this.sensorInfo = null;
            }
            String injection;
            if ((flags.get() & 0x8000000000000L) != 0L) {
                checkInterrupted(cancelToken);
                this.networkInfo = DeviceSignals.getCarrierInfo(hostContext);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0087', '\u0004'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'w', '\u0001'));
                checkInterrupted(cancelToken);
                this.networkStatus = DeviceSignals.getCellIdentityString(hostContext);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '{', '\u0002'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '9', '\u0001'));
                injection = null;
            } else {
                injection = null;
                this.networkStatus = null;
                this.networkInfo = null;
            }
            checkInterrupted(cancelToken);
            if (!EncodingUtil.isEmpty(sessionId)) {
                session = sessionId;
            } else if (EncodingUtil.isEmpty(session) && (flags.get() & 0x20000L) != 0L) {
                session = DeviceSignals.getAdvertisingId(hostContext);
            }
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u000f', '\u0002'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '+', '\u0002'));
            this.rootStatus = (flags.get() & 0x40000L) != 0L ? DeviceSignals.getSelinuxMode() : RootStatus.NOT_CHECKED;
            perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'G', '\u00f3', '\u0002'),
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '*', 'N', '\u0001'));
            if (display == null && (flags.get() & 0x800000L) != 0L) {
                display = DeviceSignals.getMemoryMapStats();
            }
            if ((flags.get() & 0x20000000L) != 0L) {
                injection = NativeBridge.getInstance().getInjectionInfo(hostContext);
                if (injection == null) {
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0006', '\u0018', '\0');
                } else {
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00cf', '!', '\u0001');
                }
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0082', '\0'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u009a', '\t', '\u0003'));
            }
            if ((flags.get() & 0x100000000L) != 0L && rxBytes == 0L && txBytes == 0L) {
                rxBytes = DeviceSignals.getDataDirTime(hostContext);
                txBytes = DeviceSignals.getSourceDirTime(hostContext);
                if (rxBytes > txBytes) {
                    if (rxBytes - txBytes < 300L) {
                        txBytes = 0L;
                    } else {
                        LogUtil2.error(DeviceProfiler.TAG,
                                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ab', '\0')
                                        + String.format(Locale.ENGLISH,
                                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00e6', '\u008d', '\u0001'),
                                        Long.valueOf(rxBytes), Long.valueOf(txBytes)));
                        rxBytes = 0L;
                        txBytes = 0L;
                    }
                }
            }
            String kernel = (flags.get() & 0x4000000000000L) != 0L ? DeviceSignals.getProxyAddress(hostContext) : uuid;
            this.installId = installId;
            this.sessionHash = appHash;
            this.deviceId = deviceId;
            this.md5 = md5;
            this.sha256 = sha256;
            this.fontSummary = extra;
            this.fontHash = sig;
            this.buildInfo = fingerprint;
            this.sessionId = session;
            this.phoneInfo = phone;
            this.displayInfo = display;
            this.buildVersion = buildVersion;
            this.elapsedMillis = BuildVersionInfo.Clock.uptimeMillis() - millis;
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
            this.localeCountry = baseStamp;
            this.localeLanguage = aesKey;
            this.simState = simState;
            this.simFlags = simFlags;
            this.kernelInfo = kernel;
            if (patchLevel == 0 && (flags.get() & 0x4000000L) != 0L) {
                patchLevel = computeDetectionFlags(hostContext, detectionTarget);
                perfTracker.addStep(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00f2', '\u0002'),
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\t', '\u0099', '\u0002'));
            }
            this.detectionFlags = patchLevel;
            this.injectionInfo = injection;
            this.cpuCores = DeviceSignals.getCpuCoreCount();
        }

        public static void addKeys(HashRecord hashRecord, String libraryPath, String key) {
            if (EncodingUtil.isNotEmpty(libraryPath)) {
                NativeBridge bridge = NativeBridge.getInstance();
                String hash;
                try {
                    if (bridge.available) {
                        hash = bridge.nativeLib.getTextSectionHash(libraryPath);
                    } else {
                        hash = "";
                    }
                } catch (Throwable e) {
                    LogUtil2.warn(NativeBridge.TAG, "", e);
                    hash = "";
                }
                if (EncodingUtil.isNotEmpty(hash)) {
                    hashRecord.addEntry(key, hash);
                }
            }
        }

        public final int computeDetectionFlags(ContextHolder holder, String target) {
            String signalsTag = DeviceSignals.TAG;
            // Simple name of the class at the bottom of the main thread's stack
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            String className;
            if (stackTrace.length > 0 && !(className = stackTrace[stackTrace.length - 1].getClassName())
                    .equals(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00bb', '\0'))
                    && !className.equals(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00fe', '\u00ad', '\u0002'))) {
                int lastIndexOf = className.lastIndexOf(
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'E', 'h', '\u0001'));
                if (lastIndexOf != -1) {
                    className = className.substring(lastIndexOf + 1, className.length());
                }
            } else {
                className = null;
            }
            int result;
            if (className != null) {
                String profilerTag = DeviceProfiler.TAG;
                com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ce', '\u0004');
                result = 1;
            } else {
                result = 0;
            }
            int detected = !NativeBridge.getInstance().available && NativeBridge.getInstance().loadFailed ? result | 2 : result;
            IdConsistencyCheck sessionCheck = new IdConsistencyCheck(holder, target,
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'M', '\u0005'), sessionId, null, false);
            if (new IdConsistencyCheck(holder, target,
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'M', '\u0005'),
                    DeviceProfiler.this.androidId, BuildVersionInfo.SettingsHelper.getSecureString(holder.context.getContentResolver(), ""),
                    true).hasChanged(holder) || sessionCheck.hasChanged(holder)) {
                detected |= 4;
            }
            if (BuildVersionInfo.Constants.SdkInfo.sdkInt <= 28 && detected == 0) {
                IdConsistencyCheck buildCheck = new IdConsistencyCheck(holder, target,
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'C', '\0'),
                        buildVersion, DeviceIdHelper.getDefaultDeviceId(holder), true);
                IdConsistencyCheck deviceCheck = new IdConsistencyCheck(holder, target,
                        com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u008b', '6', '\u0001'),
                        deviceId, DeviceIdHelper.getDeviceIdForSlot(holder, -1), true);
                if (buildCheck.hasChanged(holder) || deviceCheck.hasChanged(holder)) {
                    detected |= 4;
                }
            }
            return detected;
        }

        public final String getNativeLibraryPath(LibraryRegistry registry, String name) {
            String nativeLibraryDir = DeviceProfiler.this.hostContext.context.getApplicationInfo().nativeLibraryDir;
            LibraryEntry entry = registry.find(name);
            String fileName;
            if (LibraryRegistry.isValid(name, entry)) {
                fileName = entry.fileName;
            } else {
                fileName = null;
            }
            if (EncodingUtil.isNotEmpty(nativeLibraryDir) && EncodingUtil.isNotEmpty(fileName)) {
                return nativeLibraryDir.concat(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00e3', '\u0016', '\0')
                        .concat(fileName)
                        .concat(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00fc', '\0')));
            }
            return "";
        }

        public final String buildSummary(ArrayList debuggerPaths, HashSet diagnostics) throws Throwable {
            ContextHolder holder = DeviceProfiler.this.hostContext;
            String signalsTag = DeviceSignals.TAG;
            int sdkInt = BuildVersionInfo.Constants.SdkInfo.sdkInt;
            int secureSettingsApi = BuildVersionInfo.Constants.ApiLevel.secureSettingsApi;
            ContentResolver resolver = holder.context.getContentResolver();
            String flag = sdkInt >= secureSettingsApi
                    ? BuildVersionInfo.SettingsHelper.getGlobalString(resolver,
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'B', '\u0003'))
                    : BuildVersionInfo.SettingsHelper.getSecureString(resolver,
                    com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u001c', '\u0005'));
            String str = "";
            RunStats stats = RunStats.INSTANCE;
            String sb = new StringBuilder()
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00e5', '\0'))
                    .append(DeviceProfiler.this.key)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00e1', '\u0002'))
                    .append(DeviceProfiler.this.flags.longValue())
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ed', '\u0005'))
                    .append(stats.runCount)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00ed', '\\', '\u0002'))
                    .append(this.elapsedMillis)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0011', '\u00e6', '\u0001'))
                    .append(BuildVersionInfo.Clock.uptimeMillis() - stats.startTime)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", ':', '\u0005'))
                    .append(this.maxHeapSize >= this.largeHeapSize
                            ? com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00f0', '\u0004')
                            : com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", 'o', '\u00e2', '\u0002'))
                    .toString();
            if (stats.runCount > 1) {
                StringBuilder builder2 = RxSubscriptions.newBuilder(sb)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ac', '\0'))
                        .append(stats.previousState)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u0095', '\u00c8', '\u0002'))
                        .append(stats.currentState)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00c2', '\0'));
                long endTime = stats.lastEndTime;
                sb = builder2.append(endTime == 0L ? 0L : endTime - stats.lastStartTime).toString();
            }
            if ((DeviceProfiler.this.flags.get() & 0x40000000L) != 0L) {
                ContextHolder appHolder = DeviceProfiler.this.hostContext;
                ApplicationInfo applicationInfo = new BuildVersionInfo.AppInfoLookup(appHolder).applicationInfo;
                String flag2 = String.valueOf(((applicationInfo != null ? applicationInfo.flags : 0) & 2) != 0);
                Method method = Class.forName(StringDeobfuscator.decrypt("", 'W', '\u00c0', '\u0002'))
                        .getMethod(StringDeobfuscator.decrypt("", '\u0085', '\u00d2', '\u0001'));
                Object[] noArgs = new Object[0];
                Object invoked;
                try {
                    invoked = method.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String flag3 = String.valueOf(((Boolean) invoked).booleanValue());
                for (String path : (ArrayList<String>) debuggerPaths) {
                    if (!Boolean.parseBoolean(str)) {
                        NativeBridge bridge = NativeBridge.getInstance();
                        int debugStatus;
                        try {
                            if (bridge.available) {
                                debugStatus = bridge.nativeLib.jniDetectedDebugStatus(path);
                            } else {
                                debugStatus = -1;
                            }
                        } catch (Throwable e) {
                            LogUtil2.warn(NativeBridge.TAG, "", e);
                            debugStatus = -1;
                        }
                        if (-1 == debugStatus) {
                            str = "";
                            continue;
                        }
                        str = String.valueOf(debugStatus > 0);
                    }
                }
                if (EncodingUtil.isNotEmpty(flag2)) {
                    sb = RxSubscriptions.newBuilder(sb)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\b', '\u0001'))
                            .append(flag2).toString();
                }
                if (EncodingUtil.isNotEmpty(flag3)) {
                    sb = RxSubscriptions.newBuilder(sb)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ee', '\u0005'))
                            .append(flag3).toString();
                }
                if (EncodingUtil.isNotEmpty(str)) {
                    sb = RxSubscriptions.newBuilder(sb)
                            .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", 'G', '\u0003'))
                            .append(str).toString();
                }
            }
            if (EncodingUtil.isNotEmpty(flag)) {
                sb = RxSubscriptions.newBuilder(sb)
                        .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00cd', '\u0004'))
                        .append(flag).toString();
            }
            HashSet entries = Diagnostics.entries;
            for (String name : (HashSet<String>) diagnostics) {
                Diagnostics.add(name);
            }
            String diagnosticText;
            synchronized (Diagnostics.LOCK) {
                HashSet current = Diagnostics.entries;
                if (current.isEmpty()) {
                    diagnosticText = "";
                } else {
                    diagnosticText = current.toString();
                }
            }
            StringBuilder builder8 = RxSubscriptions.newBuilder(EncodingUtil.isNotEmpty(diagnosticText)
                    ? RxSubscriptions.newBuilder(sb)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00c5', '\u0004'))
                    .append(diagnosticText).toString() : sb)
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByKey("", '\u00e1', '\u0087', '\u0003'));
            long creationTime = DeviceProfiler.this.creationTime;
            return RxSubscriptions.newBuilder(builder8.append(creationTime > 0L ? Long.toString(creationTime) : "")
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u00ff', '\u0003'))
                    .toString())
                    .append(com.dalsalio.TrustDefender.device.registry.StringDecodeDispatcher.decodeByIndex("", '\u0098', '\0'))
                    .toString();
        }
    }

    public static class GenericLocation {
        public final double latitude;
        public final double longitude;
        public final Float accuracy;
        public final boolean isGps;
        public final boolean isMocked;

        public GenericLocation(double latitude, double longitude, Float accuracy, boolean isGps) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.isGps = isGps;
            this.isMocked = false;
        }
    }

    public static class DisplayInfo {
        public final int widthPx;
        public final int heightPx;
        public final int densityDpi;
        public final int rotation;
        public final boolean isTablet;

        public DisplayInfo(int widthPx, int heightPx, int densityDpi, int rotation, boolean isTablet) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.densityDpi = densityDpi;
            this.rotation = rotation;
            this.isTablet = isTablet;
        }
    }
}
