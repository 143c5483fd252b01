/*
 * Memberless marker interface, contravariant in T and invariant in V.
 */
package properties

interface ValueHolder<in T, V>
