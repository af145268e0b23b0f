package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.api.BaseApiResponse
import com.ixrerex.boribori.api.NetworkResult
import com.ixrerex.boribori.data.model.BestProductDTO
import com.ixrerex.boribori.data.model.BoriResponse
import com.ixrerex.boribori.data.model.CartProductResponse
import com.ixrerex.boribori.data.model.CartResponse
import com.ixrerex.boribori.data.model.CategoryGroupResponse
import com.ixrerex.boribori.data.model.FavoriteBrandResponse
import com.ixrerex.boribori.data.model.NewBrandResponse
import com.ixrerex.boribori.data.model.PopularProductResponse
import com.ixrerex.boribori.data.model.SearchResponse
import com.ixrerex.boribori.data.source.RemoteDataSource

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * One instance is shared for the lifetime of a retained activity scope, so every method builds a
 * fresh cold flow and keeps no per-call state.
 */
@ActivityRetainedScoped
class Repository @Inject constructor(
    private val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * Each call emits exactly one NetworkResult and then completes; nothing runs until the flow is
     * collected, and each new collection repeats the request.
     */
    suspend fun getCart(): Flow<NetworkResult<CartResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCart()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A null cartId is forwarded as-is; this method does no checking of its own.
     */
    suspend fun getCartList(cartId: String?): Flow<NetworkResult<CartProductResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCartList(cartId = cartId)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCategoryGroup() : Flow<NetworkResult<CategoryGroupResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCategoryGroup()
            })
        }.flowOn(Dispatchers.IO)
    }


    suspend fun getComingSoonBrandProduct(brandNo : String, sortType : String) : Flow<NetworkResult<PopularProductResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getComingSoonBrandProducts(brandNo = brandNo, sortType = sortType)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFavoriteBrandList(memberNo : String, page : Int) : Flow<NetworkResult<FavoriteBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFavoriteBrandList(memberNo = memberNo, page = page)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the other methods here, this flow has no flowOn, so the request runs on whatever
     * dispatcher collects it; collecting from the main thread would put the network call there.
     */
    fun getGnbSearchList(params : Map<String, String>) : Flow<NetworkResult<SearchResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getGnbSearchList(params = params)
            })
        }
    }


    /**
     * productIds is a single string, not a list, and may be null; it is passed through unchanged.
     */
    suspend fun getInIdsProducts(productIds : String?) : Flow<NetworkResult<List<BestProductDTO>>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getInIdsProducts(productIds = productIds)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMobile() : Flow<NetworkResult<BoriResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getMobile()
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Arguments are passed by position here, so their order must match getNewBrandPrdList's
     * parameters.
     */
    suspend fun getNewBrandPrdList(brandNo : String?, sortType: String?, categoryId: String?): Flow<NetworkResult<NewBrandResponse>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getNewBrandPrdList(brandNo, sortType, categoryId)
            })
        }.flowOn(Dispatchers.IO)
    }

    
}
