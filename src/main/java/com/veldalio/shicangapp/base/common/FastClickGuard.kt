package com.veldalio.shicangapp.base.common

object FastClickGuard {
    private const val INTERVAL_MS = 400L
    const val NO_KEY = 0

    private var lastClickTime = 0L
    private var lastKey = NO_KEY

    /**
     * @param key identifier for the click target
     * @return `true` if the same [key] is clicked again within [INTERVAL_MS], `false` otherwise
     */
    @JvmStatic
    fun isFastClick(key: Int) : Boolean {
        // State is shared across all callers. A new key always passes and becomes the tracked key.
        val now = System.currentTimeMillis()
        return if (lastKey == key) {
            // same view
            val isFast = now - lastClickTime < INTERVAL_MS
            lastClickTime = now
            isFast
        } else {
            // different view
            lastClickTime = now; lastKey = key
            false
        }
    }
}
