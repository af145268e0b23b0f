/*
 * Keeps a paged list of short-form items and fills it from one of two service queries: a related
 * query when relatedData is set, otherwise a collection query built from stored filters. One of
 * the shorts overloads loads or seeds the first page and stores the filters, the server's hasMore
 * flag and the reference cursor. more(count) then appends the next page using that cursor, and the
 * id-based paths hand work to task objects guarded by atomic flags. _loading acts as a shared busy
 * flag, and currentList is kept as a plain copy of _list after each assignment.
 */
package cloud.ixmerio.sdk.shorts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.utils.IxmeRioBaseViewModel
import cloud.ixmerio.sdk.network.IxmeRioEvent
import cloud.ixmerio.sdk.network.IxmeRioNetwork
import cloud.ixmerio.sdk.network.IxmeRioShortformService
import cloud.ixmerio.sdk.network.request.IxmeRioShortformCollectionRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformEventTraceRequest
import cloud.ixmerio.sdk.network.request.IxmeRioShortformTagSearchOperator
import cloud.ixmerio.sdk.network.response.IxmeRioShortformCollectionResponse
import cloud.ixmerio.sdk.network.response.IxmeRioShortformData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * lifeCycle goes to the base class, and searchService is the only network entry used directly
 * here, for both the first page and later pages.
 */
