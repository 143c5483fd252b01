/*
 * Scan-completion callback that ends the fragment's rotation animation only when the scan reported
 * success.
 */
package app.manage

class AnimationEndAction(private val fragment: CleanFragment) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            fragment.animator.end()
        }
    }

}
