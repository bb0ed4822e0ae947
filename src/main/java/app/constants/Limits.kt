/*
 * Three size limits, each given both as an Int and as its matching decimal string.
 */
package app.constants

object Limits {
    const val limitSmall: Int = 10
    const val limitTextSmall: String = "10"

    const val limitMedium: Int = 100
    const val limitTextMedium: String = "100"

    const val limitLarge: Int = 500
    const val limitTextLarge: String = "500"
}
