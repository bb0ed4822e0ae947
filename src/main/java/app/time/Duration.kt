@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.time

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Duration
import kotlin.time.toDuration

/**
 * Splits into whole seconds and a nanosecond remainder, e.g. 1.5s becomes ofSeconds(1, 500000000).
 */
@SinceKotlin("1.6")
@InlineOnly
@WasExperimental(ExperimentalTime::class)
private inline fun Duration.toJavaDuration(): java.time.Duration =
        toComponents { seconds, nanoseconds -> java.time.Duration.ofSeconds(seconds, nanoseconds.toLong()) }

/**
 * Adds both parts back, e.g. 1s plus 500000000ns gives 1.5s.
 */
@SinceKotlin("1.6")
@InlineOnly
@WasExperimental(ExperimentalTime::class)
private inline fun java.time.Duration.toKotlinDuration(): Duration =
        seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
