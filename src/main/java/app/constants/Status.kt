/*
 * Status codes kept as strings: none, ok, pending and failed.
 */
package app.constants

object Status {
    const val statusNone: String = "0"
    const val statusOk: String = "1"
    const val statusPending: String = "2"
    const val statusFailed: String = "-1"
}
