/*
 * Class reference that wraps a Java class when Kotlin reflection is unavailable. Equality and
 * hashing use only jClass and ignore moduleName.
 */
package runtime

internal class ClassReferenceFallback(override val jClass: Class<*>,
                                                                        moduleName: String) : ClassContainer {
    override fun equals(other: Any?): Boolean =
        other is ClassReferenceFallback && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"

}
