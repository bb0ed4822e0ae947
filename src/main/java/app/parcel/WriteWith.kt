package app.parcel

/**
 * Repeatable and SOURCE-retained; P names the ParcelCreator used for writing.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class WriteWith<P : ParcelCreator<*>>
