/*
 * Plays one audio source whose URL arrives in the launching intent, with a toggle button for start
 * and stop and a label for the time. onCreate reads the URL, prepares a MediaPlayer once so the
 * label can show the track length, and hands the button clicks to action objects. startPlaying
 * builds a new player on each start, moves state to Playing and starts a 100 ms timer whose ticks
 * go to PlaybackTickConsumer. stopPlaying undoes this: it disposes the timer, releases the player
 * and returns state to ReadyToPlay.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import com.torroren.base.R
import app.extensions.onClick
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.screens.FinishPlaybackAction
import app.ui.screens.PlaybackStartListener
import app.ui.screens.PlaybackTickConsumer
import app.ui.screens.TogglePlaybackAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_play_audio.*

class PlayAudioActivity : BaseActivity() {

  // Read once in onCreate and used again for every new player that startPlaying builds.
  private var audioFileUrl: String? = null
  // Null whenever no player is held; stopPlaying and the error path of startPlaying both release
  // it and then clear it.
  var player: MediaPlayer? = null
  private var progressSubscription: Disposable? = null

  // lateinit, so reading it before onCreate assigns ReadyToPlay throws.
  lateinit var state: PlaybackState

  enum class PlaybackState { ReadyToPlay, Playing }

  fun stopPlaying() {
    // The timer is disposed before the player is released, so no later tick reads a player that
    // was stopped.
    progressSubscription?.dispose()
    state = PlaybackState.ReadyToPlay
    play_button.setImageResource(R.drawable.ic_play_gray_700)
    player?.run {
      stop()
      release()
      player = null
    }
  }

  fun startPlaying() {
    player?.run {
      stop()
      release()
      player = null
    }

    // A failed setDataSource or prepare drops the player and shows an error; the state stays
    // ReadyToPlay.
    try {
      player = MediaPlayer()
      player?.setDataSource(audioFileUrl)
      player?.prepare()
      // Playback starts when the prepared event arrives.
      player?.setOnPreparedListener(PlaybackStartListener(this))
    } catch (ignored: Exception) {
      player?.release()
      player = null
      toast(R.string.error_common)
      return
    }

    // State and icon change only after the player has been prepared.
    state = PlaybackState.Playing
    play_button.setImageResource(R.drawable.ic_stop_gray_700)
    progressSubscription?.dispose()
    // Refreshes the shown playback position while playing, and stops at the end.
    progressSubscription =
        Observable.interval(100, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlaybackTickConsumer(this), {})
  }

  internal fun formatTime(time: Int): String {
    // Example: 125000 ms gives seconds = 125 % 60 = 5 and minutes = 2, shown as "02:05"; minutes
    // are not wrapped, so 3600000 ms shows "60:00".
    val seconds = (time / 1000) % 60
    val minutes = time / 60000
    return "${if (minutes < 10) "0" + minutes else minutes}:" + if (seconds < 10) "0$seconds" else "$seconds"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_play_audio)
    state =
        PlaybackState.ReadyToPlay

    audioFileUrl = intent.getStringExtra(AUDIO_FILE_URL)

    try {
      player = MediaPlayer()
      player?.setDataSource(audioFileUrl)
      player?.prepare()
    } catch (exception: Exception) {
      // finish() does not leave onCreate, so the click handlers and time label below are still set
      // up.
      toast(R.string.error_common)
      finish()
    }

    play_button.onClick(listener = TogglePlaybackAction(this))
    close.onClick(listener = FinishPlaybackAction(this))

    // A null player shows "00:00".
    time.text = formatTime(player?.duration ?: 0)
  }

  override fun onDestroy() {
    player?.release()
    progressSubscription?.dispose()
    super.onDestroy()
  }

  companion object {
    /**
     * Key under which newIntent stores the URL and onCreate reads it back.
     */
    private const val AUDIO_FILE_URL = "audio_file_url"

    fun newIntent(
      context: Context,
      url: String
    ): Intent =
        Intent(context, PlayAudioActivity::class.java).putExtra(
            AUDIO_FILE_URL, url
        )
  }

}
