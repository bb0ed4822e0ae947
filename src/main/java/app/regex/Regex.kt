package app.regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Works only for MatchNamedGroupCollection; any other collection throws
 * UnsupportedOperationException.
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? =
        when (this) {
            is MatchNamedGroupCollection -> get(name)
            else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
        }
