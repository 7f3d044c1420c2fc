package reflection

import tb.c_2

/**
 * Exposes the Java class behind a Kotlin class reference.
 */
interface ClassReference : c_2 {
    val jClass : Class<*>
}
