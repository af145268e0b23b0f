/*
 * Forwards every intercepted OkHttp request chain to the static AppModule.intercept and returns
 * its response as is.
 */
package com.ixrerex.boribori.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ModuleInterceptor implements Interceptor {
  @Override
  public final Response intercept(Chain chain) throws IOException {
    return AppModule.intercept(chain);
  }
}
