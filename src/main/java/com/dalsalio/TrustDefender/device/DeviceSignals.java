package com.dalsalio.TrustDefender.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Environment;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrength;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import app.callbacks.ComposeStringUtils;

import com.dalsalio.TrustDefender.RL.registry.StringDecodeDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSignals {

	public static final String TAG;
	public static final Method systemPropertyGetter;

	static {
		StringDecodeDispatcher.decodeByKey("", 's', '\u00ec', '\u0002');
		StringDecodeDispatcher.decodeByIndex("LQNV[ERSEKME", '\u0007', '\u0004');
		StringDecodeDispatcher.decodeByIndex("", '\u0018', '\u0004');
		StringDecodeDispatcher.decodeByIndex("", '\u00aa', '\0');
		TAG = Log2.tagFor(DeviceSignals.class);
		systemPropertyGetter = ReflectionHelper.lookupMethod(ReflectionHelper.classFor(ReflectionHelper.KnownClass.SYSTEM_PROPERTIES),
				StringDecodeDispatcher.decodeByKey("", '\u00b8', '1', '\u0002'), String.class);
	}

	public static String getAdvertisingId(ContextHolder contextHolder) {
		Context context = contextHolder.context;
		if (AdvertisingIdCache.advertisingId == null && AdvertisingIdCache.isProviderAvailable(context)) {
			Class<?> debugClass = ReflectionHelper.classFor(ReflectionHelper.KnownClass.GOOGLE_ADVERTISING_ID);
			Class<?> debugInfoClass = ReflectionHelper.classFor(ReflectionHelper.KnownClass.GOOGLE_ADVERTISING_INFO);
			Method isDebugEnabledMethod = ReflectionHelper.getMethod(debugInfoClass, "getId");
			Method loadAdDebugInfoMethod = ReflectionHelper.getMethod(debugClass, "getAdvertisingIdInfo", Context.class);
			if (debugClass != null && debugInfoClass != null && isDebugEnabledMethod != null && loadAdDebugInfoMethod != null) {
				Object debugInfo = ReflectionHelper.invoke(null, loadAdDebugInfoMethod, context);
				if (debugInfo != null) {
					Object idObj = ReflectionHelper.invoke(debugInfo, isDebugEnabledMethod);
					if (idObj != null) {
						AdvertisingIdCache.advertisingId = String.valueOf(idObj);
					}
				}
			}
		}

		return AdvertisingIdCache.advertisingId;
	}

	public static ArrayList filterAvailablePaths(ContextHolder contextHolder, ArrayList paths) throws InterruptedException {
		ArrayList<String> filteredPaths = new ArrayList<>();
		if (paths == null || paths.isEmpty()) {
			return filteredPaths;
		}

		ProfilingEngine profilingEngine = ProfilingEngine.getInstance();
		String[] pathArray = (String[]) paths.toArray(new String[paths.size()]);
		String engineTag = ProfilingEngine.TAG;
		String[] nativePaths;
		try {
			Log2.debug(engineTag, profilingEngine.libLoaded ? " available " : "not available ");
			if (profilingEngine.libLoaded && pathArray != null) {
				nativePaths = profilingEngine.nativeLib.checkURLs(pathArray);
			} else {
				nativePaths = null;
			}
		} catch (Throwable e) {
			Log2.error(engineTag, "Native code:", e);
			nativePaths = null;
		}
		if (Thread.interrupted()) {
			Log2.debug(engineTag, "Thread interrupt detected, throwing");
			throw new InterruptedException();
		}

		String presetSystemProperties = BuildVersionInfo.BuildInfo.properties;
		Object androidOsBuild = BuildVersionInfo.TAG;
		Context context = contextHolder.context;
		BuildVersionInfo.PackageManagerHelper packageManagerHelper = new BuildVersionInfo.PackageManagerHelper(context);
		HashMap syspropFileMap = new HashMap<>();
		int filesMissCount = 0;
		for (int i = 0; i < paths.size(); i++) {
			String path = (String) paths.get(i);
			if (Thread.currentThread().isInterrupted()) {
				throw new InterruptedException();
			}

			boolean isFileAvailable = false;
			boolean isFileProp = false;
			if (path.startsWith(StringDecodeDispatcher.decodeByIndex("", '\u00aa', '\u0005'))) {
				try {
					URI fileURI = new URI(path);
					if (fileURI.getScheme() != null) {
						File file = new File(fileURI);
						isFileAvailable = file.exists();
					} else {
						StringDecodeDispatcher.decodeByKey("", '\u0002', '\u00c8', '\u0003');
						fileURI.toString();
					}
				} catch (URISyntaxException e) {
					StringDecodeDispatcher.decodeByKey("", '\u00bc', '\u00d5', '\u0002');
					continue;
				}
			} else if (path.startsWith(StringDecodeDispatcher.decodeByKey("", '\u0004', '\u00e7', '\u0002'))) {
				String entryValue = path.substring(7);
				if (presetSystemProperties != null && StringUtils.isNotEmpty(entryValue)) {
					isFileAvailable = presetSystemProperties.contains(entryValue);
				}
			} else if (!path.startsWith(StringDecodeDispatcher.decodeByKey("", '\u00f0', '$', '\0'))) {
				if (path.startsWith(StringDecodeDispatcher.decodeByKey("", '\u00ab', '\u00fd', '\u0001'))) {
					String[] fileMatcher = path.substring(7).split(StringDecodeDispatcher.decodeByIndex("", 'u', '\u0002'), 2);
					if (fileMatcher.length < 2) {
						continue;
					}

					String targetName = fileMatcher[0];
					String targetValue = fileMatcher[1];
					if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", 'b', '\u0002'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.Version.name);
					} else if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", '\u00e4', '\u0001'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(String.valueOf(BuildVersionInfo.BuildInfo.code));
					} else if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", 'k', '\u0003'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.label);
					} else if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", 'i', '\u0001'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.properties);
					} else if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", '\u00e8', '\u0002'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.platform);
					} else if (targetName.equals(StringDecodeDispatcher.decodeByKey("", '\u00a9', '~', '\u0003'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.release);
					} else if (targetName.equals(StringDecodeDispatcher.decodeByIndex("", '\u00a5', '\u0004'))) {
						isFileAvailable = targetValue.equalsIgnoreCase(BuildVersionInfo.BuildInfo.signature);
					} else {
						// Resolved later from the property files or the system properties
						Map filterAndValues = (Map) syspropFileMap.get(targetName);
						if (filterAndValues == null) {
							filterAndValues = new HashMap<>();
							syspropFileMap.put(targetName, filterAndValues);
						}

						filterAndValues.put(targetValue, path);
						isFileProp = true;
					}
				}
			} else {
				String packageName = path.substring(6);
				int flag = BuildVersionInfo.PackageLookup.flags;
				if (BuildVersionInfo.PackageLookup.queryEnabled && BuildVersionInfo.PackageLookup.managerAvailable) {
					PackageManager packageManager = packageManagerHelper.packageManager;
					if (packageManager != null) {
						try {
							packageManager.getPackageInfo(packageName, flag);
							isFileAvailable = true;
						} catch (PackageManager.NameNotFoundException e) {
							String tag = BuildVersionInfo.TAG;
							Log2.Formatted.log("Invalid package name. {} {}", packageName, e);
						} catch (SecurityException e) {
							String tag = BuildVersionInfo.TAG;
							e.toString();
							PermissionTracker.recordSecurityException(e);
						} catch (Exception e) {
							Log2.debug(BuildVersionInfo.TAG, e.toString());
						}
					}
				}
			}

			if (isFileAvailable) {
				filteredPaths.add(path);
			} else if (!isFileProp) {
				++filesMissCount;
			}
		}

		if (!syspropFileMap.isEmpty()) {
			String firstFileName = StringDecodeDispatcher.decodeByIndex("", '\u0098', '\u0005');
			Set keySet = syspropFileMap.keySet();
			HashMap keyAndValuesFromFile = readMatchingLines(firstFileName, StringDecodeDispatcher.decodeByIndex("", '\u00a3', '\u0002'), keySet);
			String secondFileName = StringDecodeDispatcher.decodeByIndex("", '\u00a9', '\u0004');
			keyAndValuesFromFile.putAll(readMatchingLines(secondFileName, StringDecodeDispatcher.decodeByIndex("", '\u00ac', '\u0005'), syspropFileMap.keySet()));

			for (Map.Entry entry : (Set<Map.Entry>) syspropFileMap.entrySet()) {
				String value = (String) keyAndValuesFromFile.get(entry.getKey());
				if (value == null) {
					Object[] args = {(String) entry.getKey()};
					value = (String) ReflectionHelper.invoke(null, systemPropertyGetter, args);
					if (!StringUtils.isNotEmpty(value)) {
						value = null;
					}
				}

				int matchCount = 0;
				if (value != null) {
					String fileProp = (String) ((Map) entry.getValue()).get(value);
					if (fileProp != null) {
						filteredPaths.add(fileProp);
						matchCount = 1;
					}

					fileProp = (String) ((Map) entry.getValue()).get(StringDecodeDispatcher.decodeByKey("", '\u0011', '\u0002', '\0'));
					if (fileProp != null) {
						++matchCount;
						filteredPaths.add(fileProp);
					}
				}

				filesMissCount += ((Map) entry.getValue()).size() - matchCount;
			}
		}

		String summary = StringDecodeDispatcher.decodeByIndex("", 'o', '\u0001') + filesMissCount
				+ StringDecodeDispatcher.decodeByIndex("", '\u00a2', '\0') + paths.size();
		Log2.debug(DeviceSignals.TAG, summary);
		if (nativePaths != null && nativePaths.length > 0) {
			int length = nativePaths.length;
			for (int index = 0; index < length; index++) {
				String nativePath = nativePaths[index];
				filteredPaths.add(StringDecodeDispatcher.decodeByIndex("7", '\u00f0', '\0') + nativePath);
			}
		}

		Collections.sort(filteredPaths);
		if (!filteredPaths.isEmpty()) {
			Pattern pattern = Log2.FORMAT_PATTERN;
		}

		return filteredPaths;
	}

	public static String getCellIdentityString(ContextHolder contextHolder) {
		if (!BuildVersionInfo.TelephonySupport.isAvailable()) {
			return null;
		}

		Object androidOsBuild = BuildVersionInfo.TAG;
		Context context = contextHolder.context;
		BuildVersionInfo.PackageManagerHelper packageManagerHelper = new BuildVersionInfo.PackageManagerHelper(context);
		String firstPermission = StringDecodeDispatcher.decodeByIndex("", '\u00be', '\u0002');
		boolean hasFirstPermission = packageManagerHelper.hasPermission(firstPermission, context.getPackageName());
		boolean hasSecondPermission = packageManagerHelper.hasPermission(StringDecodeDispatcher.decodeByKey("", '\u00f1', '\u0014', '\u0002'), context.getPackageName());
		if (!hasFirstPermission && !hasSecondPermission) {
			return null;
		}

		String cellsTag = CellsHelper.TAG;
		StringBuilder cellIdentity = new StringBuilder();
		List cellInfoList = CellsHelper.getAllCellInfo(context);
		CellRadioType maxPriority = CellRadioType.LTE;
		if (cellInfoList != null && cellInfoList.size() > 0) {
			boolean isFirst = true;
			for (CellInfo cellInfo : (List<CellInfo>) cellInfoList) {
				if (!cellInfo.isRegistered()) {
					continue;
				}

				CellRadioType radioType = CellsHelper.radioTypeOf(cellInfo);
				if (isFirst) {
					isFirst = false;
				} else if (maxPriority.getPriority() <= radioType.getPriority()) {
					continue;
				}

				appendIdentity: {
					int cid;
					int mcc;
					int mnc;
					int lac;
					switch (radioType) {
						case WCDMA: {
							CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
							cid = cellIdentityWcdma.getCid();
							mcc = cellIdentityWcdma.getMcc();
							mnc = cellIdentityWcdma.getMnc();
							lac = cellIdentityWcdma.getLac();
							break;
						}
						case GSM: {
							CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
							cid = cellIdentityGsm.getCid();
							mcc = cellIdentityGsm.getMcc();
							mnc = cellIdentityGsm.getMnc();
							lac = cellIdentityGsm.getLac();
							break;
						}
						case LTE: {
							CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
							cid = cellIdentityLte.getCi();
							mcc = cellIdentityLte.getMcc();
							mnc = cellIdentityLte.getMnc();
							lac = cellIdentityLte.getTac();
							break;
						}
						case CDMA: {
							CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();
							cid = cellIdentityCdma.getBasestationId();
							mnc = cellIdentityCdma.getSystemId();
							lac = cellIdentityCdma.getNetworkId();
							mcc = -1;
							break;
						}
						default:
							break appendIdentity;
					}

					boolean isCellIdentityValid = cid != Integer.MAX_VALUE && mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && lac != Integer.MAX_VALUE;
					if (isCellIdentityValid) {
						cellIdentity.append(radioType);
						cellIdentity.append(":");
						if (cid != -1) {
							cellIdentity.append(cid);
							cellIdentity.append(":");
						}

						if (mcc != -1) {
							cellIdentity.append(mcc);
							cellIdentity.append(":");
						}

						if (mnc != -1) {
							cellIdentity.append(mnc);
							cellIdentity.append(":");
						}

						if (lac != -1) {
							cellIdentity.append(lac);
						}
					}
				}

				maxPriority = radioType;
			}
		}

		String cellIdentityString = cellIdentity.toString();
		if (StringUtils.isEmpty(cellIdentityString) && (BuildVersionInfo.TelephonySupport.isCellLocationAllowed() || BuildVersionInfo.TelephonySupport.isCellLocationSupported())) {
			try {
				Object systemService = context.getApplicationContext().getSystemService(StringDecodeDispatcher.decodeByKey("XOUSI", '\u00f7', '\u001f', '\u0002'));
				if (!(systemService instanceof TelephonyManager)) {
					return null;
				}

				TelephonyManager telephonyManager = (TelephonyManager) systemService;
				CellLocation cellLocation = telephonyManager.getCellLocation();
				StringBuilder gsmCellIdentity = new StringBuilder();
				Object emptyValue = "";
				if (cellLocation instanceof GsmCellLocation) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
					int cid = gsmCellLocation.getCid();
					int lac = gsmCellLocation.getLac();
					if (cid == -1 && lac == -1) {
						return null;
					}

					return gsmCellIdentity.append(StringDecodeDispatcher.decodeByIndex("", 'o', '\u0002'))
							.append(cid == -1 ? "" : (Object) Integer.valueOf(cid))
							.append(StringDecodeDispatcher.decodeByIndex("", '\u00e6', '\u0004'))
							.append(lac != -1 ? Integer.valueOf(lac) : emptyValue).toString();
				}

				if (cellLocation instanceof CdmaCellLocation) {
					CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
					int baseStationId = cdmaCellLocation.getBaseStationId();
					int sid = cdmaCellLocation.getSystemId();
					int nid = cdmaCellLocation.getNetworkId();
					if (baseStationId == -1 && sid == -1 && nid == -1) {
						return null;
					}

					return gsmCellIdentity.append(StringDecodeDispatcher.decodeByIndex("", '\u00ed', '\0'))
							.append(baseStationId == -1 ? "" : (Object) Integer.valueOf(baseStationId))
							.append(StringDecodeDispatcher.decodeByKey("5", 'd', 'i', '\u0001'))
							.append(sid == -1 ? "" : (Object) Integer.valueOf(sid))
							.append(StringDecodeDispatcher.decodeByIndex("", '\u00a0', '\u0001'))
							.append(nid != -1 ? Integer.valueOf(nid) : emptyValue).toString();
				}
			} catch (SecurityException e) {
				StringDecodeDispatcher.decodeByIndex("", '\u0081', '\u0004');
				e.getMessage();
				PermissionTracker.recordSecurityException(e);
			} catch (Exception e) {
				e.toString();
			}
		}

		return cellIdentityString;
	}

	public static long getStorageTotal() {
		StatFsHelper statFsHelper = new StatFsHelper(Environment.getDataDirectory().getPath());
		Method getBlockCountLongMethod = StatFsHelper.blockCountLongMethod;
		Object statFs = statFsHelper.statFs;
		Long longCount;
		long blockCount;
		if (getBlockCountLongMethod != null && (longCount = (Long) ReflectionHelper.invoke(statFs, getBlockCountLongMethod)) != null) {
			blockCount = longCount;
		} else {
			Method getBlockCountMethod = StatFsHelper.blockCountMethod;
			if (getBlockCountMethod != null) {
				Integer intCount = (Integer) ReflectionHelper.invoke(statFs, getBlockCountMethod);
				blockCount = intCount != null ? intCount.intValue() : 0L;
			} else {
				blockCount = 0L;
			}
		}

		return statFsHelper.getBlockSize() * blockCount;
	}

	public static long getAppTimestamp(String fileName) {
		long lastModified = 0L;
		if (fileName == null) {
			StringDecodeDispatcher.decodeByIndex("", '\u00e5', '\u0003');
			return 0L;
		}

		ProfilingEngine profilingEngine = ProfilingEngine.getInstance();
		try {
			if (profilingEngine.libLoaded) {
				lastModified = profilingEngine.nativeLib.getAppTime(fileName);
			}
		} catch (Throwable e) {
			Log2.error(ProfilingEngine.TAG, "Native code:", e);
		}

		StringDecodeDispatcher.decodeByIndex("", '\u00cf', '\0');
		StringDecodeDispatcher.decodeByIndex("", '\u00b4', '\0');
		Long.toString(lastModified);
		return lastModified;
	}

	public static long getFirstRunTime(ContextHolder contextHolder) throws InterruptedException {
		SharedPreferences sharedPreferences = contextHolder.context.getSharedPreferences(StringDecodeDispatcher.decodeByKey("", '\u008a', 'y', '\u0003'), 0);
		long firstRunTime = 0L;

		try {
			String key = StringDecodeDispatcher.decodeByIndex("", '\u00b2', '\u0003');
			if (BuildVersionInfo.PreferenceSupport.available && BuildVersionInfo.PreferenceSupport.canRead) {
				firstRunTime = sharedPreferences.getLong(key, 0L);
			} else {
				firstRunTime = 0L;
			}

			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
		} catch (ClassCastException e) {
			StringDecodeDispatcher.decodeByIndex("", '\u0084', '\u0002');
		}

		if (firstRunTime == 0L) {
			StringDecodeDispatcher.decodeByIndex("", 'G', '\u0002');
			firstRunTime = System.currentTimeMillis() / 1000L;
			SharedPreferences.Editor sharedPreferencesEditor = BuildVersionInfo.Preferences.editorFor(sharedPreferences);
			if (sharedPreferencesEditor != null) {
				String key = StringDecodeDispatcher.decodeByKey("", '\u00c0', '\u0018', '\0');
				if (BuildVersionInfo.PreferenceSupport.canWrite) {
					sharedPreferencesEditor.putLong(key, firstRunTime);
				}

				sharedPreferencesEditor.apply();
			}
		}

		StringDecodeDispatcher.decodeByKey("", '\u007f', '\u00e6', '\u0001');
		return firstRunTime;
	}

	public static String getProxyAddress(ContextHolder contextHolder) {
		if (BuildVersionInfo.BuildInfo.Version.sdkInt >= BuildVersionInfo.BuildInfo.VersionCodes.networkApiLevel) {
			String tag = TagHolder.TAG;
			Object connectivityManager = contextHolder.context.getSystemService("connectivity");
			String result;
			if (connectivityManager instanceof ConnectivityManager) {
				ProxyInfo proxyInfo = ((ConnectivityManager) connectivityManager).getDefaultProxy();
				if (proxyInfo != null) {
					String host = proxyInfo.getHost();
					int port = proxyInfo.getPort();
					if (StringUtils.isNotEmpty(host) && port > 0) {
						result = ComposeStringUtils.concatWithNumber(host, ":", port);
					} else {
						Uri pacFileUrl = proxyInfo.getPacFileUrl();
						if (pacFileUrl != null) {
							result = pacFileUrl.toString();
							if (!StringUtils.isNotEmpty(result)) {
								result = null;
							}
						} else {
							result = null;
						}
					}
				} else {
					result = null;
				}
			} else {
				result = null;
			}

			if (result != null) {
				return result;
			}
		}

		try {
			String firstProperty = System.getProperty(StringDecodeDispatcher.decodeByKey("", '\u00af', '\u0089', '\u0001'), null);
			String secondProperty = System.getProperty(StringDecodeDispatcher.decodeByIndex("", '#', '\u0003'), null);
			if (StringUtils.isNotEmpty(firstProperty) && StringUtils.isNotEmpty(secondProperty)) {
				StringDecodeDispatcher.decodeByKey("", '\u00da', 'j', '\0');
				StringDecodeDispatcher.decodeByKey("", '?', '\u00d2', '\u0003');
				if (!StringDecodeDispatcher.decodeByIndex("", ',', '\u0001').equals(secondProperty)
						&& !StringDecodeDispatcher.decodeByIndex("", 'g', '\u0002').equals(firstProperty.toLowerCase())) {
					return firstProperty + StringDecodeDispatcher.decodeByIndex("", '[', '\0') + secondProperty;
				}

				StringDecodeDispatcher.decodeByIndex("", '\u001c', '\u0001');
				return null;
			}
		} catch (SecurityException e) {
			StringDecodeDispatcher.decodeByKey("", '\u0002', '\u00c2', '\u0003');
		}

		return null;
	}

	public static long getSourceDirTime(ContextHolder contextHolder) throws InterruptedException {
		Context context = contextHolder.context;
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		long appTimestamp = getAppTimestamp(applicationInfo.sourceDir);
		if (appTimestamp != 0L) {
			return appTimestamp;
		}

		return getFirstRunTime(contextHolder);
	}

	public static long getDataDirTime(ContextHolder contextHolder) throws InterruptedException {
		Context context = contextHolder.context;
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		long appTimestamp = getAppTimestamp(applicationInfo.dataDir);
		if (appTimestamp != 0L) {
			return appTimestamp;
		}

		return getFirstRunTime(contextHolder);
	}

	public static SelinuxMode getSelinuxMode() throws InterruptedException {
		ProfilingEngine profilingEngine = ProfilingEngine.getInstance();
		String engineTag = ProfilingEngine.TAG;
		SelinuxMode selinuxMode;

		try {
			if (profilingEngine.libLoaded) {
				int enforceStatus = profilingEngine.nativeLib.getSelinuxMode();
				if (enforceStatus >= 0 && enforceStatus <= 4) {
					selinuxMode = SelinuxMode.values()[enforceStatus];
				} else {
					selinuxMode = null;
				}
			} else {
				selinuxMode = null;
			}
		} catch (Throwable e) {
			Log2.error(engineTag, "Native code:", e);
			selinuxMode = null;
		}

		if (Thread.interrupted()) {
			Log2.debug(engineTag, "Thread interrupt detected, throwing");
			throw new InterruptedException();
		}

		if (selinuxMode != null) {
			return selinuxMode;
		}

		String dirPath;
		try {
			dirPath = SelinuxPaths.findSelinuxFs();
			if (dirPath == null) {
				return SelinuxPaths.isSelinuxSupported() ? SelinuxMode.UNKNOWN : SelinuxMode.NONE;
			}
		} catch (IOException e) {
			return SelinuxMode.UNKNOWN;
		}

		String filePath = dirPath.concat("/enforce");
		File enforceFilePath = new File(filePath);
		byte[] buffer = new byte[10];
		SelinuxMode fileMode;
		try (FileInputStream fis = new FileInputStream(enforceFilePath)) {
			int size = fis.read(buffer);
			fileMode = size >= 10 ? SelinuxMode.UNKNOWN
					: "1".equalsIgnoreCase(new String(Arrays.copyOf(buffer, size))) ? SelinuxMode.ENFORCING
					: SelinuxMode.PERMISSIVE;
		} catch (IOException e) {
			String message = e.toString();
			int status = SelinuxPaths.STATUS;
			Log2.Formatted.warn(message, "Fail to open file {}");
			fileMode = SelinuxMode.UNKNOWN;
		} catch (SecurityException e) {
			e.toString();
			fileMode = SelinuxMode.UNKNOWN;
		}

		SelinuxMode unknownMode = SelinuxMode.UNKNOWN;
		return fileMode == unknownMode && enforceFilePath.exists() ? SelinuxMode.ENFORCING : fileMode;
	}

	public static String getLocaleString() {
		Locale locale = Locale.getDefault();
		StringBuilder localeStringBuilder = new StringBuilder();
		String language = locale.getLanguage();
		if (language != null) {
			localeStringBuilder.append(language);
			String country = locale.getCountry();
			if (country != null) {
				localeStringBuilder.append(StringDecodeDispatcher.decodeByKey("", '\u00e7', '\u0011', '\0'));
				localeStringBuilder.append(country);
			}
		}

		return localeStringBuilder.toString();
	}

	public static ProfileResults.MemoryMapStats getMemoryMapStats() {
		String libTmxProfiling = "lib".concat("TMXProfiling-RL-6.2-107-jni").concat("");
		char[] buffer = new char[8192];
		String mapsPath = "/proc/" + android.os.Process.myPid() + "/maps";
		Reader mapsFileReader;

		try {
			mapsFileReader = new FileReader(mapsPath);
		} catch (FileNotFoundException e) {
			return new ProfileResults.MemoryMapStats(-1, -1, -1, -1, false);
		}

		int fileLen = 0;
		boolean discardCurrentLine = false;
		int endOfLine = 0;
		int lastStartOfLine = 0;
		boolean containsSupportJNILib = false;
		int systemLibCount = 0;
		int otherMapCount = 0;
		int systemLibSize = 0;
		int otherMapSize = 0;

		// Each maps line: address perms offset dev inode path; reading past the data ends the scan
		while (mapsFileReader != null || fileLen >= 0) {
			try {
				if (discardCurrentLine) {
					while (buffer[endOfLine++] != '\n') {
					}
				}

				fileLen -= endOfLine - lastStartOfLine;
				lastStartOfLine = endOfLine;
				// Keep at least 1024 unread characters in the buffer
				while (mapsFileReader != null && fileLen < 1024) {
					if (lastStartOfLine > 0) {
						System.arraycopy(buffer, lastStartOfLine, buffer, 0, fileLen);
					}

					int free = 8192 - fileLen;
					int read;
					try {
						read = mapsFileReader.read(buffer, fileLen, free);
						if (read <= 0) {
							mapsFileReader.close();
							read = -1;
						}
					} catch (IOException e) {
						read = -1;
					}

					if (read < 0) {
						mapsFileReader = null;
					} else {
						fileLen += read;
					}

					lastStartOfLine = 0;
				}

				int position = lastStartOfLine;
				while (buffer[position++] != ' ') {
				}

				boolean foundExecutable = false;
				while (buffer[position] != ' ') {
					if (buffer[position] == 'x') {
						foundExecutable = true;
					}

					++position;
				}

				++position;
				if (foundExecutable) {
					while (buffer[position++] != ' ') {
					}

					while (buffer[position++] != ' ') {
					}

					if (buffer[position] != '0' || buffer[position + 1] != ' ') {
						while (buffer[position++] != ' ') {
						}

						while (buffer[position] == ' ') {
							++position;
						}

						int nameEnd = position;
						while (buffer[nameEnd] != '\n') {
							++nameEnd;
						}

						endOfLine = nameEnd + 1;
						String mapName = new String(buffer, position, nameEnd - position);
						if (mapName.startsWith("/system")) {
							++systemLibCount;
							systemLibSize = (int) (systemLibSize + new File(mapName).length());
						} else if (mapName.startsWith("/dev")) {
							++otherMapCount;
						} else if (mapName.endsWith(libTmxProfiling)) {
							containsSupportJNILib = true;
						} else {
							++otherMapCount;
							otherMapSize = (int) (otherMapSize + new File(mapName).length());
						}

						discardCurrentLine = false;
						continue;
					}
				}

				endOfLine = position;
				discardCurrentLine = true;
				continue;
			} catch (ArrayIndexOutOfBoundsException | SecurityException e) {
			}

			break;
		}

		return new ProfileResults.MemoryMapStats(systemLibCount, systemLibSize, otherMapCount, otherMapSize, containsSupportJNILib);
	}

	public static int getCpuCoreCount() {
		ProfilingEngine profilingEngine = ProfilingEngine.getInstance();
		int cores;

		try {
			if (profilingEngine.libLoaded) {
				cores = profilingEngine.nativeLib.getCpuCores();
			} else {
				cores = 0;
			}
		} catch (Throwable e) {
			Log2.error(ProfilingEngine.TAG, "Native code:", e);
			cores = 0;
		}

		return cores <= 0 ? Runtime.getRuntime().availableProcessors() : cores;
	}

	public static NetworkState getNetworkState(ContextHolder contextHolder) throws InterruptedException {
		Context context = contextHolder.context;
		String readerTagAtStart = NetworkInfoReader.TAG;
		NetworkState networkState = new NetworkState();
		ProfilingEngine profilingEngine = ProfilingEngine.getInstance();
		String engineTag = ProfilingEngine.TAG;
		String cleaned = null;

		String[] crossPlatformWifiInfo;
		try {
			if (profilingEngine.libLoaded) {
				crossPlatformWifiInfo = profilingEngine.nativeLib.getNetworkInfo();
			} else {
				crossPlatformWifiInfo = null;
			}
		} catch (Throwable e) {
			Log2.error(engineTag, "Native code:", e);
			crossPlatformWifiInfo = null;
		}

		if (Thread.interrupted()) {
			Log2.debug(engineTag, "Thread interrupt detected, throwing");
			throw new InterruptedException();
		}

		boolean isCellOrLTE = networkState.apply(crossPlatformWifiInfo);
		String readerTag = NetworkInfoReader.TAG;
		boolean isFirstElement = true;
		boolean usedActiveNetwork = false;
		if (!isCellOrLTE) {
			String[] legacyWifiInfoCollector = null;
			if (BuildVersionInfo.WifiSupport.connectionInfoEnabled) {
				Object androidOsBuild = BuildVersionInfo.TAG;
				if (new BuildVersionInfo.PackageManagerHelper(context).hasPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName())) {
					try {
						WifiManager wifiManager = NetworkInfoReader.getWifiManager(context);
						if (wifiManager != null) {
							WifiInfo connection = wifiManager.getConnectionInfo();
							String cleanedBssid = NetworkInfoReader.cleanBssid(connection.getBSSID());
							String cleanedSsid;
							if (cleanedBssid != null && (cleanedSsid = NetworkInfoReader.cleanSsid(connection.getSSID())) != null) {
								int rssi = connection.getRssi();
								legacyWifiInfoCollector = new String[5];
								legacyWifiInfoCollector[0] = cleanedBssid;
								legacyWifiInfoCollector[1] = cleanedSsid;
								legacyWifiInfoCollector[2] = String.valueOf(rssi);
								legacyWifiInfoCollector[3] = NetworkState.ConnectionType.WIFI.getValue();
							}
						}
					} catch (SecurityException e) {
						HashSet deniedPermissions = PermissionTracker.deniedPermissions;
						Log2.Formatted.info("android.permission.ACCESS_WIFI_STATE", "User refuse granting permission {}");
						PermissionTracker.markDenied("android.permission.ACCESS_WIFI_STATE");
						legacyWifiInfoCollector = null;
					} catch (Exception e) {
						Log2.debug(readerTag, e.toString());
						legacyWifiInfoCollector = null;
					}
				}
			}

			if (!networkState.apply(legacyWifiInfoCollector)) {
				String[] wifiInfoResults = null;
				if (BuildVersionInfo.WifiSupport.stickyIntentEnabled) {
					IntentFilter intentFilter = new IntentFilter();
					intentFilter.addAction("android.net.wifi.STATE_CHANGE");
					Intent intent = context.registerReceiver(null, intentFilter);
					if (intent != null) {
						wifiInfoResults = new String[5];
						WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
						if (wifiInfo != null) {
							String cleanedBssid = NetworkInfoReader.cleanBssid(wifiInfo.getBSSID());
							String cleanedSsid = NetworkInfoReader.cleanSsid(wifiInfo.getSSID());
							int rssi = wifiInfo.getRssi();
							if (cleanedBssid != null) {
								wifiInfoResults[0] = cleanedBssid;
							}

							if (cleanedSsid != null) {
								wifiInfoResults[1] = cleanedSsid;
							}

							wifiInfoResults[2] = String.valueOf(rssi);
							wifiInfoResults[3] = NetworkState.ConnectionType.WIFI.getValue();
						} else {
							BaseBundle netInfoBundle = intent.getExtras();
							NetworkInfo netInfo = (NetworkInfo) netInfoBundle.get("networkInfo");
							if (netInfo != null) {
								if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
									String cleanedSsid = NetworkInfoReader.cleanSsid(netInfo.getExtraInfo());
									String cleanedBssid = NetworkInfoReader.cleanBssid((String) netInfoBundle.get("bssid"));
									if (cleanedBssid != null) {
										wifiInfoResults[0] = cleanedBssid;
									}

									if (cleanedSsid != null) {
										wifiInfoResults[1] = cleanedSsid;
									}

									wifiInfoResults[3] = NetworkState.ConnectionType.WIFI.getValue();
								}
							} else {
								wifiInfoResults = null;
							}
						}
					}
				}

				if (!networkState.apply(wifiInfoResults)) {
					networkState.apply(NetworkInfoReader.readActiveNetwork(context));
					usedActiveNetwork = true;
				}

				if (networkState.type == null) {
					Class telephonyManagerClass = BuildVersionInfo.TelephonySupport.telephonyManagerClass;
					if (telephonyManagerClass != null && ReflectionHelper.getMethod(telephonyManagerClass, "getDataState") != null
							&& ReflectionHelper.getField(telephonyManagerClass, "DATA_CONNECTED") != null
							&& ReflectionHelper.getField(telephonyManagerClass, "DATA_CONNECTING") != null
							&& ReflectionHelper.getField(telephonyManagerClass, "DATA_SUSPENDED") != null) {
						try {
							Object telephonyManagerResult = context.getSystemService("phone");
							if (telephonyManagerResult instanceof TelephonyManager) {
								int dataState = ((TelephonyManager) telephonyManagerResult).getDataState();
								if (dataState == 2 || dataState == 1 || dataState == 3) {
									networkState.type = NetworkState.ConnectionType.CELLULAR.getValue();
								}
							}
						} catch (SecurityException e) {
							HashSet deniedPermissions = PermissionTracker.deniedPermissions;
							Log2.Formatted.info("phone", "User refuse granting permission {}");
							PermissionTracker.markDenied("phone");
						} catch (Exception e) {
							Log2.debug(readerTag, e.toString());
						} finally {
							networkState.bssid = null;
							networkState.ssid = null;
							networkState.signal = null;
						}
					}
				}
			}
		}

		if (networkState.vpn == null && BuildVersionInfo.BuildInfo.Version.sdkInt >= BuildVersionInfo.BuildInfo.VersionCodes.networkApiLevel) {
			String tag = TagHolder.TAG;
			boolean isVpn;

			try {
				Object connectivityManagerObj = context.getSystemService("connectivity");
				if (connectivityManagerObj instanceof ConnectivityManager) {
					ConnectivityManager connectivityManager = (ConnectivityManager) connectivityManagerObj;
					Network defaultNetwork = connectivityManager.getActiveNetwork();
					NetworkCapabilities capabilities;
					if (defaultNetwork != null && (capabilities = connectivityManager.getNetworkCapabilities(defaultNetwork)) != null) {
						// transport 4 is the VPN transport
						isVpn = capabilities.hasTransport(4);
					} else {
						isVpn = false;
					}
				} else {
					isVpn = false;
				}
			} catch (SecurityException e) {
				Log2.debug(tag, e.getMessage());
				PermissionTracker.recordSecurityException(e);
				isVpn = false;
			} catch (Exception e) {
				Log2.debug(tag, e.toString());
				isVpn = false;
			}

			if (isVpn) {
				networkState.vpn = "true";
			}
		}

		if (!usedActiveNetwork && networkState.vpn == null) {
			networkState.apply(NetworkInfoReader.readActiveNetwork(context));
		}

		String bssid = networkState.bssid;
		Object androidOsBuild = BuildVersionInfo.TAG;
		BuildVersionInfo.PackageManagerHelper packageManagerHelper = new BuildVersionInfo.PackageManagerHelper(context);
		if (BuildVersionInfo.WifiSupport.scanResultsEnabled && packageManagerHelper.hasPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName())) {
			try {
				WifiManager wifiManager = NetworkInfoReader.getWifiManager(context);
				if (wifiManager != null) {
					List<ScanResult> results = wifiManager.getScanResults();
					int capacity = results.size() * 30;
					StringBuilder buffer = new StringBuilder(capacity);
					for (ScanResult result : results) {
						String ap = NetworkInfoReader.cleanBssid(result.BSSID);
						if (ap != null && !ap.equals(bssid)) {
							if (isFirstElement) {
								isFirstElement = false;
							} else {
								buffer.append(":");
							}

							buffer.append(ap.replace(":", ""));
							buffer.append(";");
							buffer.append(result.level);
						}
					}

					cleaned = buffer.toString();
				}
			} catch (SecurityException e) {
				HashSet deniedPermissions = PermissionTracker.deniedPermissions;
				Log2.Formatted.info("android.permission.ACCESS_WIFI_STATE", "User refuse granting permission {}");
				PermissionTracker.markDenied("android.permission.ACCESS_WIFI_STATE");
			} catch (Exception e) {
				Log2.debug(readerTag, e.toString());
			}
		}

		networkState.scanResults = cleaned;
		return networkState;
	}

	public static String getCarrierInfo(ContextHolder contextHolder) {
		boolean telephonyAvailable = BuildVersionInfo.TelephonySupport.isAvailable();
		String noResult = null;
		if (!telephonyAvailable) {
			return null;
		}

		TelephonyManager telephonyManager;
		try {
			Object telephonyManagerObj = contextHolder.context.getApplicationContext().getSystemService(StringDecodeDispatcher.decodeByIndex("", '\u00b4', '\0'));
			if (!(telephonyManagerObj instanceof TelephonyManager)) {
				return null;
			}

			telephonyManager = (TelephonyManager) telephonyManagerObj;
		} catch (SecurityException e) {
			StringDecodeDispatcher.decodeByKey("", '\u00d1', 'o', '\u0003');
			e.toString();
			PermissionTracker.recordSecurityException(e);
			return null;
		} catch (Exception e) {
			e.toString();
			return null;
		}

		HashMap carrierInfo = new HashMap<>();

		try {
			String networkOperator = telephonyManager.getNetworkOperator();
			String countryIso = telephonyManager.getNetworkCountryIso();
			String operatorName = telephonyManager.getNetworkOperatorName();
			if (networkOperator != null && !"".equals(networkOperator.trim())) {
				carrierInfo.put(StringDecodeDispatcher.decodeByKey("ss", '\u00e8', '\u0011', '\u0002'), networkOperator);
			}

			if (operatorName != null && !"".equals(operatorName.trim())) {
				carrierInfo.put(StringDecodeDispatcher.decodeByKey("", 'Z', '\u008a', '\u0003'), operatorName);
			}

			if (countryIso != null && !"".equals(countryIso.trim())) {
				carrierInfo.put(StringDecodeDispatcher.decodeByKey("", 'Z', '\u00d5', '\u0001'), countryIso);
			}
		} catch (SecurityException e) {
			StringDecodeDispatcher.decodeByIndex("", '7', '\u0004');
			e.toString();
			PermissionTracker.recordSecurityException(e);
		} catch (Exception e) {
			e.toString();
		}

		Object androidOsBuild = BuildVersionInfo.TAG;
		Context targetContext = contextHolder.context;
		BuildVersionInfo.PackageManagerHelper packageManagerHelper = new BuildVersionInfo.PackageManagerHelper(targetContext);
		boolean hasFirstPermission = packageManagerHelper.hasPermission(StringDecodeDispatcher.decodeByKey("", '\u0084', 'P', '\u0002'), targetContext.getPackageName());
		boolean hasSecondPermission = packageManagerHelper.hasPermission(StringDecodeDispatcher.decodeByKey("", '}', '\u00a9', '\u0002'), targetContext.getPackageName());
		if (!hasFirstPermission && !hasSecondPermission) {
			return carrierInfo.size() >= 3 ? carrierInfo.toString() : noResult;
		}

		if (BuildVersionInfo.BuildInfo.Version.sdkInt >= BuildVersionInfo.BuildInfo.VersionCodes.cellInfoApiLevel) {
			String cellsTag = CellsHelper.TAG;
			HashMap cellInfo = new HashMap<>();
			List cellInfos = CellsHelper.getAllCellInfo(targetContext);
			if (cellInfos != null && cellInfos.size() > 0) {
				for (CellInfo elemCellInfo : (List<CellInfo>) cellInfos) {
					if (elemCellInfo.isRegistered()) {
						collectSignal: {
							CellSignalStrength signalStrength;
							String cellIdentityString;
							switch (CellsHelper.radioTypeOf(elemCellInfo)) {
								case WCDMA: {
									CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) elemCellInfo;
									signalStrength = cellInfoWcdma.getCellSignalStrength();
									cellIdentityString = cellInfoWcdma.getCellIdentity().toString();
									break;
								}
								case GSM: {
									CellInfoGsm cellInfoGsm = (CellInfoGsm) elemCellInfo;
									signalStrength = cellInfoGsm.getCellSignalStrength();
									cellIdentityString = cellInfoGsm.getCellIdentity().toString();
									break;
								}
								case LTE: {
									CellInfoLte cellInfoLte = (CellInfoLte) elemCellInfo;
									signalStrength = cellInfoLte.getCellSignalStrength();
									cellIdentityString = cellInfoLte.getCellIdentity().toString();
									break;
								}
								case CDMA: {
									CellInfoCdma cellInfoCdma = (CellInfoCdma) elemCellInfo;
									signalStrength = cellInfoCdma.getCellSignalStrength();
									cellIdentityString = cellInfoCdma.getCellIdentity().toString();
									break;
								}
								default:
									break collectSignal;
							}

							if (signalStrength.getAsuLevel() != 99) {
								cellInfo.put("", String.valueOf(signalStrength.getAsuLevel()));
							}

							cellInfo.put("", String.valueOf(signalStrength.getDbm()));
							cellInfo.put("sl_int", String.valueOf(signalStrength.getLevel()));
							cellInfo.put("", cellIdentityString);
						}

						if (cellInfo.size() < 3) {
							cellInfo = null;
							break;
						}
					}
				}
			}

			if (cellInfo != null) {
				carrierInfo.putAll(cellInfo);
			}
		}

		if (BuildVersionInfo.TelephonySupport.isCellLocationAllowed() || BuildVersionInfo.TelephonySupport.isCellLocationSupported()) {
			try {
				CellLocation cellLocation = telephonyManager.getCellLocation();
				if (cellLocation != null) {
					if (cellLocation instanceof GsmCellLocation) {
						GsmCellLocation gsmCellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
						if (gsmCellLocation != null) {
							int lac = gsmCellLocation.getLac();
							if (lac != -1) {
								carrierInfo.put(StringDecodeDispatcher.decodeByIndex("1'*", '\u00c0', '\0'), String.valueOf(lac));
							}

							int cid = gsmCellLocation.getCid();
							if (cid != -1) {
								carrierInfo.put(StringDecodeDispatcher.decodeByKey("", '|', 'l', '\0'), String.valueOf(cid));
							}

							int psc = gsmCellLocation.getPsc();
							if (psc != -1) {
								String pscKey = StringDecodeDispatcher.decodeByIndex("", 'Q', '\u0005');
								carrierInfo.put(pscKey, String.valueOf(psc));
							}
						}
					} else if (cellLocation instanceof CdmaCellLocation) {
						CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) telephonyManager.getCellLocation();
						if (cdmaCellLocation != null) {
							int systemId = cdmaCellLocation.getSystemId();
							if (systemId != -1) {
								carrierInfo.put(StringDecodeDispatcher.decodeByKey("", '\u001a', '\u00ee', '\u0003'), String.valueOf(systemId));
							}

							int baseStationId = cdmaCellLocation.getBaseStationId();
							if (baseStationId != -1) {
								carrierInfo.put(StringDecodeDispatcher.decodeByIndex("", '\u00a2', '\u0002'), String.valueOf(baseStationId));
							}

							int baseStationLatitude = cdmaCellLocation.getBaseStationLatitude();
							if (baseStationLatitude != Integer.MAX_VALUE) {
								carrierInfo.put(StringDecodeDispatcher.decodeByKey("", 'k', '@', '\0'), String.valueOf(baseStationLatitude));
							}

							int baseStationLongitude = cdmaCellLocation.getBaseStationLongitude();
							if (baseStationLongitude != Integer.MAX_VALUE) {
								String longitudeKey = StringDecodeDispatcher.decodeByKey("", '-', '\u00a8', '\u0001');
								carrierInfo.put(longitudeKey, String.valueOf(baseStationLongitude));
							}
						}
					}
				}
			} catch (SecurityException e) {
				StringDecodeDispatcher.decodeByIndex("", '|', '\0');
				e.toString();
				PermissionTracker.recordSecurityException(e);
			} catch (Exception e) {
				e.toString();
			}
		}

		if (BuildVersionInfo.BuildInfo.Version.sdkInt < BuildVersionInfo.BuildInfo.VersionCodes.networkApiLevel) {
			Class neighboringCellInfoClass = BuildVersionInfo.TelephonySupport.neighboringCellInfoClass;
			if (neighboringCellInfoClass != null && ReflectionHelper.getMethod(neighboringCellInfoClass, "") != null
					&& ReflectionHelper.getMethod(neighboringCellInfoClass, "getRssi") != null) {
				try {
					Method getNeighboringCellInfoMethod = ReflectionHelper.lookupMethod(TelephonyManager.class, StringDecodeDispatcher.decodeByIndex("", '\u001c', '\0'));
					Object neighboringCellInfoObj;
					List unifiedNeighboringCellInfos;
					if (getNeighboringCellInfoMethod != null
							&& (neighboringCellInfoObj = ReflectionHelper.invoke(telephonyManager, getNeighboringCellInfoMethod)) instanceof List) {
						unifiedNeighboringCellInfos = (List) neighboringCellInfoObj;
					} else {
						unifiedNeighboringCellInfos = null;
					}

					if (unifiedNeighboringCellInfos != null && unifiedNeighboringCellInfos.size() > 0) {
						for (NeighboringCellInfo neighboringCellInfo : (List<NeighboringCellInfo>) unifiedNeighboringCellInfos) {
							if (neighboringCellInfo.getCid() != -1 && neighboringCellInfo.getRssi() != 99
									&& (String.valueOf(neighboringCellInfo.getCid()).equalsIgnoreCase((String) carrierInfo.get(StringDecodeDispatcher.decodeByKey("", '\u00af', '^', '\0')))
									|| String.valueOf(neighboringCellInfo.getCid()).equalsIgnoreCase((String) carrierInfo.get(StringDecodeDispatcher.decodeByIndex("", 'P', '\u0003'))))) {
								carrierInfo.put(StringDecodeDispatcher.decodeByKey("", '\u00c3', '\u008c', '\u0003'), String.valueOf(neighboringCellInfo.getRssi()));
							}
						}
					}
				} catch (SecurityException e) {
					StringDecodeDispatcher.decodeByKey("", 'c', '_', '\u0001');
					e.getMessage();
					PermissionTracker.recordSecurityException(e);
				} catch (Exception e) {
					e.toString();
				}
			}
		}

		return carrierInfo.size() >= 3 ? carrierInfo.toString() : noResult;
	}

	public static HashMap readMatchingLines(String fileName, String separator, Set matchValueSet) {
		HashMap result = new HashMap<>();
		if (fileName != null && matchValueSet != null) {
			File file = new File(fileName);
			if (file.exists()) {
				try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						String buf = "";
						String stringUtilsTag = StringUtils.TAG;
						// Split the line on the separator, dropping empty leading parts
						ArrayList<String> lineFieldsParts = new ArrayList<>();
						String rest = line;
						int indexOf;
						while ((indexOf = rest.indexOf(separator)) != -1) {
							if (indexOf >= 1) {
								lineFieldsParts.add(rest.substring(0, indexOf));
							}

							rest = rest.substring(separator.length() + indexOf);
						}

						if (!rest.isEmpty()) {
							lineFieldsParts.add(rest);
						}

						if (lineFieldsParts.isEmpty()) {
							continue;
						}

						String key = lineFieldsParts.get(0).trim();
						if (key.length() == 0 || !matchValueSet.contains(key)) {
							continue;
						}

						if (lineFieldsParts.size() > 1) {
							buf = lineFieldsParts.get(1).trim();
						}

						result.put(key, buf);
					}
				} catch (IOException e) {
					String format = StringDecodeDispatcher.decodeByIndex("", '\u00dc', '\u0005');
					Log2.Formatted.warn(e.toString(), format);
				}
			}
		}

		return result;
	}

	public static class DescriptionJson {
		public static String toJsonDescription(CloneStatus.StatusDescription info) {
			if (info == null) {
				return CloneStatus.EMPTY_DESCRIPTION;
			}

			try {
				JSONObject json = new JSONObject();
				json.put("description", info.description);
				if (info.cloned) {
					json.put("result", "Cloned");
				}

				return json.toString();
			} catch (JSONException e) {
				String tag = DeviceSignals.TAG;
				e.toString();
				return CloneStatus.ERROR_DESCRIPTION;
			}
		}
	}

	public enum CellRadioType {
		CDMA("", 3),
		GSM("", 1),
		LTE("LTE", 0),
		UNKOWN("OTHER", 99),
		WCDMA("UMTS", 2);

		private final String label;
		private final int priority;

		CellRadioType(String stringPriority, int intPriority) {
			this.label = stringPriority;
			this.priority = intPriority;
		}

		public String getLabel() {
			return this.label;
		}

		public int getPriority() {
			return this.priority;
		}
	}

	public static class EmptyHolder {
	}

	public static class CountRange {
		public int lowCount = 0;
		public int highCount = 0;
	}
}
