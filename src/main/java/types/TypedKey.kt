/*
 * Empty interface that tags a key with an output type T and a value type V.
 */
package types

interface TypedKey<out T , V> {

}
