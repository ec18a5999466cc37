package app.ui.screens

import e.a.w0.g_2

/**
 * Swallows every error so a failing stream does not surface it.
 */
object ErrorIgnoringConsumer : g_2<Throwable?> {
  override fun accept(t: Throwable?) {
    // Do nothing
  }
}
