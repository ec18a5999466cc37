/*
 * Callable that opens recommendations on the given LegalActivity.
 */
package app.ui.screens

import com.torroren.base.ui.LegalActivity

class LegalRecommendationsAction constructor(val activity: LegalActivity): () -> Unit {
  override fun invoke() {
    activity.openRecommendations()
  }
}
