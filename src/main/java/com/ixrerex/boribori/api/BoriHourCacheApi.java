/*
 * Retrofit suspend call that fetches similar-item recommendations, returning the wrapped Response
 * so callers can check the HTTP status before reading the RecommendHomeResponse body.
 */
package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.model.RecommendHomeResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BoriHourCacheApi {
    /**
     * Every options entry becomes a query parameter, and prdNo is repeated once per list element,
     * so ids a and b yield prdNo=a&prdNo=b.
     */
    @GET("recommend/similaritem")
    @NotNull
    Object getSimilarItem(@QueryMap @NotNull Map<String, String> options, @Query("prdNo") @NotNull List<String> productId, @NotNull Continuation<? super Response<RecommendHomeResponse>> continuation);
}
