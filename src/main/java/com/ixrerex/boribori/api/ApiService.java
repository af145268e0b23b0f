package com.ixrerex.boribori.api;

import com.ixrerex.boribori.data.api.CartResponse;
import com.ixrerex.boribori.data.api.CheckMyCouponResponse;
import com.ixrerex.boribori.data.api.FavoriteResponse;
import com.ixrerex.boribori.data.api.WishResponse;
import com.ixrerex.boribori.data.api.body.AlarmInfo;
import com.ixrerex.boribori.data.api.body.CommunityBody;
import com.ixrerex.boribori.data.api.body.Favorite;
import com.ixrerex.boribori.data.api.body.Wish;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/*
    사용되는 네트워크 요청을 정리한다.
 */
public interface ApiService {

    //  장바구니 카운트
    @GET("order/mobile/carts/counts")
    Call<CartResponse> getCarts();

    //  쿠폰 확인
    @GET("order/coupon")
    Call<CheckMyCouponResponse> checkMyCoupon(@Query("memNo") String memNo,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    //  커뮤니티 푸시 설정
    @POST("community/profile/push")
    Call<Void> setCommunityPush(@Body CommunityBody body);

    //  좋아요한 브랜드 리스트 요청
    @GET("member/stores/brandShops/favorites")
    Call<FavoriteResponse> getFavorites();

    //  좋아요한 브랜드 리스트 추가
    @POST("member/stores/brandShops/favorites")
    Call<Void> postFavorites(@Body Favorite body);

    //  좋아요한 브랜드 리스트 삭제
    @DELETE("member/stores/brandShops/favorites")
    Call<Void> deleteFavorites(@Query("brandCd") String brandCd);

    //  알림설정 변경
    @PUT("member/mobile/alarmInfoV2")
    Call<Void> putAlarmInfoV2(@Body AlarmInfo body);

    //  위시 변경
    @PUT("order/wishes")
    Call<WishResponse> putWishes(@Body Wish body);

}
