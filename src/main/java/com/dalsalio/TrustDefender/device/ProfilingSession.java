package com.dalsalio.TrustDefender.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.dalsalio.TrustDefender.RL.registry.StringDecodeDispatcher;

/**
 * Holds settings parsed from an encrypted XML response
 */
public class ProfilingSession {
    /**
     * Possible stages of profiling
     */
    public enum ProfilingStage {
        PROFILE,
        SCAN_PACKAGES,
        INIT
    }

    /**
     * Listener for profiling events
     */
    public interface ProfilingListener {
    }

    /**
     * Trigger for profiling
     */
    public interface ProfilingTrigger {
    }

    /**
     * Observer of profiling sessions
     */
    public interface ProfilingObserver {
    }

    /**
     * Exception carrying a status code
     */
    public static class ProfilingException extends Exception {

        /**
         * Status code of associated exception
         */
        public final TMXStatusCode status;

        /**
         * Constructor
         *
         * @param status status code
         */
        public ProfilingException(final TMXStatusCode status) {
            this.status = status;
        }
    }

    /**
     * Basic callback for a TMX request.
     */
    public class BaseCallback implements TMXProfilingConnectionsInterface.TMXCallback {

        /**
         * Constructor.
         */
        public BaseCallback() {
        }

        @Override
        public boolean onResponse(final TMXProfilingConnectionsInterface.TMXHttpResponseCode statusCode, final InputStream input) {
            // Check response code
            if (!statusCode.isSuccess()) {
                LogUtil2.logWarning(getTag(),
                        LogUtil2.format("", new String[]{null, statusCode.toString()}));
                return false;
            }
            return true;
        }
    }

    /**
     * Callback that only does something when the request has returned data.
     */
    public class StreamCallback extends BaseCallback {

        /**
         * Constructor.
         */
        public StreamCallback() {
            super();
        }

        @Override
        public final boolean onResponse(final TMXProfilingConnectionsInterface.TMXHttpResponseCode statusCode, final InputStream input) {
            // Check response code
            if (!super.onResponse(statusCode, input)) {
                throw null;
            }
            // Check stream
            if (input == null) {
                LogUtil2.logWarning(getTag(),
                        "");
                throw null;
            }
            throw null;
        }
    }

    /**
     * Runnable that does nothing.
     */
    public final class NoOpTask implements Runnable {

        @Override
        public final void run() {
        }
    }

    /**
     * Task that runs while holding the session lock.
     */
    public final class LockedTask implements Runnable {

