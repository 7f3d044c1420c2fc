/*
 * Base for serializable lambdas whose toString reports the first generic interface they implement,
 * with the Kotlin function package removed.
 */
package reflection

import java.io.Serializable
import java.util.Objects

abstract class LambdaBase<out R >(arity : Int) : Serializable {
    override fun toString(): String {
        // Throws NullPointerException when ReflectionHolder.factory is null, before any text is
        // built.
        Objects.requireNonNull(ReflectionHolder.factory)
        var str = javaClass.genericInterfaces[0].toString()
        if (str.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so
            // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>".
            str = str.substring(21)
        }
        return str
    }

}
