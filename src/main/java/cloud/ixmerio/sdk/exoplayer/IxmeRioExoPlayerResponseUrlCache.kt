package cloud.ixmerio.sdk.exoplayer

// Keeps only the most recent response URLs.
class IxmeRioExoPlayerResponseUrlCache : LinkedHashMap<Long, String>() {
    /**
     * Order is insertion order, so updating an existing key keeps its original age.
     */
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, String>?): Boolean {
        // Once an insert makes the size 8, the oldest entry is dropped, leaving at most 7.
        return size > 7
    }
}
