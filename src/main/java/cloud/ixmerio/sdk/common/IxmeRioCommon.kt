/*
 * Keeps process-wide SDK state in a companion object: an application context, the current user, an
 * ad id and an auth record that most setters replace with an edited copy. Public getters read
 * single fields from that record, and its getter puts in a default record when none is set.
 * Assigning auth also writes the guest and ce ids to preferences once, but only while
 * atomicContext holds a context, so the context must be stored before auth is first set. Cache
 * folders under the app cache, a typeface LiveData, customization data and id generators complete
 * it.
 */
package cloud.ixmerio.sdk.common

import android.content.Context
import android.graphics.Typeface

import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cloud.ixmerio.sdk.common.extension.toRandomString
import cloud.ixmerio.sdk.common.utils.IxmeRioJWT
import cloud.ixmerio.sdk.common.utils.IxmeRioPreferencesUtilImpl

import java.io.File
import java.util.concurrent.atomic.AtomicReference

@Keep
class IxmeRioCommon {

    companion object {

        /**
         * Read on every auth assignment; while it holds null, the guest and ce ids are kept in
         * memory only and never written to preferences.
         */
        val atomicContext: AtomicReference<Context?> = AtomicReference(null)

        private var ixmeRioCommonUser: IxmeRioCommonUser? = null

        @Volatile
        internal var adId: String? = null

        @Volatile
        internal var auth : IxmeRioCommonAuth? = null
            set(value) {
                // The preference is written only when it is still empty, so the first guest id
                // stored wins; a later auth with a different guestUid changes memory but not
                // preferences.
                atomicContext.get()?.let {
                    value?.guestUid?.let { guestUid ->
                        if (IxmeRioPreferencesUtilImpl(it).getGuestUid() == null) {
                            IxmeRioPreferencesUtilImpl(it).setGuestUid(guestUid)
                        }
                    }
                }
                atomicContext.get()?.let {
                    value?.ceId?.let { ceId ->
                        if (IxmeRioPreferencesUtilImpl(it).getCeId() == null) {
                            IxmeRioPreferencesUtilImpl(it).setCeId(ceId)
                        }
                    }
                }
                // Stored after the preference writes; a null value is allowed, and the next read
                // of auth then yields a fresh default record.
                field = value
            }
            get(){
                // Never returns null: a missing value is replaced by a default IxmeRioCommonAuth,
                // so the auth?.copy(...) calls in the setters always apply.
                if (field == null) {
                    field = IxmeRioCommonAuth()
                }
                return field
            }


        @JvmStatic
        val adIdentifier: String?
            get() = adId


        @JvmStatic
        val user: IxmeRioCommonUser?
            get() = ixmeRioCommonUser

        @JvmStatic
        val accessKey: String?
            get() = auth?.accessKey

        // The user's own JWT wins over the generated one; an empty token counts as none
        @JvmStatic
        val authToken: String?
            get() = (auth?.userJWT ?: auth?.generatedJWT)?.takeIf { it.isNotEmpty() }

        @JvmStatic
        val userId: String?
            get() = auth?.userId

        // No guest id while a user JWT is set
        @JvmStatic
        val guestUid: String?
            get() = if (!auth?.userJWT.isNullOrEmpty()) null else auth?.guestUid

        @JvmStatic
        val anonId: String?
            get() = auth?.anonId

        @JvmStatic
        val ceId: String?
            get() = auth?.ceId

        @JvmStatic
        val utmSource: String?
            get() = auth?.utmSource

        @JvmStatic
        val utmCampaign: String?
            get() = auth?.utmCampaign

        @JvmStatic
        val utmContent: String?
            get() = auth?.utmContent

        @JvmStatic
        val utmMedium: String?
            get() = auth?.utmMedium

        @JvmStatic
        fun setAuth(auth: IxmeRioCommonAuth?) { Companion.auth = auth }

        @JvmStatic
        fun getAuth(): IxmeRioCommonAuth? = Companion.auth

        @JvmStatic
        fun clearAuth() {
            ixmeRioCommonUser = null
            // Only the login identity goes; accessKey, guest, anon, ce and utm fields stay, so
            // authToken turns null unless another path sets a token.
            auth = auth?.copy(userJWT = null, generatedJWT = null, userId = null)
        }

        @JvmStatic
        fun setAccessKey(accessKey: String?) {
            auth = auth?.copy(accessKey = accessKey)
        }

        @JvmStatic
        fun setAuthToken(authToken: String?) {
            auth = auth?.copy(userJWT = authToken)
        }

        @JvmStatic
        internal fun setGuestUid(guestUid: String?) {
            auth = auth?.copy(guestUid = guestUid)
        }

        @JvmStatic
        fun setAnonId(anonId: String?) {
            auth = auth?.copy(anonId = anonId)
        }

        @JvmStatic
        internal fun setCeId(ceId: String?) {
            auth = auth?.copy(ceId = ceId)
        }

        @JvmStatic
        fun setUtmSource(utmSource: String?) {
            auth = auth?.copy(utmSource = utmSource)
        }

        @JvmStatic
        fun setUtmCampaign(utmCampaign: String?) {
            auth = auth?.copy(utmCampaign = utmCampaign)
        }

        @JvmStatic
        fun setUtmContent(utmContent: String?) {
            auth = auth?.copy(utmContent = utmContent)
        }

        @JvmStatic
        fun setUtmMedium(utmMedium: String?) {
            auth = auth?.copy(utmMedium = utmMedium)
        }

        @JvmStatic
        fun setUser(user: IxmeRioCommonUser?) {
            // Uses the access key currently held in auth; if none is set, no JWT is generated and
            // only userId is recorded.
            setUser(accessKey, user)
        }

        @JvmStatic
        fun setUser(accessKey: String?, user: IxmeRioCommonUser?) {
            this.ixmeRioCommonUser = user
            if (user == null) {
                // Removes only the generated token and userId; a userJWT set through setAuthToken
                // stays in place.
                auth = auth?.copy(generatedJWT = null, userId = null)
            } else {
                // With a null accessKey, generatedJWT becomes null, so authToken then comes only
                // from userJWT.
                val generatedJWT = if (accessKey != null) IxmeRioJWT.make(accessKey, user) else null
                auth = auth?.copy(generatedJWT = generatedJWT, userId = user.userId)
            }
        }


        @JvmStatic
        fun getCacheDirectory(context : Context): File {
            val cacheDirectory = File(context.cacheDir, "ixmerio_cache")
            // The result of mkdir is ignored, so the same path is returned whether the folder was
            // just made or already existed.
            cacheDirectory.mkdir()
            return cacheDirectory
        }

        @WorkerThread
        @JvmStatic
        fun getCacheDirectoryBytes(context: Context): Long {
            return getCacheDirectoryBytes(getCacheDirectory(context))
        }

        /**
         * Adds up file lengths depth-first; listFiles returns null for a non-directory or on an
         * I/O error, which counts as 0, as do entries that are neither file nor directory.
         */
        private fun getCacheDirectoryBytes(directory: File): Long {
            return directory.listFiles()?.map {
                if (it?.isDirectory == true) {
                    getCacheDirectoryBytes(it)
                } else if (it?.isFile == true) {
                    it.length()
                } else {
                    0L
                }
            }?.sum() ?: 0L
        }

        @WorkerThread
        @JvmStatic
        fun deleteCacheFiles(parent: File): Boolean {
            // Deletes parent itself as well as its contents and returns false if any deletion
            // failed, which can leave part of the tree behind.
            return parent.deleteRecursively()
        }

        @JvmStatic
        fun getFileDirectory(context: Context): File {
            // A sibling of the cache folder, so its size is not counted by getCacheDirectoryBytes.
            return File(context.cacheDir, "ixmerio_file").apply {
                mkdir()
            }
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            // True only when a non-empty userJWT or generated JWT is present.
            return this.authToken != null
        }

        private val privateTypefaceLiveData = MutableLiveData<Typeface>()

        val typefaceLiveData: LiveData<Typeface> = privateTypefaceLiveData
        @JvmStatic
        fun setTextTypeface(typeface: Typeface?) {
            // Uses setValue, which LiveData requires to run on the main thread; a null typeface is
            // passed on to observers.
            privateTypefaceLiveData.value = typeface
        }

        internal var customizeData: IxmeRioCommonCustomizeData = IxmeRioCommonCustomizeData()

        @JvmStatic
        fun setCustomize(data: IxmeRioCommonCustomizeData) {
            this.customizeData = data
        }

        @JvmStatic
        fun dispose(){
            // Clears only the user and login identity; the context, typeface and customization
            // data are kept.
            clearAuth()
        }


        /**
         * Base-36 time followed by 16 random characters; for example, 1,000,000 ms gives the
         * prefix "lfls".
         */
        internal fun makeIxmerioCeId(): String = "${System.currentTimeMillis().toString(36)}${16.toRandomString()}"

        /**
         * Same base-36 time prefix, then a hyphen and 8 random characters.
         */
        fun makeIxmerioSeesionId(): String = "${System.currentTimeMillis().toString(36)}-${8.toRandomString()}"
    }
}
