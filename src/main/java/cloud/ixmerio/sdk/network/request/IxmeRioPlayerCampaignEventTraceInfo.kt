package cloud.ixmerio.sdk.network.request

/**
 * <pre>
 * 캠페인 연동 이벤트 수집 Instrumentation
 * </pre>
 *
 * @property eventCategory - 이벤트 분류
 * @property eventName - 이벤트 이름
 * @property eventType - 이벤트 타입
 * @property createdAt - 이벤트 발생 시간 unixtimestamp(ms)
 * @property values - 이벤트 부가정보
 */
data class IxmeRioPlayerCampaignEventTraceInfo(
    val eventCategory: String? = null,
    val eventName: String? = null,
    val eventType: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val values: List<Any>? = null
)
