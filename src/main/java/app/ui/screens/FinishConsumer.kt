package app.ui.screens

import e.a.w0.g_2

/**
 * Closes the activity whenever a Unit value is accepted.
 */
class FinishConsumer(
    private val activity: ClosableActivity
) : g_2<Unit> {

    override fun accept(t: Unit) {
        activity.finish()
    }
}
