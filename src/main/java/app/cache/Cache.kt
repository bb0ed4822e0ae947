package app.cache

/**
 * RUNTIME retention keeps this annotation readable through reflection while running.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Cache(val cache: CacheMode = CacheMode.HASH_MAP)
