/*
 * Declares an empty interface that carries three type parameters and no members.
 */
package functional

interface TypeParams3<P1, P2, RESULT>
