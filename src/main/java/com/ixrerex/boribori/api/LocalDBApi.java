/*
 * Two Retrofit suspend calls post logging records, one for page views and one for click events.
 * Both send the same RequestData as the JSON body and return a wrapped BestResponse, whose HTTP
 * status the caller checks itself.
 */
package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.model.BestResponse;
import com.ixrerex.boribori.data.model.localdb.RequestData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocalDBApi {

    @POST("api/histroy/bori/")
    @NotNull
    Object setLocalDBPageView(@Body @NotNull RequestData localDBRequest, @NotNull Continuation<? super Response<BestResponse>> cont);

    @POST("api/event/bori/")
    @NotNull
    Object setLocalDBClickEvent(@Body @NotNull RequestData localDBRequest, @NotNull Continuation<? super Response<BestResponse>> cont);
}
