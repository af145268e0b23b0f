/*
 * Declares the Retrofit HTTP calls for member info, push and alarm settings, carts, wishes and
 * favourite brands. Each method is a Kotlin suspend function seen from Java, so it takes a
 * trailing Continuation and returns Object. Retrofit builds the implementation at run time and
 * resolves each relative path against the client's base URL. It wraps the decoded body in a
 * Response, so callers check the status code and body instead of catching HTTP errors.
 */
package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.model.AlarmInfo;
import com.ixrerex.boribori.data.model.AlarmInfoResponse;
import com.ixrerex.boribori.data.model.CartProductResponse;
import com.ixrerex.boribori.data.model.CartResponse;
import com.ixrerex.boribori.data.model.FavoriteBrandInfo;
import com.ixrerex.boribori.data.model.PushResponse;
import com.ixrerex.boribori.data.model.StatusResponse;
import com.ixrerex.boribori.data.model.UserInfoResponse;
import com.ixrerex.boribori.data.model.Wish;
import com.ixrerex.boribori.data.model.WishResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Every method ends in a Continuation, so calls go through Kotlin coroutine code that suspends
 * until the response arrives.
 */
public interface BoriApi {

    // - Common --------------------------------------------------------------------------------------------------------------
    @GET("member/members")
    @NotNull
    Object getUserInfo(@NotNull Continuation<? super Response<UserInfoResponse>> continuation);

    // - Push ----------------------------------------------------------------------------------------------------------------
    @GET("member/mobile/pushListV2")
    @NotNull
    Object getPushList(@NotNull Continuation<? super Response<PushResponse>> continuation);

    /**
     * memNo and siteCd are both nullable; when either is null, Retrofit leaves that query
     * parameter out of the URL instead of sending it empty.
     */
    @GET("member/mobile/alarmInfoV3")
    @NotNull
    Object getAlarmInfoV3(@Query("memNo") @Nullable String memNo, @Query("siteCd") @Nullable String siteCd, @NotNull Continuation<? super Response<AlarmInfoResponse>> continuation);

    /**
     * Takes the same AlarmInfo body and returns the same AlarmInfoResponse as setPushV3; only the
     * version segment of the path differs, so the caller chooses which endpoint receives the
     * serialized settings.
     */
    @PUT("member/mobile/alarmInfoV2")
    @NotNull
    Object setPushV2(@Body @NotNull AlarmInfo alarmInfo, @NotNull Continuation<? super Response<AlarmInfoResponse>> continuation);

    /**
     * PUTs to the same path that getAlarmInfoV3 reads with GET, so settings read there can be
     * changed and sent back here as the request body.
     */
    @PUT("member/mobile/alarmInfoV3")
    @NotNull
    Object setPushV3(@Body @NotNull AlarmInfo alarmInfo, @NotNull Continuation<? super Response<AlarmInfoResponse>> continuation);

    /**
     * Sends no query parameters or body, and decodes into CartResponse rather than the
     * CartProductResponse returned by getCartList.
     */
    @GET("order/mobile/carts/counts")
    @NotNull
    Object getCart(@NotNull Continuation<? super Response<CartResponse>> continuation);

    /**
     * Only memNo may be null and is then dropped from the query; the other five string parameters
     * are declared non-null and are always sent.
     */
    @GET("order/carts/getCartByNo")
    @NotNull
    Object getCartList(@Query("memNo") @Nullable String memNo, @Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @NotNull String deviceCd,
                            @Query("countryCd") @NotNull String countryCd, @Query("langCd") @NotNull String langCd,
                            @Query("mandM") @NotNull String mandM, @NotNull Continuation<? super Response<CartProductResponse>> continuation);

    /**
     * The Wish is serialized into the PUT body, and the reply decodes as WishResponse, not the
     * StatusResponse used by the favourite-brand calls.
     */
    @PUT("order/wishes")
    @NotNull
    Object putWishes(@Body @NotNull Wish wish, @NotNull Continuation<? super Response<WishResponse>> continuation);

    /**
     * Adds a favourite brand by POSTing the body. deleteFavoriteBrand uses the same path but sends
     * its data as query parameters only.
     */
    @POST("member/stores/brandShops/favorites")
    @NotNull
    Object postFavoriteBrand(@Body @NotNull FavoriteBrandInfo favoriteBrandInfo, @NotNull Continuation<? super Response<StatusResponse>> continuation);

    /**
     * This DELETE carries no body, so brandCd and the site, device and locale codes travel as five
     * required query parameters.
     */
    @DELETE("member/stores/brandShops/favorites")
    @NotNull
    Object deleteFavoriteBrand(@Query("siteCd") @NotNull String siteCd, @Query("deviceCd") @NotNull String deviceCd, @Query("brandCd") @NotNull String brandCd,
                               @Query("countryCd") @NotNull String countryCd, @Query("langCd") @NotNull String langCd, @NotNull Continuation<? super Response<StatusResponse>> continuation);

}
