package app.cache

/**
 * 缓存模式
 */
enum class CacheMode {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;      // 无缓存模式

    companion object {
        // 默认使用 hashmap
        fun getDefaultMode(): CacheMode {
            // Keep in step with the Cache annotation, whose default is also HASH_MAP.
            return HASH_MAP
        }
    }
}
