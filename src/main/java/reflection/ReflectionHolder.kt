package reflection

import kotlin.jvm.internal.ReflectionFactory

/**
 * Holds the reflection factory that lambdas' toString requires.
 */
object ReflectionHolder {
    /**
     * Created on first use of the object; it is declared nullable but given a value here.
     */
    val factory: ReflectionFactory? = ReflectionFactory()
}
