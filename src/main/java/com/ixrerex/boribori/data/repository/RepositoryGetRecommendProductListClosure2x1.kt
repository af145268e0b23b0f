package com.ixrerex.boribori.data.repository

import com.ixrerex.boribori.data.model.RecommendMLProductResponse
import retrofit2.Response

/**
 * Passes the ten nullable numbers and two texts through in this exact order, so swapping any two
 * changes which value goes where. Nulls are passed along as they are.
 */
internal class RepositoryGetRecommendProductListClosure2x1(
    private val repository: Repository,
    private val firstNumber: Int?,
    private val secondNumber: Int?,
    private val thirdNumber: Int?,
    private val fourthNumber: Int?,
    private val fifthNumber: Int?,
    private val sixthNumber: Int?,
    private val seventhNumber: Int?,
    private val eighthNumber: Int?,
    private val ninthNumber: Int?,
    private val tenthNumber: Int?,
    private val firstText: String,
    private val secondText: String
) : suspend () -> Response<RecommendMLProductResponse> {

    override suspend fun invoke(): Response<RecommendMLProductResponse> {
        return repository.getRemoteDataSource().fetchRecommendForYou(
            firstNumber,
            secondNumber,
            thirdNumber,
            fourthNumber,
            fifthNumber,
            sixthNumber,
            seventhNumber,
            eighthNumber,
            ninthNumber,
            tenthNumber,
            firstText,
            secondText
        )
    }
}