internal class IxmeRioShortformViewModel(
    lifeCycle: Lifecycle,
    internal val searchService: IxmeRioShortformService,
) : IxmeRioBaseViewModel(lifeCycle) {

    /**
     * more(count) and both fetching shorts overloads return early while this is true, and the
     * coroutines in this file reset it in finally; moreInternal and previousInternal set it but
     * check their own flags instead.
     */
    internal val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Receives any Exception thrown by a fetch in this file; a failed first load also sets
     * _initializeError.
     */
    internal val _error: MutableLiveData<Throwable> = MutableLiveData()
    val error: LiveData<Throwable>
        get() = _error

    internal val _initializeSuccess: MutableLiveData<IxmeRioShortformCollectionResponse> = MutableLiveData()
    val initializeSuccess: LiveData<IxmeRioShortformCollectionResponse>
        get() = _initializeSuccess

    /**
     * Holds the first item's shortsId after a first-page load, or null when the response list is
     * null or empty.
     */
    internal val _currentIdLiveData = MutableLiveData<String>()
    val currentIdLiveData : LiveData<String>
        get() = _currentIdLiveData

    private val _moreSuccess: MutableLiveData<IxmeRioShortformCollectionResponse> = MutableLiveData()
    val moreSuccess: LiveData<IxmeRioShortformCollectionResponse>
        get() = _moreSuccess

    private val _previousSuccess: MutableLiveData<IxmeRioShortformCollectionResponse> = MutableLiveData()
    val previousSuccess: LiveData<IxmeRioShortformCollectionResponse>
        get() = _previousSuccess

    internal val _initializeError: MutableLiveData<Boolean> = MutableLiveData()
    val initializeError: LiveData<Boolean>
        get() = _initializeError

    /**
     * Filters from the last first-page call, reused by more(count) for the collection query so
     * that later pages match the first.
     */
    private var shortsCollectionId: String? = null
    private var hashTags: List<String>? = null
    private var tagSearchOperator: IxmeRioShortformTagSearchOperator? = null
    private var brands: List<String>? = null
    private var skus: List<String>? = null

    internal var shuffle: Boolean = false
    /**
     * When non-null, both fetches call related() and the stored filter fields are not sent.
     */
    internal var relatedData: IxmeRioShortformRelatedData? = null
    /**
     * Only the related query receives this value; neither collection request in this file passes
     * it.
     */
    private var detailInfo : Boolean? = null

    internal val _list: MutableLiveData<List<IxmeRioShortformData>> = MutableLiveData()
    val list: LiveData<List<IxmeRioShortformData>>
        get() = _list

    /**
     * Each place that assigns _list in this file refills this list right after, so synchronous
     * readers see the same items without observing LiveData.
     */
    val currentList: MutableList<IxmeRioShortformData> = mutableListOf()

    /**
     * Server flag from the last successful response; more(count) does nothing while it is false,
     * which is its starting value.
     */
    internal var hasMore: Boolean = false

    /**
     * Cursor from the last response; only more(count) sends it, so the first-page request never
     * carries an old cursor.
     */
    internal var reference: String? = null

    /**
     * getAndSet(true) returns the previous value, so a call made while the flag is already true
     * launches nothing.
     */
    internal val previousLock = AtomicBoolean(false)

    internal val moreLock = AtomicBoolean(false)
    /**
     * It contains IxmeRioShortformIdData list for more and previous page
     */
    internal val previousRemainedIds: MutableList<IxmeRioShortformIdData> = mutableListOf()
    /**
     * Default id source for moreInternal; hasMoreInternal reports true while it holds any entry.
     */
    internal val moreRemainedIds: MutableList<IxmeRioShortformIdData> = mutableListOf()

    internal fun hasMoreInternal(): Boolean {
        return moreRemainedIds.isEmpty().not()
    }

    internal fun hasPreviousInternal(): Boolean {
        return previousRemainedIds.isEmpty().not()
    }

    /**
     * The default argument is this same mutable list object, not a snapshot of it.
     */
    internal fun moreInternal(
        shortformIds: List<IxmeRioShortformIdData> = moreRemainedIds,
        finallyCallback: (() -> Unit)? = null
    ) {
        // With moreLock already true, the call returns here and finallyCallback is never invoked.
        if (moreLock.getAndSet(true)) { return }
        // The busy flag also blocks more(count) and the shorts loads while the task runs.
        _loading.value = true
        viewModelScope.launch(
            block = IxmeRioShortformViewModelMoreTask(shortformIds, this, finallyCallback)
        )
    }


    internal fun previousInternal(
        shortformIds: List<IxmeRioShortformIdData> = previousRemainedIds,
        finallyCallback: (() -> Unit)? = null
    ) {
        if (previousLock.getAndSet(true)) { return }
        _loading.value = true
        viewModelScope.launch(
            block = IxmeRioShortformViewModelPreviousTask(shortformIds, this, finallyCallback)
        )
    }

    /**
     * The caller supplies hasMore; when it is false, nothing is launched and finallyCallback is
     * not called.
     */
    internal fun more(
        shortformIds: List<IxmeRioShortformIdData>,
        hasMore: Boolean,
        finallyCallback: () -> Unit
    ) {
        if (hasMore.not()) {
            return
        }
        moreInternal(
            shortformIds = shortformIds,
            finallyCallback = finallyCallback
        )
    }

    /**
     * Same contract as the id-based more, but it goes through previousInternal and previousLock.
     */
    internal fun previous(
        shortformIds: List<IxmeRioShortformIdData>,
        hasMore: Boolean,
        finallyCallback: () -> Unit
    ) {
        if (hasMore.not()) {
            return
        }
        previousInternal(
            shortformIds = shortformIds,
            finallyCallback = finallyCallback
        )
    }

    /**
     * 무한 스크롤을 위한 더 불러오는 함수.
     * 기존 detailInfo를 유지한다.
     * */
    internal fun more(count: Int = IxmeRioNetwork.shortsConfig?.sdk?.detailApiPaginationCount ?: CONST_PAGE_MORE_COUNT,finite: Boolean = false ) {
        if (hasMore.not()) {
            return
        }
        if (_loading.value == true) {
            return
        }
        _loading.value = true
        viewModelScope.launch {
            try {
                // A non-null relatedData picks the related query and copies the stored paging
                // state into it; otherwise the stored filters form a collection request.
                val res: IxmeRioShortformCollectionResponse = relatedData?.let {
                        searchService.related(
                            accessKey = IxmeRioCommon.accessKey,
                            query = it.toRequest().copy(
                                detailInfo = detailInfo,
                                finite = finite,
                                shuffle = shuffle,
                                reference = reference,
                                count = count
                            )
                        )
                    } ?: searchService.collection(
                    accessKey = IxmeRioCommon.accessKey,
                    query = IxmeRioShortformCollectionRequest(
                        shortsCollectionId = shortsCollectionId,
                        tags = hashTags,
                        tagSearchOperator = tagSearchOperator,
                        brands = brands,
                        skus = skus,
                        finite = finite,
                        shuffle = shuffle,
                        reference = reference,
                        count = count
                    )
                )

                _moreSuccess.value = res
                // Appends rather than replaces: 3 existing items plus a 10-item page gives 13, and
                // a null shortsList leaves the list unchanged.
                _list.value = (_list.value ?: emptyList()) + (res.shortsList ?: emptyList())
                currentList.clear()
                currentList.addAll(_list.value ?: emptyList())
                hasMore = res.hasMore
                reference = res.reference
            } catch (e: Exception) {
                // On failure, list, hasMore and reference keep their values, so a retry asks for
                // the same page.
                _error.value = e
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * ids 로 this::list 를 다시 조회한다. ids 가 null 이거나 비어 있으면 리스트를 비운다.
     * */
    fun shorts(shortformIds: List<IxmeRioShortformIdData>?, currentId: String?) {
        if (shortformIds.isNullOrEmpty()) {
            _list.value = emptyList()
            currentList.clear()
            return
        }
        if (_loading.value == true) { return }
        _loading.value = true
        viewModelScope.launch(
            block = IxmeRioShortformViewModelShortsPageTask(shortformIds, this, currentId)
        )
    }

    /**
     * Count falls back to the configured initialize count, or 3.
     */
    fun shorts(
        shortsId: String? = null,
        shortsCollectionId: String? = null,
        count: Int = IxmeRioNetwork.shortsConfig?.sdk?.detailApiInitializeCount ?: CONST_PAGE_INIT_COUNT,
        detailInfo: Boolean?,
        finite: Boolean?,
        hashTags: List<String>?,
        tagSearchOperator: IxmeRioShortformTagSearchOperator?,
        brands: List<String>?,
        skus: List<String>?
    ) {
        if (_loading.value == true) {
            return
        }
        _loading.value = true
        // Filters are stored before the request, so they remain in place for more(count) even if
        // this load fails.
        this.shortsCollectionId = shortsCollectionId
        this.hashTags = hashTags
        this.tagSearchOperator = tagSearchOperator
        this.brands = brands
        this.skus = skus
        this.detailInfo = detailInfo

        viewModelScope.launch {
            // Cleared first so that a failed load leaves paging disabled.
            hasMore = false
            try {


                val res: IxmeRioShortformCollectionResponse = relatedData?.let {
                    searchService.related(
                        accessKey = IxmeRioCommon.accessKey,
                        query = it.toRequest().copy(
                            shortsId = shortsId,
                            detailInfo = detailInfo,
                            finite = finite,
                            shuffle = shuffle,
                            count = count
                        )
                    )
                } ?: searchService.collection(
                    accessKey = IxmeRioCommon.accessKey,
                    query = IxmeRioShortformCollectionRequest(
                        shortsId = shortsId,
                        shortsCollectionId = shortsCollectionId,
                        tags = hashTags,
                        tagSearchOperator = tagSearchOperator,
                        brands = brands,
                        skus = skus,
                        finite = finite,
                        shuffle = shuffle,
                        count = count
                    )
                )

                _initializeSuccess.value = res
                _currentIdLiveData.value = res.shortsList?.firstOrNull()?.shortsId
                // Unlike the seeding overload, a null shortsList sets _list to null here, and
                // currentList then becomes empty.
                _list.value = res.shortsList
                currentList.clear()
                currentList.addAll(_list.value?: emptyList())
                hasMore = res.hasMore
                reference = res.reference
            } catch (e: Exception) {
                _error.value = e
                _initializeError.value = true
            } finally {
                _loading.value = false
            }
        }
    }

    /**
     * Seeds state from a response fetched elsewhere, with no network call and no busy flag. A null
     * collectionData clears every filter and sets shuffle to false, while relatedData and
     * detailInfo stay untouched.
     */
    fun shorts(
        collectionData: IxmeRioShortformCollectionData?,
        response : IxmeRioShortformCollectionResponse
    ) {
        shortsCollectionId = collectionData?.shortsCollectionId
        hashTags = collectionData?.tags
        tagSearchOperator = collectionData?.tagSearchOperator
        brands = collectionData?.brands
        skus = collectionData?.skus
        shuffle = collectionData?.shuffle ?: false

        _initializeSuccess.value = response
        _currentIdLiveData.value = response.shortsList?.firstOrNull()?.shortsId
        _list.value = response.shortsList ?: emptyList()
        currentList.clear()
        currentList.addAll(_list.value?: emptyList())
        hasMore = response.hasMore
        reference = response.reference
    }

    /**
     * Arguments go positionally into the request constructor, so their order must match it.
     * createdAt defaults to the call time, and env and osType take fixed defaults.
     */
    fun sendEventTrace(
        srn: String?,
        eventName:String?,
        eventType:String?,
        eventCategory:String?,
        createdAt : Long = System.currentTimeMillis(),
        env: String? = "SDK",
        osType: String? = "a",
        ixmerioSessionId: String? = null,
        referrer: String? = null,
        values: List<String>? = null
    ) {
        IxmeRioEvent.sendShortformEventTrace(
            IxmeRioShortformEventTraceRequest(
                srn,
                eventName,
                eventType,
                eventCategory,
                createdAt,
                env,osType,ixmerioSessionId,referrer,values
            )
        )
    }

    /**
     * Replaces the items without touching hasMore or reference, so paging continues from the last
     * server cursor.
     */
    fun submitList(value: List<IxmeRioShortformData>) {
        _list.value = value
        currentList.clear()
        currentList.addAll(value)
    }


    companion object {
        private const val CONST_PAGE_INTERNAL_COUNT = 5
        /**
         * Fallback counts used when the network config gives no pagination or initialize count.
         */
        private const val CONST_PAGE_MORE_COUNT = 10
        private const val CONST_PAGE_INIT_COUNT = 3

    }

}
