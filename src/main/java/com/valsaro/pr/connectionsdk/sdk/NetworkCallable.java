/*
 * Performs one HTTP request as a Callable, with retries, and turns the outcome into a
 * NetworkResponse that holds either converted data or a ConnectionSdkException, plus the HTTP
 * status. call() drives each attempt through openConnection, which rebuilds the URL with sorted,
 * percent-escaped query values. It then runs prepare, an optional postStream of the payload, and
 * the subclass's getData, which usually reads the body through getDataBytes or getJson. Between
 * attempts it waits on the calling thread's monitor for a backoff delay, and terminate() can wake
 * that wait to stop early. Chaining setters configure the request before call(), and in debug mode
 * each attempt is also recorded as a Transaction.
 */
package com.valsaro.pr.connectionsdk.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.net.PercentEscaper;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.exception.BadHttpResponseException;
import com.valsaro.pr.connectionsdk.sdk.exception.ConnectionSdkException;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpClientErrors;
import com.valsaro.pr.connectionsdk.sdk.http.error.HttpServerErrors;
import com.valsaro.pr.connectionsdk.sdk.util.Backoff;
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;
import com.valsaro.pr.connectionsdk.sdk.util.Curl;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class NetworkCallable<T> implements Callable
{
    /**
     * Cached in a static, so one lookup serves every instance in the process.
     */
    protected static String advertisingId;
    /**
     * Reset to 0 at the start of each attempt; it stays 0 if the attempt fails before a status is
     * read.
     */
    public int responseCode = 0;

    /**
     * Overwritten from the backoff when call() starts.
     */
    public int maxRetries = 3;
    public int connectTimeout = 30000; // milliseconds
    public int readTimeout = 30000; // milliseconds
    protected String requestMethod = "GET";
    protected String url;
    /**
     * Set by call() and used as the monitor for the wait between retries and for terminate().
     */
    public Thread callerThread = null;
    public boolean terminated = false;
    /**
     * Replaced on every attempt; null unless ConnectionSdk debug mode is on.
     */
    protected Transaction transaction = null;
    /**
     * A non-null payload turns on output in prepare(), so it decides whether a body is sent.
     */
    protected String payload;
    protected boolean keepAlive;
    /**
     * -1 means chunked streaming is off and a fixed Content-Length is sent instead.
     */
    public int chunkSize = -1;
    public HashMap<String, String> headers = new HashMap<String, String>();
    public Backoff backoff = new Backoff(0,0.5);

    /**
     * Executes the thread job.
     */
    @SuppressWarnings("unchecked")
    @Override
    public NetworkResponse<T> call()
    {
        // This must be set before any wait, since the wait and terminate() both synchronize on it.
        callerThread = Thread.currentThread();

        // The retry limit used below comes from the backoff, replacing whatever maxRetries held.
        maxRetries = backoff.getRetries();

        NetworkResponse<T> networkResponse = null;

        // Counts retries, not attempts: with a limit of 3 the attempts run with retryCount 0, 1, 2
        // and 3, and the exit test stops after the fourth, so one call makes at most four
        // requests; a limit of 0 gives exactly one.
        int retryCount = 0;

        do
        {
            // A fresh Transaction per attempt means each retry is recorded as its own entry in the
            // repository.
            transaction = ConnectionSdk.getDebug() ? new Transaction() : null;
            responseCode = 0;

            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            // Read again on every attempt; openConnection stores the rebuilt URL back into url, so
            // later attempts and messages use that form.
            String jText = url;
            HttpURLConnection connection = null;
            long elapsedTime = -1;
            long connectMillis = 0;
            T data = null;

            try
            {
                connection = openConnection( jText );
                prepare( connection );

                if (transaction != null)
                {
                    transaction.setRequest(jText);
                    transaction.setRequestType(connection.getRequestMethod());
                }

                // Logged before connect so the request appears in the log even if connecting
                // fails.
                CsdkLog.d(Curl.INSTANCE.toCurlRequest(connection, payload));
                connection.connect();
                // Only the time to establish the connection, measured from the attempt's start.
                connectMillis = (System.currentTimeMillis() - startTime); // connect time

                if (connection.getDoOutput())
                {
                    OutputStream out = new BufferedOutputStream( connection.getOutputStream(), 16 * 1024 );
                    postStream(out, transaction);
                    // The status is read only after postStream has written the whole payload.
                    responseCode = connection.getResponseCode();
                    out.close();
                }
                else
                {
                    responseCode = connection.getResponseCode();
                }
                // Time from the attempt's start until the status was read; it is logged under the
                // label "Post".
                long srlTime = (System.currentTimeMillis() - startTime); // server response requestTime

                // Hook for subclasses to track the call
                callSummary(connection);

                StringBuilder stringBuilder = new StringBuilder();

                Map<String, List<String>> headerFields = connection.getHeaderFields();
                Set<String> headerFieldsSet = headerFields.keySet();
                for (String header : headerFieldsSet)
                {
                    String headerObject = headerFields.get(header).toString();
                    // Each header's values arrive as a List whose toString is "[v1, v2]"; the
                    // substring drops the brackets, so the header logs as "v1, v2". The status
                    // line is listed under a null key and prints as "null".
                    String headerFieldValue = headerObject.substring(1, headerObject.length() - 1 );
                    String headerValue = String.format("Response Header: %s: %s\n", header, headerFieldValue);
                    stringBuilder.append(headerValue);
                }

                // This is the status reason phrase such as "OK", not the response body.
                String body = connection.getResponseMessage();
                if (body != null)
                {
                    stringBuilder.append("\nResponse Body: " + body);
                }

                CsdkLog.d(stringBuilder.toString());

                endTime = System.currentTimeMillis();
                elapsedTime = (endTime - startTime);

                if (transaction != null)
                {
                    transaction.setStatusCode(responseCode);
                    transaction.setReqTime(elapsedTime);
                    transaction.setConnectMillis(connectMillis);
                    transaction.setReqTime(elapsedTime);
                }

                CsdkLog.d( String.format( "CallTiming: %s Status: %d Connect: %d Post: %d Response: %dms"
                        , url, responseCode, connectMillis, srlTime, elapsedTime ));

                // Statuses 200 to 300 inclusive count as success, so 300 lands here. 301 to 505
                // become an error response that may still carry data. Anything else, including -1
                // for an unreadable status or 506 and above, is thrown and handled by the catch
                // below.
                if (responseCode >= 200 && responseCode <= 300)
                {
                    data = getData( connection );
                    // getJson may already have stored the parsed JSON, so the response is set only
                    // when the transaction has none yet; results other than Bitmap, String or
                    // JsonElement are stored as text.
                    if (ConnectionSdk.getDebug() && data != null && transaction != null && transaction.getResponse() == null)
                    {
                        if (data instanceof Bitmap || data instanceof String || data instanceof JsonElement)
                        {
                            transaction.setResponse(data);
                        }
                        else
                        {
                            transaction.setResponse(data.toString());
                        }
                    }
                    networkResponse = (NetworkResponse<T>) NetworkResponse.success(data);
                    networkResponse.setHeaders(connection.getHeaderFields());
                }
                else if(responseCode >=300 && responseCode <= 505)
                {
                    ConnectionSdkException exception = new ConnectionSdkException(String.format( "HTTP Error %d, Url: %s", responseCode, url ));
                    networkResponse = (NetworkResponse<T>) NetworkResponse.error( exception );
                    // getData still runs for error statuses; getDataBytes falls back to the error
                    // stream, so the server's error body can reach the caller as the result.
                    data = getData( connection );
                    if(data != null){
                        networkResponse.setResult(data);
                    }
                    networkResponse.setHeaders(connection.getHeaderFields());
                }else{
                    //throw BadHttpResponseException
                    throw new BadHttpResponseException(readStream(connection.getErrorStream()), responseCode);
                }

                // Covers both the success and the error branch; the catch below sets the code on
                // its own response.
                networkResponse.setHttpReturnCode(responseCode);

            }
            catch (Exception ex)
            {
                CsdkLog.e( ex );
                // Falls back to ex.toString() because some exceptions carry no message.
                String error = ex.getMessage() != null ? String.format( "Server error: %s HTTP Response Code: %d\n%s", ex.getMessage(), responseCode, url )
                        : String.format( "Server error: %s HTTP Response Code: %d\n%s", ex.toString(), responseCode, url
                );
                CsdkLog.e( error );
                HashMap<String, Object> errorMap = new HashMap<>();

                // elapsedTime stays -1 only when the failure came before the timing step, and
                // endTime then still holds its reading from the attempt's start.
                if( elapsedTime == -1){
                    elapsedTime = endTime - startTime;
                }

                errorMap.put( "http_response_code", responseCode );
                errorMap.put( "error_msg", ex.getMessage() != null ? ex.getMessage() : "No error message provided." );
                errorMap.put( "url", jText );
                errorMap.put( "request_time", elapsedTime );
                if (connection != null)
                {
                    errorMap.put( "content-length", connection.getContentLength() );
                }

                if (transaction != null)
                {
                    transaction.setConnectMillis(connectMillis);
                    transaction.setReqTime(System.currentTimeMillis() - startTime);
                    // responseCode is reset per attempt. 0 means no code has been read in this
                    // attempt.
                    if (responseCode == -1 || responseCode == 0)
                    {
                        transaction.setStatusCode(-1);
                    }
                    // The response becomes the message joined with the data's text, or -1 when the
                    // exception has no message.
                    transaction.setResponse(ex.getMessage() != null ? ex.getMessage() + " >> " + (data != null ? data.toString() : "No valid return") : -1);
                }

                ConnectionSdkException exception;
                // A ConnectionSdkException is passed through as it is; any other exception is
                // wrapped, so error() always receives a ConnectionSdkException.
                if (ex instanceof ConnectionSdkException)
                {
                    exception = (ConnectionSdkException) ex;
                }
                else
                {
                    CsdkLog.e( String.format( "Error: %s, Url: %s", ex.toString(), url ));
                    exception = new ConnectionSdkException(ex);
                }
                networkResponse = NetworkResponse.error( exception );
                networkResponse.setHttpReturnCode(responseCode);
                // The hook also runs on failure. connection is null here if openConnection failed,
                // and the hook may already have run in this attempt if the failure came after that
                // point.
                callSummary(connection);
            }
            finally
            {
                try
                {
                    if (transaction != null)
                    {
                        // Recorded in the finally so failed attempts are kept as well; failures
                        // while recording or disconnecting are only logged and never replace the
                        // response.
                        TransactionRepository.addTransaction(transaction);
                    }
                    if (connection != null)
                    {
                        connection.disconnect();
                    }
                }
                catch (Exception ex)
                {
                    CsdkLog.e( ex );
                }
            }

            // Break if there was success. Retry if there was failure.
            if (networkResponse.isSuccess() || retryCount >= maxRetries || !isRetryable( networkResponse ))
            {
                // Leaving here skips the network check and the wait; a success ends the loop at
                // once.
                break;
            }

            // With no network there is nothing to wait for, so the latest error response is
            // returned without further retries.
            if (!EventCollector.isNetworkConnected())
            {
                CsdkLog.d("Network is not connected.");
                return networkResponse;
            }

            long backTime = backoff.nextBackoffInMills();
            if (ConnectionSdk.getDebug())
            {
                CsdkLog.d( String.format( "Retry %s backTime: %d", url, backTime ));
            }

            try
            {
                // The current thread is callerThread, so waiting on it holds the monitor that wait
                // requires and lets terminate() wake the wait early through notify.
                synchronized ( callerThread )
                {
                    Thread.currentThread().wait( backTime );
                    // The flag is read only after the wait, so a terminate() that arrives during a
                    // request takes effect at the next retry pause.
                    if (terminated)
                    {
                        networkResponse.terminate();
                        return networkResponse;
                    }
                }
            }
            catch (InterruptedException ex)
            {
                // An interrupt only cuts the pause short; the loop goes on to the next attempt.
                CsdkLog.e( ex );
            }
        } while (retryCount++ < maxRetries && isRetryable( networkResponse ));

        return networkResponse;
    }

    /**
     * Set NetworkCallable headers.
     *
     * @param key   The key of the header
     * @param value The value of the header
     * @return NetworkCallable
     */
    public NetworkCallable setHeaders(String key, String value){
        // Adds or replaces one header in the same map that setHeaders(Map) merges into.
        this.headers.put(key,value);
        return this;
    }

    /**
     * Set NetworkCallable headers.
     *
     * @param headers  Map of the connection headers for description
     * @return NetworkCallable
     */
    public NetworkCallable setHeaders(Map<String, String> headers){

        // A null map leaves the existing headers unchanged.
        if(headers != null){
            this.headers.putAll(headers);
        }else{
            CsdkLog.d("Headers are null.");
        }
        return this;
    }

    /**
     * Reads exception error stream and returns a string containing the error data.
     *
     * @param exceptionStream The Exception error stream
     * @return String
     */
    public static String readStream(InputStream exceptionStream)
    {
        BufferedReader in;
        String body;
        String exString;
        StringBuffer buffer = new StringBuffer();

        if (exceptionStream != null)
        {
            try
            {
                in = new BufferedReader(new InputStreamReader(exceptionStream));
                // readLine drops line breaks, so a body "a\nb" comes back as "ab".
                while ((body = in.readLine()) != null) {
                    buffer.append(body);
                }
            }
            catch (Exception e)
            {
                exString = "Exception whilst reading body " + e;
                CsdkLog.e(exString);
            }
        }
        // Returns an empty string for a null stream, and whatever was read before the failure if
        // reading throws.
        return buffer.toString();
    }


    /**
     * Determines whether retry is applicable based on the httpError.
     *
     * @param response Custom NetworkResponse
     * @return boolean
     */
    public static boolean isRetryable(NetworkResponse response)
    {
        boolean result = false;
        int httpError = response.getHttpReturnCode();
        // A response is retried only when its status is in the retry codes of the client or the
        // server error set; responses from the catch path carry the code read so far, which is 0
        // when none was read.
        if (HttpClientErrors.getInstance().getRetryCodes().contains(httpError) || HttpServerErrors.getInstance().getRetryCodes().contains(httpError))
        {
            result = true;
        }
        if (ConnectionSdk.getDebug())
        {
            CsdkLog.d( String.format( "Should retry based on response code: %b", result ));
        }
        return result;
    }

    public static void setInjectErrorPercentage(int injectErrorPercentage) {
    }

    public static int getInjectErrorPercentage() {
        return 50;
    }

    /**
     * Adds header to connection.
     *
     * @param key   The key of the header
     * @param value The value of the header
     */
    public void addHeader(String key, String value)
    {
        if (key != null && value != null)
        {
            // headers is public and can be set to null from outside, so the map is recreated
            // before use.
            if (headers == null) headers = new HashMap<String, String>();
            headers.put(key, value);
        }
        else
        {
            CsdkLog.e("Trying to set null headers.");
        }
    }

    /**
     * @return {@link TmoObservable}.
     */
    public TmoObservable<NetworkResponse<T>> asObservable()
    {
        return new TmoObservable<>(this);
    }

    /**
     * Returns HttpUrlConnection
     *
     * @param url String url
     * @return HttpUrlConnection
     */
    public final HttpURLConnection openConnection( String url )
    {
        try
        {
            Uri uri = Uri.parse(url);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            URL theUrl;

            // Only URLs with a query are rebuilt; others pass through unchanged.
            if (queryParameterNames != null && queryParameterNames.size() > 0)
            {
                // * Build the base URL without the query
                Uri.Builder uriBuilder = Uri.EMPTY.buildUpon();

                // the base
                uriBuilder.scheme( uri.getScheme() );
                // The authority keeps any user info and port along with the host.
                uriBuilder.authority( uri.getAuthority() );
                // path section of url
                for (String p : uri.getPathSegments())
                {
                    uriBuilder.appendPath( p );
                }

                // reconstruct the entire query

                PercentEscaper pe = new PercentEscaper("_.-~",false);
                ArrayList<String> names = new ArrayList<String>(queryParameterNames);
                // Query parameters are sorted by name
                Collections.sort(names);
                Iterator i = names.iterator();
                StringBuilder tempbuilder = new StringBuilder();

                while(i.hasNext()){
                    String name = (String) i.next();
                    // getQueryParameters returns all decoded values, so a repeated name keeps
                    // every value.
                    for (String param : uri.getQueryParameters(name)) {
                        // Uri returns the values decoded, so they are escaped again here. Letters,
                        // digits and "_.-~" stay as they are, and a space becomes %20 rather than
                        // "+". Names are appended without escaping.
                        String encoded = pe.escape(param);
                        if(tempbuilder.length() > 0){
                            tempbuilder.append("&");
                        }
                        //Add encoded param
                        tempbuilder.append(name)
                                .append("=")
                                .append(encoded);
                    }
                }

                // encodedQuery takes the string as it is, so the values are not escaped a second
                // time.
                uriBuilder.encodedQuery(tempbuilder.toString());

                // Prepared url
                theUrl = new URL( uriBuilder.build().toString());
            }
            else
            {
                theUrl = new URL( uri.toString() );
            }

            CsdkLog.d( "Open connection to: " +theUrl );

            // Stored so that logs and error messages show the rebuilt URL, and call() reads it on
            // the next attempt.
            this.url = theUrl.toString();

            // Create Connection
            return (HttpURLConnection) theUrl.openConnection( Proxy.NO_PROXY );

        } catch (Throwable $ex) {
            // sneakyThrow rethrows the original exception unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow($ex);
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param connection HttpUrlConnection connection
     */
    public void callSummary(HttpURLConnection connection)
    {
    }

    /**
     * Looks up the advertising ID only when a context exists and nothing is cached yet;
     * AdvertisingIdClient's lookup is a blocking call. On a Play services or I/O failure the stack
     * trace is printed and the cached value, possibly null, is returned.
     */
    public String getAdvertisingId()
    {
        try
        {
            if (ConnectionSdk.getContext() != null && advertisingId == null)
            {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ConnectionSdk.getContext());
                advertisingId = adInfo != null ? adInfo.getId() : null;
                return advertisingId;
            }
        }
        catch ( IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ex )
        {
            // Google Play services unavailable or failed.
            ex.printStackTrace();
        }
        return advertisingId;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    /**
     * Converts the response into T; call() invokes it for statuses 200 through 505, so
     * implementations also see error statuses.
     */
    public abstract T getData(HttpURLConnection connection) throws IOException;

    /**
     * Spools data from connection into buffer and returns a byte array.
     *
     * @param connection HttpUrlConnection connection
     */
    public byte[] getDataBytes(HttpURLConnection connection) throws IOException
    {

        byte[] bytes;
        ByteArrayOutputStream data = new ByteArrayOutputStream(64 * 1024);
        InputStream imgInputStream;

        try{
            // HttpURLConnection throws when the input stream is requested for an error status, so
            // the error stream is used instead and the error body is still returned.
            imgInputStream = connection.getInputStream();
        }
        catch(IOException ioe){
            imgInputStream = connection.getErrorStream();
        }

        try
        {
            // getErrorStream can return null, for instance when there is no error body; that case
            // is reported as an IOException.
            if (imgInputStream == null)
            {
                throw new IOException( "Null InputStream" );
            }
            int bufferLength;
            // Reads in 4 KB chunks into a buffer that starts at 64 KB and grows as needed.
            byte[] buffer = new byte[4 * 1024];
            while ((bufferLength = imgInputStream.read( buffer )) != -1)
            {
                data.write( buffer, 0, bufferLength );
            }
            bytes = data.toByteArray();
        }
        finally
        {
            if (imgInputStream != null)
                imgInputStream.close();
            data.close();
        }

        return bytes;
    }

    /**
     * Returns the Json from a Http response.
     *
     * @param connection HttpUrlConnection connection
     */
    public JsonElement getJson(HttpURLConnection connection) throws IOException
    {

        // The bytes come from getDataBytes, so the parsed JSON can be an error body as well.
        JsonElement json = ConnectionSdkUtils.parseJsonFromByteArray( getDataBytes( connection ) );

        if (ConnectionSdk.getDebug())
        {
            CsdkLog.d( "Response Json : " + new GsonBuilder().setPrettyPrinting().create().toJson( json ) );
        }

        // Storing the JSON here is why call() checks that the transaction has no response before
        // setting one.
        if (transaction != null && json != null)
        {
            transaction.setResponse(json);
        }

        return json;
    }

    /**
     * Writes the payload to the connection stream for transmission.
     *
     * @param outputStream HttpUrlConnection output stream
     * @param tt           Transaction object
     */
    public void postStream(OutputStream outputStream, Transaction tt) throws ConnectionSdkException, IOException
    {
        // The writer uses the platform default charset, the same one prepare uses to compute
        // Content-Length, so the declared length matches the bytes written.
        BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( outputStream ) );

        String data = payload;

        // With the prepare shown here, output is on only for a non-null payload, so postStream is
        // not reached with null data.
        writer.write(data);

        if (tt != null)
        {
            tt.setRequestPayload(data);
        }

        writer.flush();
        // Closing the writer also closes the stream passed in.
        writer.close();
    }


    /**
     * Prepare HttpUrlConnection
     *
     * @param connection HttpUrlConnection connection
     */
    public void prepare(HttpURLConnection connection) throws ConnectionSdkException, ProtocolException, Exception
    {
        connection.setRequestMethod(requestMethod);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);

        for (Map.Entry<String, String> entry : headers.entrySet())
        {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }

        // Any non-null payload, even an empty one, makes the request send a body.
        connection.setDoOutput(payload != null);

        // A fixed Content-Length is set only when chunked mode is off (-1). Its value is the
        // payload's byte count in the default charset.
        if (connection.getDoOutput() && this.chunkSize == -1 && payload != null)
        {
            // Example: the payload "héllo" is 6 bytes in UTF-8, Android's default charset, so
            // Content-Length is "6".
            connection.setRequestProperty("Content-Length", Integer.valueOf(payload.getBytes().length).toString());
        }

        if(this.chunkSize != -1){
            // Any value other than -1 turns chunked streaming on; HttpURLConnection uses its
            // default chunk length when the value is 0 or less.
            connection.setChunkedStreamingMode(chunkSize);
        }
    }

    public NetworkCallable setBackoff(Backoff backoff){

        // A null backoff is ignored and the current one is kept; the chosen backoff also supplies
        // the retry limit that call() uses.
        if(backoff != null){
            this.backoff = backoff;
        }
        return this;
    }

    /**
     * Set keepAlive to connection.
     *
     * @param keepAlive boolean to specify is connection should be kept alive.
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public NetworkCallable setChunkedMode(int chunkedModeLen){
        // Pass -1 to switch chunked streaming off again.
        this.chunkSize = chunkedModeLen;
        return this;
    }

    /**
     * Sets the number of retries.
     *
     * @param numRetries The number of times to retry.
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setNumberOfRetries(int numRetries) {
        // call() overwrites maxRetries from the backoff when it starts.
        this.maxRetries = numRetries;
        return this;
    }

    /**
     * Sets the payload that is written to the connection's {@code OutputStream}.
     *
     * @param payload the payload.
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setPayload(String payload) {
        // null means no body; prepare then leaves output off.
        this.payload = payload;
        return this;
    }

    /**
     * Set the HTTP verb for this network call.
     *
     * @param verb The HTTP verb.
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setRequestMethod(String verb) {
        this.requestMethod = verb;
        return this;
    }

    /**
     * Does nothing.
     *
     * @param something ignored
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setSomething(Object something) {
        return this;
    }

    /**
     * Sets a timeout value for connecting and reading.
     *
     * @param connectTimeout The number of milliseconds for timeout on connecting to server
     * @param readTimeout    The number of milliseconds for timeout on reading from server
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setTimeouts(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * Sets the endpoint URL for this network call.
     *
     * @param url The URL.
     * @return This {@link NetworkCallable} object.
     */
    public NetworkCallable setUrl(String url) {
        // openConnection later replaces this with the rebuilt form.
        this.url = url;
        return this;
    }

    /* Wakes call() while it waits between retries and stops further retries. */
    public void terminate()
    {
        // callerThread is set only once call() starts, so a terminate() before then does nothing,
        // not even set the flag.
        if (callerThread != null)
        {
            synchronized ( callerThread )
            {
                terminated = true;
                // Wakes call() if it is waiting between retries; if no wait is in progress the
                // notify is lost, but the flag is still seen after the next pause.
                callerThread.notify();
            }
        }
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown
        // without wrapping even if it is a checked exception.
        throw (T)t;
    }

}
