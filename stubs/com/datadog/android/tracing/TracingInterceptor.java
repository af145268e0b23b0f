// Stand-in for Datadog's TracingInterceptor (dd-sdk-android v1, not served): an OkHttp network interceptor that
// passes every request on unchanged; the traced hosts are kept but no trace is sent.
package com.datadog.android.tracing;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TracingInterceptor implements Interceptor {
    private final List<String> tracedHosts;

    public TracingInterceptor(List<String> tracedHosts) {
        this.tracedHosts = tracedHosts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
