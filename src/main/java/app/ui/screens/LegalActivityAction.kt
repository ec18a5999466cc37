package app.ui.screens

import com.torroren.base.ui.LegalActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function that opens recommendations on the given LegalActivity when invoked.
 */
class LegalActivityAction constructor(val activity: LegalActivity): Lambda<Unit>(0), Function0<Unit> {
  override fun invoke(): Unit {
    activity.openRecommendations()
  }
}
