/*
 * Base for single-element contexts that takes its key in the constructor. Each override delegates
 * to the Element defaults: get and minusKey compare against that key, fold applies the operation
 * once, and plus uses the interface's merge.
 */
package coroutines.context

public abstract class AbstractContextElement(
    /**
     * Key for this element.
     */
    public override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    public override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R {
        return super.fold(
            initial,
            operation
        )
    }

    public override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(
            key
        )
    }
}
