package com.dalsalio.TrustDefender.device;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;

import app.callbacks.FlowMath;

import com.dalsalio.TrustDefender.RL.registry.StringDecodeDispatcher;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public class DeviceKeyManager {
    public static int stateCode;
    public static int stateMarker;
    public static final String logTag;
    public static long keyCreationTime;
    public static String keyLabel;
    public static PublicKey publicKey;
    public static PrivateKey privateKey;
    public static boolean keyUnavailable;

    public static class GenericLocation {
    }

    public class InstanceHolder {
    }

    public static class StaticHolder {
    }

    static {
        stateCode = 43;
        StringDecodeDispatcher.decodeByKey("", '*', '\u008d', '\u0003');
        StringDecodeDispatcher.decodeByIndex("", 'n', '\u0003');
        StringDecodeDispatcher.decodeByKey("", '\u0082', '\u00ff', '\u0003');
        if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != stateMarker) {
            stateCode = 63;
            stateMarker = 6;
            if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != stateMarker) {
                stateCode = 63;
                stateMarker = 63;
            }
        }
        logTag = LogUtil2.tagFor(DeviceKeyManager.class);
        keyCreationTime = 0L;
        keyLabel = null;
        publicKey = null;
        privateKey = null;
        keyUnavailable = false;
    }

    public static boolean canUseKey(PrivateKey key, String tag) {
        if (key == null) {
            return false;
        }
        try {
            if (BuildVersionInfo.FeatureFlags.keyOperationsAvailable) {
                return KeyOperations.isKeyBound(key, tag);
            }
            int sdkLevel = BuildVersionInfo.VersionInfo.CurrentSdk.sdkLevel;
            if (sdkLevel >= BuildVersionInfo.VersionInfo.MinSdk.keyStoreLevel && sdkLevel < 23 && BuildVersionInfo.FeatureFlags.keyChainAvailable) {
                return KeyChain.isBoundKeyAlgorithm(key.getAlgorithm());
            }
        } catch (Throwable th) {
            String[] strArr = new String[1];
            String message = StringDecodeDispatcher.decodeByIndex("", '\u001e', '\u0004');
            strArr[0] = th.toString();
            if (stateMarker != 0) {
                stateCode = 2;
                stateMarker = 67;
                if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != 0) {
                    stateCode = 63;
                    stateMarker = 63;
                }
            }
            LogUtil2.logError(logTag, message, strArr);
        }
        return false;
    }

    public static KeyPair generateKeyPair(Context context, String keyAlgorithm, String keyType, String alias) {
        if (!KeyChain.isKeyAlgorithmSupported(keyAlgorithm)) {
            return null;
        }
        try {
            if (BuildVersionInfo.FeatureFlags.keyOperationsAvailable) {
                return KeyOperations.generateKeyPair(keyAlgorithm, keyType, alias);
            }
            int sdkLevel = BuildVersionInfo.VersionInfo.CurrentSdk.sdkLevel;
            if (sdkLevel < BuildVersionInfo.VersionInfo.MinSdk.keyStoreLevel || sdkLevel >= 23 || !BuildVersionInfo.FeatureFlags.keyChainAvailable) {
                return null;
            }
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(1, 99);
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);
            if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != 0) {
                stateCode = 63;
                stateMarker = 63;
            }
            if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != stateMarker) {
                stateCode = 63;
                stateMarker = 27;
            }
            KeyPairGeneratorSpec.Builder st = builder.setAlias(alias).setSubject(new X500Principal(StringDecodeDispatcher.decodeByKey("", 'Q', '\u00fb', '\u0003'))).setSerialNumber(BigInteger.TEN).setStartDate(start.getTime()).setEndDate(end.getTime());
            st.setKeyType(keyAlgorithm);
            KeyPairGenerator generator = KeyPairGenerator.getInstance(keyAlgorithm, keyType);
            generator.initialize(st.build());
            return generator.generateKeyPair();
        } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
            LogUtil2.logDebug(logTag, StringDecodeDispatcher.decodeByIndex("", 's', '\u0003'), e.toString());
            return null;
        } catch (NoSuchAlgorithmException e2) {
            Object[] objArr = new Object[1];
            String message = StringDecodeDispatcher.decodeByKey("", 'v', '\u0007', '\u0002');
            objArr[0] = e2.toString();
            LogUtil2.logFormat(message, objArr);
            return null;
        } catch (Throwable th) {
            String[] strArr = new String[1];
            String message = StringDecodeDispatcher.decodeByIndex("", '\u0004', '\u0004');
            strArr[0] = th.toString();
            LogUtil2.logError(logTag, message, strArr);
            return null;
        }
    }

    public static SignedRecord createSignedRecord(ContextHolder metadata, String deviceCookie, String rev) {
        String str;
        SignedRecord record = new SignedRecord();
        if (BuildVersionInfo.VersionInfo.CurrentSdk.sdkLevel < BuildVersionInfo.VersionInfo.MinSdk.keyStoreLevel) {
            StringDecodeDispatcher.decodeByKey("", '\u00e3', '\u00a6', '\u0002');
            str = StringDecodeDispatcher.decodeByIndex("", '\u00e9', '\u0004');
        } else if (metadata != null && !EncodingUtil.isEmpty(deviceCookie)) {
            if (!keyUnavailable && prepareKeyPair(metadata.context)) {
                if (privateKey != null && publicKey != null && keyLabel != null) {
                    String nonce = EncodingUtil.randomString(10);
                    String combined = nonce.concat(deviceCookie).concat(String.valueOf(keyCreationTime)).concat(keyLabel).concat(rev);
                    byte[] signature = signWithPrivateKey(combined);
                    String error;
                    if (signature != null) {
                        String encodedSignature = EncodingUtil.encodeBytes(signature);
                        StringDecodeDispatcher.decodeByKey("", 'I', '\u008c', '\u0003');
                        StringDecodeDispatcher.decodeByKey("", 't', '\u0080', '\u0002');
                        record.signature = encodedSignature;
                        record.nonce = EncodingUtil.encodeText(nonce);
                        record.creationTime = EncodingUtil.encodeText(String.valueOf(keyCreationTime));
                        String encodedKeyLabel = EncodingUtil.encodeText(keyLabel);
                        if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != stateMarker) {
                            stateCode = 1;
                            stateMarker = 77;
                        }
                        record.keyLabel = encodedKeyLabel;
                        record.publicKey = EncodingUtil.encodeBytes(publicKey.getEncoded());
                        error = null;
                    } else {
                        error = StringDecodeDispatcher.decodeByIndex("", 'N', '\u0004');
                    }
                    record.error = error;
                    return record;
                }
                StringDecodeDispatcher.decodeByKey("", 'k', '\u00bf', '\u0003');
                str = StringDecodeDispatcher.decodeByIndex("", '\u00f6', '\u0005');
            } else {
                StringDecodeDispatcher.decodeByIndex("", 'B', '\u0005');
                str = StringDecodeDispatcher.decodeByIndex("", 't', '\0');
            }
        } else {
            str = StringDecodeDispatcher.decodeByIndex("", '\u0085', '\u0003');
        }
        record.error = str;
        return record;
    }

    public static boolean prepareKeyPair(Context context) {
        if (BuildVersionInfo.FeatureFlags.keyChainAvailable || BuildVersionInfo.FeatureFlags.keyOperationsAvailable) {
            if (keyUnavailable) {
                StringDecodeDispatcher.decodeByIndex("", '\u000e', '\u0005');
                return false;
            } else if (privateKey != null && publicKey != null) {
                StringDecodeDispatcher.decodeByKey("", '\u009d', '\u001b', '\0');
                return true;
            } else {
                try {
                    KeyStore keyStore = KeyStore.getInstance(StringDecodeDispatcher.decodeByIndex("", '\u00ac', '\u0005'));
                    keyStore.load(null);
                    String alias = StringDecodeDispatcher.decodeByIndex("", '\r', '\0');
                    if (stateMarker != 0) {
                        stateCode = 78;
                        stateMarker = 40;
                    }
                    Key key = keyStore.getKey(alias, null);
                    if (key instanceof PrivateKey) {
                        StringDecodeDispatcher.decodeByIndex("", '\u00e0', '\u0005');
                        PrivateKey existingKey = (PrivateKey) key;
                        if (!canUseKey(existingKey, StringDecodeDispatcher.decodeByKey("", 'D', 'p', '\u0003'))) {
                            StringDecodeDispatcher.decodeByKey("", '|', 'v', '\u0002');
                            keyUnavailable = true;
                            return false;
                        }
                        publicKey = keyStore.getCertificate(StringDecodeDispatcher.decodeByKey("", ']', 'p', '\u0003')).getPublicKey();
                        if (FlowMath.callNumber(stateCode, 1, stateCode, 2) != stateMarker) {
                            stateCode = 63;
                            stateMarker = 63;
                        }
                        privateKey = existingKey;
                    } else {
                        StringDecodeDispatcher.decodeByIndex("", 'I', '\0');
                        KeyPair keyPair = generateKeyPair(context, StringDecodeDispatcher.decodeByKey("", 'h', 'q', '\u0001'), StringDecodeDispatcher.decodeByIndex("", '\u00b3', '\u0001'), StringDecodeDispatcher.decodeByIndex("", '\u000e', '\0'));
                        // Fall back to a second key configuration when the first pair is missing or unusable
                        if (keyPair == null || !canUseKey(keyPair.getPrivate(), StringDecodeDispatcher.decodeByIndex("", '\u00ee', '\u0004'))) {
                            StringDecodeDispatcher.decodeByIndex("", '\u0003', '\0');
                            keyPair = generateKeyPair(context, StringDecodeDispatcher.decodeByIndex("", '\u00ee', '\u0001'), StringDecodeDispatcher.decodeByIndex("", '\u00af', '\u0005'), StringDecodeDispatcher.decodeByIndex("", 'n', '\u0004'));
                            if (keyPair == null || !canUseKey(keyPair.getPrivate(), StringDecodeDispatcher.decodeByIndex("", '[', '\u0002'))) {
                                StringDecodeDispatcher.decodeByKey("", '/', '@', '\u0002');
                                keyUnavailable = true;
                                return false;
                            }
                        }
                        privateKey = keyPair.getPrivate();
                        publicKey = keyPair.getPublic();
                    }
                    if (privateKey == null) {
                        return false;
                    }
                    keyLabel = StringDecodeDispatcher.decodeByIndex("", 'V', '\u0002').concat(StringDecodeDispatcher.decodeByIndex("\n\t", '\u00c0', '\0').equalsIgnoreCase(privateKey.getAlgorithm()) ? StringDecodeDispatcher.decodeByKey("", '\u0088', 'u', '\0') : privateKey.getAlgorithm()).toLowerCase(Locale.US);
                    keyCreationTime = keyStore.getCreationDate(StringDecodeDispatcher.decodeByIndex("", ')', '\u0003')).getTime();
                    return true;
                } catch (IOException | CertificateException e) {
                    LogUtil2.logDebug(logTag, StringDecodeDispatcher.decodeByKey("", '\u000e', 'j', '\u0003'), e.toString());
                    return false;
                } catch (NoSuchAlgorithmException | KeyStoreException e2) {
                    LogUtil2.logDebug(logTag, StringDecodeDispatcher.decodeByIndex("", '\u00c1', '\u0004'), e2.toString());
                    return false;
                } catch (UnrecoverableEntryException e3) {
                    LogUtil2.logDebug(logTag, StringDecodeDispatcher.decodeByIndex("", 'j', '\u0001'), e3.toString());
                    return false;
                } catch (Throwable th) {
                    LogUtil2.logError(logTag, StringDecodeDispatcher.decodeByKey("", '\u00e5', '\u00c7', '\u0002'), th.toString());
                    return false;
                }
            }
        } else {
            StringDecodeDispatcher.decodeByKey("", 'U', '\t', '\u0002');
            return false;
        }
    }

    public static byte[] signWithPrivateKey(String data) {
        try {
            if (!BuildVersionInfo.FeatureFlags.signingAvailable) {
                StringDecodeDispatcher.decodeByIndex("", '\u00d0', '\u0005');
                if (FlowMath.callNumber(stateCode, 1, stateCode, 2) == 0) {
                    return null;
                }
                stateCode = 63;
                stateMarker = 76;
                return null;
            }
            if (privateKey == null) {
                KeyStore keyStore = KeyStore.getInstance(StringDecodeDispatcher.decodeByIndex("", '\u0016', '\u0005'));
                keyStore.load(null);
                KeyStore.Entry keyEntry = keyStore.getEntry(StringDecodeDispatcher.decodeByIndex("", '\u00f9', '\0'), null);
                if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
                    return null;
                }
                privateKey = ((KeyStore.PrivateKeyEntry) keyEntry).getPrivateKey();
            }
            String str = StringDecodeDispatcher.decodeByKey("", '\u00b2', '\u0006', '\u0001');
            if (stateMarker != 0) {
                stateCode = 63;
                stateMarker = 35;
            }
            // The signature algorithm depends on the private key's algorithm
            Signature signer = Signature.getInstance(str.equalsIgnoreCase(privateKey.getAlgorithm()) ? StringDecodeDispatcher.decodeByIndex("", '\u00b3', '\u0003') : StringDecodeDispatcher.decodeByIndex("", 'G', '\u0004'));
            signer.initSign(privateKey);
            signer.update(data.getBytes());
            return signer.sign();
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException | CertificateException | KeyStoreException | IOException | UnrecoverableEntryException e) {
            LogUtil2.logDebug(logTag, StringDecodeDispatcher.decodeByKey("", 'l', '#', '\u0003'), e.toString());
            return null;
        } catch (Throwable th) {
            LogUtil2.logError(logTag, StringDecodeDispatcher.decodeByIndex("", '1', '\u0003'), th.toString());
            return null;
        }
    }
}
