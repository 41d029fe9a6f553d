/*
 * Request that sends optional headers and a raw body and decodes the response bytes to a string.
 * The string goes first to a recorder and then to a callback. Decoding uses the charset named in
 * the Content-Type header, defaulting to ISO-8859-1, and parseResponse pairs the text with a cache
 * entry derived from the same response.
 */
package app.ads;

import com.google.android.gms.internal.ads.u1_2;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import bridge.BaseRequest;
import bridge.CacheEntry;
import bridge.CacheHeaders;
import bridge.LoadErrorListener;
import bridge.ParsedResponse;
import bridge.RawResponse;
import bridge.ResponseRecorder;

public final class StringRequest extends BaseRequest
{
    public final Object lock;
    public final LoadCallback callback;
    public final ResponseRecorder listener;
    public final Map headers;
    public final byte[] body;

    public StringRequest(int method, String url, LoadCallback callback, LoadErrorListener errorListener, byte[] bytes, Map map, ResponseRecorder recorder)
    {
        super(method, url, errorListener);
        this.lock = new Object();
        this.body = bytes;
        this.headers = map;
        this.listener = recorder;
        this.callback = callback;
    }

    @Override
    public final Map getRequestHeaders()
    {
        // A null header map becomes an empty map, so callers never get null.
        return (headers == null) ? Collections.emptyMap() : headers;
    }

    @Override
    public final byte[] getRequestBody()
    {
        return body;
    }

    @Override
    public final ParsedResponse parseResponse(RawResponse response)
    {
        String text;
        try
        {
            byte[] data = response.data;
            String charset = "ISO-8859-1";
            Map responseHeaders = response.headers;
            if (responseHeaders != null)
            {
                // The lookup is case-sensitive: only the exact key "Content-Type" is read.
                String contentType = (String) responseHeaders.get("Content-Type");
                if (contentType != null)
                {
                    // "text/html; charset=UTF-8" splits into "text/html" and " charset=UTF-8";
                    // starting at index 1 skips the media type, and trimming then splitting on "="
                    // yields charset UTF-8.
                    String[] params = contentType.split(";", 0);
                    for (int i = 1; i < params.length; ++i)
                    {
                        String[] pair = params[i].trim().split("=", 0);
                        if ((pair.length == 2) && (pair[0].equals("charset")))
                        {
                            charset = pair[1];
                            // The first charset parameter wins; later ones are ignored.
                            break;
                        }
                    }
                }
            }
            text = new String(data, charset);
        }
        catch (UnsupportedEncodingException e)
        {
            // An unknown charset name falls back to the platform default charset rather than
            // failing the request.
            text = new String(response.data);
        }
        CacheEntry entry = CacheHeaders.parseCacheEntry(response);
        return new ParsedResponse(text, entry);
    }

    @Override
    public final void deliverResult(Object result)
    {
        String s = (String) result;
        // The recorder sees the string before the callback does.
        listener.record(s);
        u1_2 obj = null;
        synchronized (lock)
        {
            obj = callback;
        }
        // The string is delivered through b on the callback read under the lock.
        obj.b(s);
    }
}
