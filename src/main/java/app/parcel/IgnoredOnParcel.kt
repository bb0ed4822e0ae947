package app.parcel

/**
 * SOURCE retention: only compile-time tooling sees it, never runtime reflection.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class IgnoredOnParcel
