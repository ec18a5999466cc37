/*
 * A no-op callback for reloads that need no follow-up work.
 */
package app.account

object EmptyAction : (() -> Unit) {
    override fun invoke() {

    }
}
