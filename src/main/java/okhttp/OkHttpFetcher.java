/*
 * Runs one HTTP request with a call factory and streams the response body to a callback. e builds
 * the request from glideUrl and its header map, stores the callback and enqueues the call with
 * this object as the receiver. A 2xx response's body is wrapped with its content length and passed
 * on; any other status, or an IOException, is passed on as a failure. b closes the stream and body
 * and drops the callback, and cancel stops the call in flight.
 */
package okhttp;

import a4.c_2;

import android.util.Log;

import androidx.activity.CompressAndDayHelper;

import com.bumptech.glide.j_2;
import com.bumptech.glide.load.data.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import k3.f_2;

import of.a0_2;
import of.e_2;
import of.q_2;
import of.u_2;
import of.w_2;
import of.x_2;
import of.z_2;

public final class OkHttpFetcher implements d_2<InputStream>, e_2 {
    public d_2.a_2<? super InputStream> callback;
    public final of.d_2.a_2 callFactory;
    public c_2 stream;
    public final f_2 glideUrl;
    public a0_2 responseBody;
    /**
     * Marked volatile so the call assigned in e is visible to a cancel made on another thread.
     */
    public volatile w_2 call;

    public OkHttpFetcher(of.d_2.a_2 factory, f_2 url) {
        this.callFactory = factory;
        this.glideUrl = url;
    }

    @Override
    public final Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public final void b() {
        try {
            // A close failure is ignored so the response body below is still closed.
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        a0_2 body = this.responseBody;
        if (body != null) {
            body.close();
        }
        // The callback is cleared only at the end of b, after both resources are closed.
        this.callback = null;
    }

    public final void c(IOException exception) {
        // The debug message is written only when debug logging (level 3) is enabled for this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", exception);
        }
        this.callback.c(exception);
    }

    @Override
    public final void cancel() {
        w_2 currentCall = this.call;
        if (currentCall != null) {
            currentCall.a();
        }
    }

    @Override
    public final e3.a_2 d() {
        return e3.a_2.REMOTE;
    }

    @Override
    public final void e(j_2 priority, d_2.a_2<? super InputStream> dataCallback) {
        x_2.a_2 builder = new x_2.a_2();
        builder.d(this.glideUrl.d());
        for (Map.Entry<String, String> entry : this.glideUrl.b.a().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            q_2.a_2 headers = builder.c;
            headers.getClass();
            // Each header key and value goes through q_2.a and q_2.b before it is added to the
            // builder's header list.
            q_2.a(key);
            q_2.b(value, key);
            headers.a(key, value);
        }
        x_2 request = builder.a();
        // The callback is stored before the call is enqueued, so a quick response already has
        // somewhere to go.
        this.callback = dataCallback;
        u_2 client = (u_2) this.callFactory;
        client.getClass();
        this.call = w_2.e(client, request, false);
        this.call.b((e_2) this);
    }

    public final void f(z_2 response) {
        this.responseBody = response.g;
        int code = response.c;
        // Only statuses 200 to 299 count as success. For example, a 404 skips the stream and
        // reaches the callback as an e3.e_2 carrying 404 and response.d.
        if (code >= 200 && code < 300) {
            a0_2 body = this.responseBody;
            CompressAndDayHelper.v(body);
            long contentLength = body.contentLength();
            InputStream inputStream = this.responseBody.byteStream();
            // The body's content length is kept alongside its byte stream in c_2, and b closes
            // that wrapper.
            this.stream = new c_2(inputStream, contentLength);
            this.callback.f(this.stream);
            return;
        }
        this.callback.c(new e3.e_2(code, response.d, null));
    }
}
