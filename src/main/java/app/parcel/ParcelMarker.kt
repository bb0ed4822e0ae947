package app.parcel

/**
 * Type-use marker discarded after compilation; absent from class files and reflection.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ParcelMarker
