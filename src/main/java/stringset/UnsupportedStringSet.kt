/*
 * Implements MutableSet<String> so that every set operation, size included, throws
 * NullPointerException. Only obtainSet can return data, and only after backingSet has been
 * assigned.
 */
package stringset

public class UnsupportedStringSet : MutableSet<String> {

    var backingSet : Set<String>? = null

    /**
     * Returns backingSet, or throws NullPointerException when it is null; writing the value back
     * leaves the field unchanged.
     */
    fun obtainSet(): Set<String> {
        val set = backingSet ?: throw NullPointerException()
        backingSet = set
        return set
    }

    /**
     * Reading size throws rather than reporting a count, in the same way as every other member
     * below.
     */
    override val size: Int
        get() = throw  NullPointerException()

    override fun add(element: String): Boolean {
        throw NullPointerException()
    }

    override fun addAll(elements: Collection<String>): Boolean {
        throw NullPointerException()
    }

    override fun clear() {
        throw  NullPointerException()
    }

    override fun iterator(): MutableIterator<String> {
        throw  NullPointerException()
    }

    override fun contains(element: String): Boolean {
        throw  NullPointerException()
    }

    override fun retainAll(elements: Collection<String>): Boolean {
        throw NullPointerException()
    }

    override fun isEmpty(): Boolean {
        throw  NullPointerException()
    }

    override fun containsAll(elements: Collection<String>): Boolean {
        throw  NullPointerException()
    }

    override fun remove(element: String): Boolean {
        throw NullPointerException()
    }

    override fun removeAll(elements: Collection<String>): Boolean{
        throw  NullPointerException()
    }

}
