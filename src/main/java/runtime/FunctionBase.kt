/*
 * Serializable base for functions of fixed arity; toString is rendered by ClassRefs.factory.
 */
package runtime

import java.io.Serializable

abstract class FunctionBase<out R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String =
        ClassRefs.factory.renderLambdaToString(this)
}