        @Override
        public final void run() {
            // Lock session
            if (getLock(null).tryLock()) {
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    final ContextHolder holder = ((ProfilingSession) null).contextHolder;
                    throw null;
                } catch (final InterruptedException e) {
                    getLock(null).unlock();
                } catch (final Throwable e) {
                    getLock(null).unlock();
                    throw e;
                }
            }
        }
    }

    /**
     * Thread used by the session
     */
    public final class ProfilingThread extends Thread {

        @Override
        public final void run() {
            throw null;
        }
    }

    /**
     * Callback that records the time of a successful request.
     */
    public class PrimaryCallback extends BaseCallback {

        @Override
        public final boolean onResponse(final TMXProfilingConnectionsInterface.TMXHttpResponseCode statusCode,
                                        final InputStream input) {
            if (!super.onResponse(statusCode, input)) {
                LogUtil2.logWarning(getTag(), "");
                throw null;
            }
            LogUtil2.logDebug(getTag(), "");
            recordSuccess(null, System.currentTimeMillis());
            throw null;
        }
    }

    /**
     * Profiling handle implementation
     */
    public class ProfilingHandleImpl implements TMXProfilingHandle {
    }

    /**
     * Connection to a bound service.
     */
    public final class ProfilingServiceConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(final ComponentName name, final IBinder service) {
            throw null;
        }

        @Override
        public final void onServiceDisconnected(final ComponentName name) {
            throw null;
        }
    }

    /**
     * Tag for logging
     */
    public static final String TAG;

    public long timeoutMillis = 0L;

    public long expiryMillis = 0L;

    public int batchSize = 0;

    public int port = 0;

    public int retryCount = 0;

    public int maxSize = 0;

    public int threadCount = 0;

    public int delayMs = 0;

    public int flags = 0;

    public int level = 0;

    public int mode = 0;

    public int priority = 0;

    public int limit = 0;

    public int offset = 0;

    public int depth = 0;

    public int weight = 0;

    public int ratio = 0;

    public String host = "";

    public String path = "";

    public String token = "";

    public String name = "";

    public String label = "";

    public String url = "";

    public final ArrayList tags = new ArrayList<>();

    public final ArrayList packages = new ArrayList<>();

    public final ArrayList hosts = new ArrayList<>();

    public HashSet allowedHosts = null;

    static {
        StringDecodeDispatcher.decode("", 'l', '\u0003');
        StringDecodeDispatcher.decode("", ',', '\u0001');
        StringDecodeDispatcher.decodeExtended("", '\u00c9', '\u0090', '\u0003');
        TAG = LogUtil2.tagFor(ProfilingSession.class);
    }

    public static byte[] readAll(final InputStream stream) {
        try (final ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            final int maxSize = 1024 * 1024;// 1 MB
            long processedBytes = 0;
            final byte[] bytes = new byte[4096];
            int readSize;
            do {
                readSize = stream.read(bytes);
                if (readSize != -1) {
                    bos.write(bytes, 0, readSize);
                    processedBytes += readSize;
                }
            } while (readSize != -1 && processedBytes < maxSize);

            // Size limit reached before end of stream
            if (readSize != -1) {
                StringDecodeDispatcher.decode("", '\u00bd', '\u0001');
                return null;
            }

            return bos.toByteArray();
        } catch (final IOException e) {
            return null;
        }
    }

    public static int crc32Pair(final byte[] data1, final byte[] data2) throws IOException {
        if (data1 == null || data2 == null) {
            throw new IllegalArgumentException(StringDecodeDispatcher.decode("", '\u0002', '\u0004'));
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(data1);
        baos.write(data2);
        final CRC32 crc = new CRC32();
        crc.update(baos.toByteArray());
        return (int)crc.getValue();
    }

    public static byte[] buildChecksums(final String seedString,
                                        final String certString,
                                        final byte[] seed) throws IOException {
        final ByteBuffer buffer = ByteBuffer.allocate(16);

        buffer.putInt(crc32Pair(seed, certString.getBytes(StandardCharsets.UTF_8)));
        buffer.putInt(crc32Pair(seed, seedString.getBytes(StandardCharsets.UTF_8)));
        buffer.putInt(crc32Pair(certString.getBytes(StandardCharsets.UTF_8), seed));
        buffer.putInt(crc32Pair(seedString.getBytes(StandardCharsets.UTF_8), seed));

        return buffer.array();
    }

    public static byte[] decryptAes(final byte[] bytes,
                                    final byte[] seed) {
        // Sanity check
        if (bytes == null || seed == null) {
            return null;
        }

        try {
            final SecretKeySpec keySpec = new SecretKeySpec(seed, StringDecodeDispatcher.decode("", '\u00ac', '\u0002'));
            final Cipher cipher = Cipher.getInstance(StringDecodeDispatcher.decodeExtended("", '\u00bf', '\u00e9', '\u0002'));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[16]));
            return cipher.doFinal(bytes);
        } catch (final NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            LogUtil2.logException(TAG, StringDecodeDispatcher.decode("", 'q', '\u0004'), e);
            return null;
        }
    }

    public final void parseResponse(final InputStream stream,
                                    final String server,
                                    final String cert) throws InterruptedIOException {
        // Sanity check
        if (stream == null || StringUtils.isEmpty(server) || StringUtils.isEmpty(cert)) {
            return;
        }

        // Get response body
        String response = null;
        try {
            // Read body
            final byte[] encoded = readAll(stream);
            if (encoded == null) {
                return;
            }

            // Parse response
            final byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            if (bytes == null || bytes.length < 32) {
                return;
            }

            // Extract message and seed bytes; the first 32 bytes interleave both
            final ByteBuffer encryptedBytes = ByteBuffer.allocate(bytes.length - 16);
            final ByteBuffer checks = ByteBuffer.allocate(16);

            int position = 0;
            final int length = Math.min(bytes.length, 32);
            for (; position < length; position += 2) {
                encryptedBytes.put(bytes[position]);
                checks.put(bytes[position + 1]);
            }
            for (; position < bytes.length; position++) {
                encryptedBytes.put(bytes[position]);
            }

            // Build seed
            final byte[] seed = buildChecksums(server, cert, checks.array());

            // Decrypt message
            final byte[] decryptedBytes = decryptAes(encryptedBytes.array(), seed);
            if (decryptedBytes != null) {
                response = new String(decryptedBytes, StandardCharsets.UTF_8);
            }
        } catch (final IllegalArgumentException | IOException e) {
            StringDecodeDispatcher.decode("", '7', '\u0002');
        }

        if (response != null) {
            final InputStream input = new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8));
            try {
                // Setup parser
                final XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
                final XmlPullParser myParser = xmlFactoryObject.newPullParser();

                myParser.setInput(new InputStreamReader(input));
                int event = myParser.getEventType();
                String tag = null;

                // Loop through elements
                while (event != XmlPullParser.END_DOCUMENT) {
                    switch (event) {
                        case XmlPullParser.START_TAG:
                            if (!readSection(myParser)) {
                                tag = myParser.getName();
                            }
                            break;

                        case XmlPullParser.TEXT:
                            handleTag(myParser, tag);
                            break;

                        case XmlPullParser.END_TAG:
                            tag = null;
                            break;

                        default:
                            break;
                    }
                    event = myParser.next();
                }
            } catch (final InterruptedIOException e) {
                throw new InterruptedIOException();
            } catch (final IOException e) {
                StringDecodeDispatcher.decodeExtended("", '\u00b5', '$', '\0');
            } catch (final XmlPullParserException e) {
                LogUtil2.logException(TAG, StringDecodeDispatcher.decode("", 'I', '\u0003'), e);
            }
        }
    }

    /**
     * Read a section in the XML document
     * @param parser parser
     * @return true if the current tag starts a known section
     * @throws IOException file read error
     * @throws XmlPullParserException parsing error
     */
    public final boolean readSection(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getName().equals(StringDecodeDispatcher.decode("", '2', '\u0003'))) {
            boolean cont = true;
            String text = "";
            while (cont) {
                int event = parser.next();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        StringDecodeDispatcher.decode("", 'X', '\u0002');
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (endTag.equals(StringDecodeDispatcher.decodeExtended("", 'g', '\u00af', '\0'))) {
                            cont = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (text != null) {
                            if (text.equals(StringDecodeDispatcher.decode("", '\u0002', '\u0003'))) {
                                tags.add(parser.getText());
                            } else {
                                StringDecodeDispatcher.decode("", 'l', '\u0001');
                            }
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        cont = false;
                        break;
                    default:
                        StringDecodeDispatcher.decodeExtended("", '\u008b', '(', '\0');
                        break;
                }
            }
            return true;
        }

        if (parser.getName().equals(StringDecodeDispatcher.decodeExtended("", '\t', '\u0087', '\0'))) {
            final ArrayList pkgs = new ArrayList<>();
            boolean cont = true;
            String text = "";
            while (cont) {
                int event = parser.next();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        StringDecodeDispatcher.decodeExtended("", '\u00ae', '\u009c', '\u0003');
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (endTag.equals(StringDecodeDispatcher.decode("", '\u00fb', '\u0001'))) {
                            cont = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (text != null) {
                            if (text.equals(StringDecodeDispatcher.decode("", '\u001f', '\u0004'))) {
                                String pkg = parser.getText();
                                // Names without a dot get a prefix
                                if (pkg.indexOf('.') < 0) {
                                    pkg = StringDecodeDispatcher.decode("", '\u008c', '\u0003') + pkg;
                                }
                                pkgs.add(pkg);
                            } else {
                                StringDecodeDispatcher.decode("", 'M', '\u0002');
                            }
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        cont = false;
                        break;
                    default:
                        LogUtil2.logDebug(TAG, StringDecodeDispatcher.decode("", '\u00ba', '\u0003') + event);
                        break;
                }
            }
            return true;
        }

        if (parser.getName().equals(StringDecodeDispatcher.decodeExtended("", '\u00a3', '\u0087', '\0'))) {
            boolean cont = true;
            String text = "";
            while (cont) {
                int event = parser.next();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        StringDecodeDispatcher.decode("", '\u00c7', '\0');
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (endTag.equals(StringDecodeDispatcher.decode("", '\u00b2', '\u0004'))) {
                            cont = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (text != null) {
                            if (text.equals(StringDecodeDispatcher.decodeExtended("", '\u00ac', '1', '\0'))) {
                                packages.add(parser.getText());
                            } else {
                                StringDecodeDispatcher.decode("", '\u00f7', '\0');
                            }
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        cont = false;
                        break;
                    default:
                        LogUtil2.logDebug(TAG, StringDecodeDispatcher.decode("", '\u008e', '\0') + event);
                        break;
                }
            }
            return true;
        }

        if (parser.getName().equals(StringDecodeDispatcher.decodeExtended("", '\u00fe', '\u00ac', '\0'))) {
            boolean cont = true;
            String text = "";
            while (cont) {
                int event = parser.next();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        StringDecodeDispatcher.decodeExtended("", '\u00fe', '\u00d1', '\u0003');
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (endTag.equals(StringDecodeDispatcher.decodeExtended("", '\u00d6', '?', '\u0001'))) {
                            cont = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (text != null) {
                            if (text.equals(StringDecodeDispatcher.decode("", '5', '\u0002'))) {
                                hosts.add(parser.getText());
                            } else {
                                StringDecodeDispatcher.decodeExtended("", 'H', '\u00b0', '\0');
                            }
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        cont = false;
                        break;
                    default:
                        StringDecodeDispatcher.decode("", '\u00ee', '\u0003');
                        break;
                }
            }
            return true;
        }

        if (parser.getName().equals(StringDecodeDispatcher.decode("", '\u00cd', '\u0002'))) {
            boolean cont = true;
            String text = "";
            int event = parser.next();
            allowedHosts = new HashSet<>();
            while (cont) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        StringDecodeDispatcher.decodeExtended("", '\u001d', '\u008e', '\u0001');
                        break;
                    case XmlPullParser.START_TAG:
                        text = parser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        String endTag = parser.getName();
                        if (endTag.equals(StringDecodeDispatcher.decode("", '\u00e5', '\u0001'))) {
                            cont = false;
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if (text != null) {
                            if (text.equals(StringDecodeDispatcher.decodeExtended("", '\t', '\u00b1', '\0'))) {
                                allowedHosts.add(parser.getText());
                            } else {
                                StringDecodeDispatcher.decode("", 'X', '\0');
                            }
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        cont = false;
                        break;
                    default:
                        StringDecodeDispatcher.decodeExtended("", '+', '\u00d1', '\u0003');
                        break;
                }
                if (cont) {
                    event = parser.next();
                }
            }
            return true;
        }

        return false;
    }

    public final void handleTag(final XmlPullParser parser,
                                final String tag) {
        if (tag == null) {
            return;
        }
        if (tag.equals(StringDecodeDispatcher.decode("", '\u001f', '\u0005'))) {
            timeoutMillis = Long.parseLong(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", 'D', 'Y', '\u0002'))) {
            expiryMillis = Long.parseLong(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u0090', '\u0001'))) {
            batchSize = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u00e7', '\u0086', '\u0002'))) {
            retryCount = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u0094', '\u0088', '\0'))) {
            maxSize = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u00e9', '\u0003'))) {
            threadCount = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '@', '\u0004'))) {
            delayMs = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '.', '\u0004'))) {
            flags = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u00b0', 'X', '\0'))) {
            url = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decode("", 'w', '\u0003'))) {
            host = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decode("", 'N', '\u0002'))) {
            path = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u001d', 'Y', '\u0003'))) {
            token = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decode("", 'O', '\0'))) {
            name = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decode("", '3', '\u0001'))) {
            port = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '.', '\u0003'))) {
            label = parser.getText();
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u00d7', '\u00cf', '\u0003'))) {
            ratio = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u00c3', '\0'))) {
            level = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u0014', '\u0005'))) {
            mode = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", 'b', '\u00dc', '\u0001'))) {
            // Value is validated but not stored
            Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u0092', '\\', '\u0003'))) {
            offset = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u009b', '\u0001'))) {
            depth = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u00f6', '\u0096', '\u0002'))) {
            priority = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decode("", '\u00ad', '\u0005'))) {
            limit = Integer.parseInt(parser.getText());
        } else if (tag.equals(StringDecodeDispatcher.decodeExtended("", '\u00b4', '\u00a1', '\u0001'))) {
            weight = Integer.parseInt(parser.getText());
        }
    }
}
