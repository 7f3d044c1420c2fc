/*
 * Names a one-argument function type as an interface, taking P1 and returning R.
 */
package functional

interface Transformer<in P1, out R> : (P1) -> R
