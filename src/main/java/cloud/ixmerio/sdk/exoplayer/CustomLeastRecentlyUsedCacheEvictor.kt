/*
 * Limits an ExoPlayer cache to maxBytes by removing the spans touched least recently. Spans are
 * kept in a set ordered by last touch, and currentSize tracks their total length. The add, remove
 * and touch callbacks update both under the object's lock, and eviction runs later on a background
 * coroutine.
 */
package cloud.ixmerio.sdk.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import com.google.android.exoplayer2.upstream.cache.CacheSpan

import java.util.TreeSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Evicts the least recently touched spans; eviction runs inside CoroutineScope.launch{}.
 */
internal class CustomLeastRecentlyUsedCacheEvictor(
  private val maxBytes: Long,
) : CacheEvictor {
  /**
   * Ordered by lastTouchTimestamp, so the oldest span is first and pollFirst evicts it.
   */
  private val leastRecentlyUsed: TreeSet<CacheSpan>
  /**
   * Sum of the lengths of the spans currently in the set.
   */
  private var currentSize: Long = 0

  private fun evictCache(cache: Cache, requiredSpace: Long) {
    // Each call launches its own coroutine on Dispatchers.Default, so onStartFile returns before
    // any space has been freed.
    CoroutineScope(Dispatchers.Default).launch {
      // Stops when the set is empty, even if the request exceeds maxBytes. The span leaves the
      // set and currentSize before removeSpan is called.
      while(true) {
        val span = synchronized(this@CustomLeastRecentlyUsedCacheEvictor) {
          if (currentSize + requiredSpace > maxBytes && leastRecentlyUsed.isNotEmpty()) {
            leastRecentlyUsed.pollFirst()?.also { currentSize -= it.length }
          } else null
        } ?: break
        cache.removeSpan(span)
      }
    }
  }

  override fun onCacheInitialized() {}
  override fun requiresCacheSpanTouches(): Boolean {
    return true
  }

  override fun onStartFile(cache: Cache, key: String, position: Long, length: Long) {
    // When the length is unknown, no space is reserved ahead of the write.
    if (length == C.LENGTH_UNSET.toLong()) {
      return
    }
    evictCache(cache, length)
  }

  @Synchronized
  override fun onSpanAdded(cache: Cache, span: CacheSpan) {
    leastRecentlyUsed.add(span)
    currentSize += span.length
    // A required size of 0 trims the cache back under maxBytes after the new span has been
    // counted.
    evictCache(cache, 0)
  }

  @Synchronized
  override fun onSpanRemoved(cache: Cache, span: CacheSpan) {
    // The eviction loop takes a span out of the set before removeSpan reports it here, so the
    // check stops its length from being subtracted twice.
    if (leastRecentlyUsed.remove(span)) {
      currentSize -= span.length
    }
  }

  @Synchronized
  override fun onSpanTouched(cache: Cache, oldSpan: CacheSpan, newSpan: CacheSpan) {
    // Reinserting under the new timestamp moves the span to the newest end of the order.
    onSpanRemoved(cache, oldSpan)
    onSpanAdded(cache, newSpan)
  }

  companion object {
    private fun compare(lhs:CacheSpan, rhs:CacheSpan): Int {
        // The sign comes from comparing the timestamps, not from the delta, which is only checked
        // for zero; for example, 100 against 250 gives -1. Equal timestamps fall back to
        // CacheSpan's own order, so distinct spans are not merged in the TreeSet.
        val lastTouchTimestampDelta = lhs.lastTouchTimestamp - rhs.lastTouchTimestamp
        return if(lastTouchTimestampDelta == 0L) {
          lhs.compareTo(rhs)
        } else if(lhs.lastTouchTimestamp < rhs.lastTouchTimestamp){
          -1 }else{ 1 }
      }
  }

  init {
    leastRecentlyUsed = TreeSet<CacheSpan>(Comparator<CacheSpan> { lhs: CacheSpan, rhs: CacheSpan ->
      compare(lhs, rhs)
    })
  }
}
