/*
 * An RxJava consumer that discards every throwable it receives, including null.
 */
package app.ui.screens

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable?> {
  override fun accept(t: Throwable?) {
    // Do nothing
  }
}
