package app.ui.screens

/**
 * A screen that FinishConsumer can close.
 */
interface ClosableActivity {
    /**
     * Same signature as Activity.finish, so any activity satisfies this without extra code.
     */
    fun finish()
}
