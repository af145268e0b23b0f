package cloud.ixmerio.sdk.shorts

/**
 * 어댑터에서 발생한 배너 데이터 전달 이벤트를 뷰의 LiveData로 전달하는 리스너 클래스입니다.
 */
internal class IxmeRioShortformBaseTypeViewBannerDataListener(
    private val view: IxmeRioShortformBaseTypeView
) : (IxmeRioShortformIdentifier?, String?) -> Unit {
    /**
     * 배너 데이터가 전달되었을 때 호출됩니다.
     *
     * @param identifier IxmeRio Shortform 식별자
     * @param url 배너 URL
     */
    override fun invoke(
        identifier: IxmeRioShortformIdentifier?,
        url: String?
    ) {
        // Both values go out as one Pair so observers see the identifier and URL together; either
        // may be null. Setting LiveData.value must happen on the main thread.
        view.bannerDataLiveData.value = Pair(identifier ?: return, url ?: return)
    }
}
