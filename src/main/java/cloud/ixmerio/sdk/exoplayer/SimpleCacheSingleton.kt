/*
 * Holds one process-wide SimpleCache built on the SDK cache directory, a standalone database
 * provider and an evictor sized by maxCacheSize.
 */
package cloud.ixmerio.sdk.exoplayer

import android.content.Context
import cloud.ixmerio.sdk.common.IxmeRioCommon
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class SimpleCacheSingleton(context: Context, maxCacheSize: Long) {

    val simpleCache: SimpleCache
    private val customEvictor = CustomLeastRecentlyUsedCacheEvictor(maxCacheSize)

    init {
        simpleCache = SimpleCache(IxmeRioCommon.getCacheDirectory(context), customEvictor, StandaloneDatabaseProvider(context))
    }
    companion object {


        private var INSTANCE: SimpleCacheSingleton? = null

        @Synchronized
        fun getInstance(context: Context, maxCacheSize: Long): SimpleCacheSingleton {
            // Only the first call builds the cache; later calls return it and ignore their context
            // and maxCacheSize arguments.
            return INSTANCE ?: synchronized(SimpleCacheSingleton::class.java) {
                INSTANCE ?: SimpleCacheSingleton(context, maxCacheSize).also { INSTANCE = it }
            }
        }

    }
}
