package cloud.ixmerio.sdk.shorts

import android.os.Parcelable
import androidx.annotation.Keep
import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import kotlin.jvm.JvmField
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * @property shortsId 쇼츠 식별 ID
 *
 * @property shortsCollectionId 컬렉션 식별 ID
 * @property tags tags
 * @property tagSearchOperator 태그 검색 시 검색 연산자를 지정하는 키
 * @property brands 브랜드 노출 리스트
 * @property skus skus
 * @property shuffle 숏폼 리스트의 순서를 섞을지 여부를 지정하는 키, 기본값은 비활성화를 의미하는 `false`
 * @property isMuted 숏폼 표시 시 음소거 여부를 설정하는 키, 기본값은 `false`
 * * `true`: 음소거 활성화
 * * `false`: 음소거 비활성화
 * @property referrer 쇼츠 컬렉션에 전달하는 referrer
 */
@Suppress("unused")
@Keep
@Parcelize
data class IxmeRioShortformCollectionData(
    @JvmField var shortsId : String? = null,
    @JvmField var shortsCollectionId : String? = null,
    @JvmField var tags: List<String>? = null,
    @JvmField var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null,
    @JvmField var brands: List<String>? = null,
    @JvmField var skus: List<String>? = null,
    @JvmField var shuffle: Boolean = false,
    @JvmField var isMuted: Boolean = false,
    @JvmField var referrer: String? = null,
) : Parcelable {
    /**
     * The handler is not written to the parcel, so a copy restored from a parcel has a null
     * handler until it is set again.
     */
    @IgnoredOnParcel
    var handler: IxmeRioShortformHandler? = null

    /**
     * Handler is left out so the text lists only the fields that are parceled.
     */
    override fun toString(): String {
        return "IxmeRioShortformCollectionData(shortsId=$shortsId, shortsCollectionId=$shortsCollectionId, tags=$tags, tagSearchOperator=$tagSearchOperator, brands=$brands, skus=$skus, shuffle=$shuffle, isMuted=$isMuted, referrer=$referrer)"
    }

    /**
     * isMuted and referrer are not sent in the request; only the search and shuffle fields are.
     */
    internal fun toRequest() = IxmeRioShortformCollectionRequest(
        shortsId = shortsId,
        shortsCollectionId = shortsCollectionId,
        tags = tags,
        tagSearchOperator = tagSearchOperator,
        brands = brands,
        skus = skus,
        shuffle = shuffle,
    )
}
