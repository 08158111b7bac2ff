package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsInterface;

import app.callbacks.FormatUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.cert.CRLException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public class nonoon {
    public static int i = 24;
    public static int j = 1;
    public static int k;
    public static final String h = noonon.c(nonoon.class);
    
    public final HashMap c = new HashMap();
    public final int b;
    
    public URL f;
    public HttpURLConnection g;
    
    public final TMXProfilingConnectionsInterface.TMXHttpResponseCode a = new TMXProfilingConnectionsInterface.TMXHttpResponseCode();
    public final byte[][] d = null;
    public final byte[][] e = null;

    public nonoon(int connectTimeout) {
        this.b = connectTimeout;
        
        f = null;
        g = null;
    }

    public static boolean c(Class causeType, Throwable ex) {
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            if (causeType.isInstance(cause)) {
                return true;
            }
            try {
                // allocating a negative-size array always throws
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception ignored) {
                i = 84;
            }
        }
        return false;
    }
    
    public static boolean g(byte[][] hashes, byte[] hash) {
        if (hashes == null || hashes.length == 0) {
            return false;
        }
        
        for (byte[] h : hashes) {
            if (Arrays.equals(hash, h)) {
                return true;
            }
            int current = i;
            if (FormatUtils.combine(j, current, current, 2) != k) {
                i = 84;
                k = 84;
            }
        }
        return false;
    }
    
    public final int b(List certChain, boolean chainOutcome) {
        if (d == null && e == null) {
            return 200;
        }
        
        if (!chainOutcome) {
            noonon.a(h, nononn.c("", 't', 'g', '\u0001'));
            return -6;
        }
        
        if (certChain == null || certChain.isEmpty()) {
            noonon.a(h, nononn.a("", '\u0018', '\u0003'));
            return -6;
        }
        
        int result = -6;
        Certificate serverCert = (Certificate) certChain.get(0);
        
        if (e != null) {
            byte[] publicKeyEncoded = serverCert.getPublicKey().getEncoded();
            byte[] publicKeyHash = null;
            if (publicKeyEncoded != null && publicKeyEncoded.length != 0) {
                MessageDigest digest = onnoon.b;
                if (digest != null) {
                    synchronized (digest) {
                        digest.update(publicKeyEncoded);
                        publicKeyHash = digest.digest();
                        digest.reset();
                    }
                }
            }
            
            if (publicKeyHash != null && g(e, publicKeyHash)) {
                result = 200;
            } else {
                int current = i;
                if (FormatUtils.combine(current, 1, current, 2) != 0) {
                    i = 84;
                    k = 9;
                }
                noonon.a(h, nononn.a("", '.', '\u0002') + (publicKeyHash == null ? nononn.c("", '\u00bf', 'w', '\u0001') : onnoon.a(publicKeyHash)));
            }
        }
        
        if (result != 200 && d != null) {
            try {
                byte[] certEncoded = serverCert.getEncoded();
                int current = i;
                if (FormatUtils.combine(j, current, current, 2) != k) {
                    i = 50;
                    k = 95;
                }
                byte[] certHash = null;
                if (certEncoded != null && certEncoded.length != 0) {
                    MessageDigest digest = onnoon.b;
                    if (digest != null) {
                        synchronized (digest) {
                            digest.update(certEncoded);
                            certHash = digest.digest();
                            digest.reset();
                        }
                    }
                }
                
                if (certHash != null && g(d, certHash)) {
                    result = 200;
                } else {
                    noonon.a(h, nononn.a("", '\u00ef', '\u0001') + (certHash == null ? nononn.a("", '\u00f5', '\u0005') : onnoon.a(certHash)));
                    result = -6;
                }
            }
            catch (CertificateEncodingException e) {
                String format = nononn.a("", '1', '\u0001');
                String[] args = new String[]{e.toString()};
                int current = noonon.c;
                if (FormatUtils.combine(current, 1, current, 2) != 0) {
                    noonon.c = 94;
                    noonon.b = 59;
                }
                noonon.a(h, noonon.d(format, args));
                result = -8;
            }
        }
        int current = i;
        if (FormatUtils.combine(j, current, current, 2) != 0) {
            i = 90;
            k = 84;
        }
        return result;
    }

    public final void d() {
        if (g != null) {
            g.disconnect();
            g = null;
            int current = i;
            if (FormatUtils.combine(j, current, current, 2) != k) {
                i = 84;
                k = 84;
            }
        }
    }

    public final void e(Exception ex) {
        int errorCode = -1;
        
        if (ex.getCause() instanceof CertificateException) {
            
            if (c(CertificateNotYetValidException.class, ex.getCause())) {
                if (k != 0) {
                    i = 31;
                    k = 88;
                }
                errorCode = -10;
            } else if (c(CertificateExpiredException.class, ex.getCause())) {
                errorCode = -9;
            } else if (c(CertificateEncodingException.class, ex.getCause())) {
                errorCode = -8;
            } else {
                errorCode = -7;
            }
        } else if (ex.getCause() instanceof CertPathBuilderException) {
            errorCode = -12;
        } else if (ex.getCause() instanceof CertPathValidatorException) {
            errorCode = -13;
        } else if (ex.getCause() instanceof CertStoreException) {
            errorCode = -14;
        } else if (ex.getCause() instanceof CRLException) {
            errorCode = -15;
        } else if (ex instanceof SSLPeerUnverifiedException) {
            errorCode = -5;
        } else if (ex instanceof UnknownHostException) {
            errorCode = -3;
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = -4;
        } else if (a.a != -2) {
            return;
        }
        
        a.a = errorCode;
    }

    public final int a(String targetUrl) {
        HttpURLConnection urlConn = h(null, targetUrl, false);
        
        if (urlConn != null) {
            f = urlConn.getURL();
            g = urlConn;
            
            try {
                a.a = urlConn.getResponseCode();
            }
            catch (IOException e) {
                noonon.e(h, nononn.a("", '\u00e6', '\0') + targetUrl + nononn.c("", '\u00d3', '\u00dd', '\0'), e);
                e(e);
            }
        } else {
            noonon.a(h, nononn.a("", '{', '\u0004') + targetUrl);
        }
        
        return a.a;
    }

    public final int f(String targetUrl, byte[] payload) {
        HttpURLConnection urlConn = h(payload, targetUrl, true);
        
        if (urlConn == null) {
            return a.a;
        }
        
        f = urlConn.getURL();
        g = urlConn;
        int current = i;
        if (FormatUtils.combine(j, current, current, 2) != k) {
            i = 84;
            k = 20;
        }
        
        try {
            a.a = urlConn.getResponseCode();
        }
        catch (IOException e) {
            noonon.e(h, nononn.c("", '\u00a7', '\u00fd', '\u0001'), e);
            e(e);
        }
        
        return a.a;
    }

    public final HttpURLConnection h(byte[] payload, String targetUrl, boolean usePost) {
        URL normalizedUrl;
        String urlString = targetUrl;
        int timeout = b;
        Exception ex;

        try {
            if (targetUrl != null && !targetUrl.isEmpty() && !targetUrl.startsWith(nononn.a("", '\u00b0', '\u0005'))) {
                urlString = nononn.c("", '\u00ef', '\u0005', '\u0002') + targetUrl;
            }
            normalizedUrl = new URL(urlString);
        }
        catch (MalformedURLException e) {
            noonon.e(h, nononn.a("", 'V', '\u0005'), e);
            a.a = -1;
            return null;
        }
        catch (SecurityException e) {
            noonon.e(h, nononn.a("", 'V', '\u0004'), e);
            a.a = -1;
            return null;
        }
        
        List<Proxy> proxies;
        try {
            ProxySelector selector = ProxySelector.getDefault();
            
            if (selector == null) {
                nononn.c("", 'P', '&', '\u0003');
                proxies = new ArrayList<>(1);
                proxies.add(Proxy.NO_PROXY);
            } else {
                proxies = selector.select(new URI(urlString));
            }
        }
        catch (URISyntaxException e) {
            noonon.e(h, nononn.a("", 'V', '\u0005'), e);
            a.a = -1;
            return null;
        }
        catch (SecurityException e) {
            noonon.e(h, nononn.a("", 'V', '\u0004'), e);
            a.a = -1;
            return null;
        }
        
        ex = null;
        boolean firstAttempt = true;
        
        for (Proxy proxy : proxies) {
            HttpURLConnection httpConn = null;
            
            try {
                URLConnection rawConn = normalizedUrl.openConnection(proxy);
                
                if (!(rawConn instanceof HttpURLConnection)) {
                    nononn.a("", '0', '\u0002');
                    rawConn.getClass();
                    nononn.a("", 'x', '\u0002');
                    continue;
                }
                
                HttpURLConnection opened = (HttpURLConnection)rawConn;
                opened.setConnectTimeout(timeout);
                if (k != 0) {
                    i = 84;
                    k = 84;
                }
                opened.setReadTimeout(timeout);
                opened.setInstanceFollowRedirects(true);
                opened.setUseCaches(false);
                opened.setDoInput(true);
                
                for (Object obj : c.entrySet()) {
                    Map.Entry entry = (Map.Entry)obj;
                    opened.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
                }
                
                if (usePost) {
                    opened.setRequestMethod(nononn.a("", '\u000b', '\0'));
                    opened.setDoOutput(true);
                    
                    if (payload != null) {
                        OutputStream out = opened.getOutputStream();
                        out.write(payload);
                        out.flush();
                        out.close();
                    }
                } else {
                    opened.setRequestMethod(nononn.a("", '\u001e', '\0'));
                    opened.setDoOutput(false);
                }
                
                opened.connect();
                // failures before this point leave the connection undisconnected
                httpConn = opened;
                
                List<Certificate> certs = null;
                if (httpConn instanceof HttpsURLConnection) {
                    certs = Arrays.asList(((HttpsURLConnection)httpConn).getServerCertificates());
                }
                if (certs == null) {
                    firstAttempt = false;
                }
                int certStatus = b(certs, firstAttempt);
                a.a = certStatus;
                
                if (certStatus == 200) {
                    return httpConn;
                }
                
                httpConn.disconnect();
            }
            catch (SSLPeerUnverifiedException sslEx) {
                noonon.e(h, nononn.a("", 'O', '\u0005'), sslEx);
                e(sslEx);
                
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                return null;
            }
            catch (IOException e) {
                if (ex == null) {
                    ex = e;
                }
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            catch (SecurityException e) {
                nononn.c("", '\u00c2', '\u00fa', '\0');
                proxy.toString();
                if (ex == null) {
                    ex = e;
                }
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            catch (IllegalArgumentException e) {
                nononn.a("", '%', '\u0004');
                if (proxy == null) {
                    nononn.a("", '\u0098', '\u0004');
                } else {
                    nononn.a("", '\u00f0', '\u0004');
                    int current = i;
                    if (FormatUtils.combine(j, current, current, 2) != k) {
                        i = 54;
                        k = 91;
                    }
                    proxy.toString();
                }
                if (ex == null) {
                    ex = e;
                }
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            catch (Throwable t) {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
                throw t;
            }
            firstAttempt = true;
        }

        if (ex != null) {
            noonon.e(h, nononn.a("", '\u00c1', '\0') + targetUrl, ex);
            e(ex);
        }
        
        return null;
    }
}
