package app.ui.screens

import android.os.Bundle
import com.torroren.base.model.local.DeepLink
import app.account.SignInPresenter
import app.base.LayoutIds
import app.user.UserManager
import app.dialog.BaseActivity
import app.ui.contract.IntroPresenter
import app.ui.contract.IntroView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

// base launcher screen: shows the launcher layout and attaches its presenter
abstract class LauncherBaseActivity : BaseActivity(), IntroView {
  /**
   * Assigned in onCreate and detached in onDestroy; null before creation.
   */
  var presenter: IntroPresenter? = null

  open override fun initView() {}

  // runs success on the main thread after 300 ms
  fun delay(success: () -> kotlin.Unit) {
    // The timer emits once; bind ties it to the screen, so success is never run after unbinding.
    Observable.timer(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(DelayConsumer(success)).let(::bind)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutIds.activity_launcher)

    // The launcher always uses a sign-in presenter, created fresh on each onCreate.
    presenter = SignInPresenter()
    presenter?.onAttach(this)
  }

  override fun onDestroy() {
    // Detach before super so presenter callbacks do not reach a destroyed view.
    presenter?.onDetach()
    super.onDestroy()
  }

  /**
   * Ignores the emitted tick value and only runs the callback.
   */
  class DelayConsumer(private val success: () -> kotlin.Unit) : Consumer<Long> {
    override fun accept(t: Long) {
      success()
    }
  }

  /**
   * Intent data may be null, so DeepLink.fromUri has to accept a missing uri.
   */
  override fun saveDeepLink() {
    // persist the deep link carried by the launch intent
    UserManager.cacheDataHelper.deepLink = DeepLink.fromUri(intent.data)
  }
}
