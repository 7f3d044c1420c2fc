/*
 * Wraps a Java Class as a classifier. Two instances are equal and hash alike exactly when their
 * jClass values are equal, and moduleName is not stored.
 */
package reflection

class ClassReferenceImpl(override val jClass: Class<*>, moduleName: String) : ClassReference {

    override fun hashCode(): Int = jClass.hashCode()

    override fun equals(other: Any?): Boolean =
            other is ClassReferenceImpl && jClass == other.jClass

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
