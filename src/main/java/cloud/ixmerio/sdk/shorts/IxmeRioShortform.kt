/*
 * Serves as the static entry point that opens shortform playback screens and previews, and it
 * holds process-wide settings in companion fields. The setters replace whole settings objects or
 * modes, which keep their defaults until replaced. The play and intent paths build an
 * IxmeRioShortformRequiredLandingData around a session id and hand it to a detail activity. The
 * ids-based play overloads store their paging listeners in companion fields before starting their
 * activity, so each call overwrites the listeners of earlier calls. get checks the access key and
 * runs a collection fetch on the caller's lifecycle scope, and the preview calls forward to
 * IxmeRioShortformPreview.
 */
package cloud.ixmerio.sdk.shorts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioBasePreview
import cloud.ixmerio.sdk.common.IxmeRioCommon
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.common.IxmeRioCommonErrorData
import cloud.ixmerio.sdk.common.IxmeRioResizeMode
import cloud.ixmerio.sdk.common.IxmeRioSoftInputMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class IxmeRioShortform {

    companion object {

        /**
         * Written only by setPreviewTransitionAnimation from the preview's current frame; if that
         * capture throws, it keeps the bitmap from an earlier call.
         */
        internal var transitionBitmap: Bitmap? = null

        /**
         * Stays null until a call passes every check in setPreviewTransitionAnimation; the early
         * returns there never reset it, so a stale value from an earlier preview can remain.
         */
        internal var activityOptionsCompatForPreviewTransitionAnimation: ActivityOptionsCompat? = null

        /**
         * Builds a shared-element transition only on API 29 (Q) or later, for a non-null preview
         * whose transition view is not wider than tall: a 300x500 or a 400x400 view qualifies,
         * while a 500x300 view returns early.
         */
        internal fun setPreviewTransitionAnimation(activity: Activity,preview: IxmeRioShortformPreview?){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                return
            }
            if(preview == null){
                return
            }
            if(preview.transitionView.width > preview.transitionView.height){
                return
            }
            activityOptionsCompatForPreviewTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,preview.transitionView,preview.transitionView.transitionName)
            // A failed bitmap capture is printed and swallowed, so the transition options set just
            // above stay in place without a new bitmap.
            try{
                transitionBitmap = preview.getCurrentBitmap()
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

        /**
         * Each ids-based play overload sets only its own pair of listeners, so the other pair
         * keeps whatever an earlier call stored.
         */
        internal var moreFutureListener: IxmeRioShortformMoreFutureListener? = null
        internal var previousFutureListener: IxmeRioShortformMoreFutureListener? = null
        internal var moreSuspendListener: IxmeRioShortformMoreSuspendListener? = null
        internal var previousSuspendListener: IxmeRioShortformMoreSuspendListener? = null

        /**
         * clearRestoredHolder empties this map, which holds Parcelable values keyed by string.
         */
        internal val restoredHolderMap = HashMap<String,Parcelable>()

        internal fun clearRestoredHolder(){
            restoredHolderMap.clear()
        }

        internal var handler = IxmeRioShortformHandler()

        internal var visibleDetailTypeData = IxmeRioShortformVisibleDetailTypeData()

        internal var systemBarColorData = IxmeRioShortformSystemBarColorData()

        internal var resizeMode: IxmeRioResizeMode = IxmeRioResizeMode.AUTO

        internal var softInputMode: IxmeRioSoftInputMode = IxmeRioSoftInputMode.ADJUST_RESIZE

        @JvmStatic
        fun setHandler(handler: IxmeRioShortformHandler){
            this.handler = handler
        }

        @JvmStatic
        fun setVisibleDetailTypeViews(data: IxmeRioShortformVisibleDetailTypeData){
            this.visibleDetailTypeData = data
        }

        @JvmStatic
        fun setSystemBarColor(data: IxmeRioShortformSystemBarColorData){
            this.systemBarColorData = data
        }

        @JvmStatic
        fun setResizeMode(resizeMode: IxmeRioResizeMode){
            this.resizeMode = resizeMode
        }

        /**
         * The parameter is named resizeMode but the value goes into softInputMode.
         */
        @JvmStatic
        fun setSoftInputMode(resizeMode: IxmeRioSoftInputMode){
            this.softInputMode = resizeMode
        }

        @JvmStatic
        fun isShowingPreview() = IxmeRioBasePreview.isShowing()

        @JvmStatic
        fun showPreview(activity: Activity,data: IxmeRioShortformPreviewData) {
            // The public overload passes the data's own onClickListener along with the data.
            IxmeRioShortformPreview.showPopup(activity,data,data.onClickListener)
        }

        @JvmStatic
        fun hidePreview() {
            IxmeRioShortformPreview.hidePopup()
        }

        @JvmStatic
        internal fun showPreview(previewData: IxmeRioShortformPreviewInternalData){
            IxmeRioShortformPreview.showPopup(previewData)
        }

        @JvmStatic
        @JvmOverloads
        fun get(context: Context, collectionData: IxmeRioShortformCollectionData? = null, callback: IxmeRioShortformCollectionListener){
            val accessKey = IxmeRioCommon.accessKey
            if(accessKey == null){
                callback.onError(IxmeRioCommonError(IxmeRioCommonErrorData.NOT_INITIALIZED_ACCESS_KEY))
                return
            }
            // A context that is not a LifecycleOwner gets REQUIRED_COMPONENT_ACTIVITY, as no
            // lifecycle scope can carry the request.
            val owner = (context as? LifecycleOwner) ?: return callback.onError(IxmeRioCommonError(IxmeRioCommonErrorData.REQUIRED_COMPONENT_ACTIVITY))
            owner.lifecycleScope.launch(Dispatchers.Main, block = IxmeRioShortformGetCollectionTask(accessKey,collectionData,owner,callback))
        }

        @JvmStatic
        @JvmOverloads
        fun intent(context: Context,collectionData: IxmeRioShortformCollectionData? = null): Intent {

            // Each built intent gets a fresh session id; a null collectionData leaves every
            // landing field null.
            val sessionId = IxmeRioCommon.makeIxmerioSeesionId()

            val requiredLandingData = IxmeRioShortformRequiredLandingData(
                sessionId,
                collectionData?.shortsId,
                collectionData?.isMuted,
                collectionData?.shortsCollectionId,
                collectionData?.tags,
                collectionData?.tagSearchOperator,
                collectionData?.brands,
                collectionData?.skus
            )


            // Only builds the intent, which the caller must start; the handler comes from
            // collectionData alone.
            return IxmeRioShortformDetailTypeNormalActivity.intent(context,requiredLandingData,collectionData?.handler)
        }

        @JvmStatic
        @JvmOverloads
        fun play(context: Context,collectionData: IxmeRioShortformCollectionData? = null){

            // Starts without related data or preview entry, at position 0, with the collection's
            // own handler.
            play(context,collectionData,null, collectionData?.handler,false)
        }

        /**
         * The handler is chosen in order: explicit handler, then relatedData.handler, then
         * collectionData.handler. Shuffle falls back to false, and an omitted session id is
         * generated anew for each call.
         */
        internal fun play(context: Context, collectionData: IxmeRioShortformCollectionData?, relatedData: IxmeRioShortformRelatedData? = null,handler: IxmeRioShortformHandler? = null
            ,isEnterPreview: Boolean = false,startPositionMs: Long = 0L,ixmerioSessionId: String = IxmeRioCommon.makeIxmerioSeesionId()){

            val requiredLandingData = IxmeRioShortformRequiredLandingData(
                ixmerioSessionId,
                collectionData?.shortsId,
                collectionData?.isMuted,
                collectionData?.shortsCollectionId,
                collectionData?.tags,
                collectionData?.tagSearchOperator,
                collectionData?.brands,
                collectionData?.skus
            )


            IxmeRioShortformDetailTypeNormalActivity.startActivity(context,requiredLandingData,handler ?: relatedData?.handler ?: collectionData?.handler,isEnterPreview,startPositionMs,collectionData?.shuffle ?: false,relatedData,collectionData?.referrer)
        }

        /**
         * Unlike the collection overload, this takes shortsId from the nested shorts object and
         * reads shuffle and referrer from relatedData. It passes the handler on with no fallback.
         */
        internal fun play(context: Context, landingData: IxmeRioShortformLandingData? = null, relatedData: IxmeRioShortformRelatedData? = null,handler: IxmeRioShortformHandler?
            ,isEnterPreview: Boolean,startPositionMs: Long = 0L){

            val requiredLandingData = IxmeRioShortformRequiredLandingData(
                IxmeRioCommon.makeIxmerioSeesionId(),
                landingData?.shorts?.shortsId,
                landingData?.isMuted,
                landingData?.shortsCollectionId,
                landingData?.tags,
                landingData?.tagSearchOperator,
                landingData?.brands,
                landingData?.skus
            )

            IxmeRioShortformDetailTypeNormalActivity.startActivity(context,requiredLandingData,handler,isEnterPreview,startPositionMs,relatedData?.shuffle ?: false,relatedData,relatedData?.referrer)
        }

        @JvmStatic
        @JvmOverloads
        fun play(context: Context,shortformIdsData: IxmeRioShortformIdsData,moreFutureListener: IxmeRioShortformMoreFutureListener,previousFutureListener: IxmeRioShortformMoreFutureListener? = null,){

            // Both fields are overwritten even when previousFutureListener is null, which clears
            // any listener from an earlier call.
            Companion.moreFutureListener = moreFutureListener
            Companion.previousFutureListener = previousFutureListener

            IxmeRioShortformDetailTypeForIdsActivity.startActivity(context,shortformIdsData,shortformIdsData.handler,IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        @JvmOverloads
        fun play(context: Context,shortformIdsData: IxmeRioShortformIdsData,moreSuspendListener: IxmeRioShortformMoreSuspendListener,previousSuspendListener: IxmeRioShortformMoreSuspendListener? = null,){

            Companion.moreSuspendListener = moreSuspendListener
            Companion.previousSuspendListener = previousSuspendListener

            IxmeRioShortformDetailTypeForIdsActivity.startActivity(context,shortformIdsData,shortformIdsData.handler,IxmeRioCommon.makeIxmerioSeesionId())
        }

        @JvmStatic
        fun close(){
            // Closing goes through the base activity's companion finish, not through an activity
            // instance.
            IxmeRioShortformDetailTypeBaseActivity.finish()
        }

        @JvmStatic
        fun updateVisitedHistory(_view: WebView?, url: String?, _isReload: Boolean) {
            // The WebView, URL and reload arguments are ignored; each visited-history update only
            // hides the preview popup.
            IxmeRioShortformPreview.hidePopup()
        }
    }

    @Keep
    enum class ViewType {
        CARD_TYPE0,
        CARD_TYPE1,
        CARD_TYPE2,
        VERTICAL_TYPE0,
        VERTICAL_TYPE1,
        VERTICAL_TYPE2,
        HORIZONTAL_TYPE0,
        HORIZONTAL_TYPE1,
        HORIZONTAL_TYPE2,
        DETAIL_TYPE,
        EMPTY
    }

    @Keep
    enum class CardViewType {
        CARD_TYPE0,
        CARD_TYPE1,
        CARD_TYPE2,
    }

    @Keep
    enum class PlayableType{
        FIRST,
        CENTER,
        ALL
    }
}
