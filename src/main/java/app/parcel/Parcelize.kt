package app.parcel

/**
 * BINARY retention keeps it in class files but hidden from reflection.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Parcelize
