package app.parcel

/**
 * Applies to type usages, such as a property's type, not to declarations.
 */
@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class RawValue()
