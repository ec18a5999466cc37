/*
 * Records one take from the microphone into a cache file, then lets the user replay it before
 * saving or closing. state moves from ReadyToRecord to Recording, then to ReadyToPlay, and between
 * ReadyToPlay and Playing; each step also sets the button icon and the time label. Two Rx timers
 * drive the screen: recordingTimer sends ticks to RecordTimeConsumer every second after a 100 ms
 * delay, and playbackTimer sends ticks to RecordTickConsumer every 100 ms. elapsedMillis is set to
 * zero in onCreate and is shown by stopRecording and stopPlaying as the length of the take.
 * fileName is both the recorder's output and the player's source.
 */
package com.torroren.base.ui

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.torroren.base.R
import app.extensions.onClick
import app.extensions.setVisible
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.screens.FinishRecordAction
import app.ui.screens.RecordTickConsumer
import app.ui.screens.RecordTimeConsumer
import app.ui.screens.RecordToggleAction
import app.ui.screens.SaveRecordingAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_record_audio.*

/**
 * Activity for recording audio.
 */
class RecordAudioActivity : BaseActivity() {

  // Set in onCreate to the cache directory plus the current time in milliseconds, so each screen
  // opening writes a new .mp4 file.
  lateinit var fileName: String
  // Null when no recording is running; stopRecording and a failed start both set it back to null.
  private var recorder: MediaRecorder? = null
  var player: MediaPlayer? = null

  // Each timer is disposed before it is replaced and in onDestroy, so at most one ticks per field.
  private var recordingTimer: Disposable? = null
  private var playbackTimer: Disposable? = null
  // Milliseconds, formatted by formatElapsedTime for the time label.
  var elapsedMillis: Long = 0L

  lateinit var state: RecordState

  enum class RecordState { ReadyToRecord, Recording, ReadyToPlay, Playing }

  // Puts the play icon back and shows the length of the recording again in place of the playback
  // position.
  fun stopPlaying() {
    playbackTimer?.dispose()
    record_button.setImageResource(R.drawable.ic_play_gray_700)
    time.text = elapsedMillis.formatElapsedTime()
    state =
        RecordState.ReadyToPlay
    player?.run {
      stop()
      release()
      player = null
    }
  }

  // Replays the recorded file; on an error the player is dropped and the state stays ReadyToPlay.
  fun startPlaying() {
    player?.stop()
    player?.release()

    // fileName is read back from the same path the recorder wrote to.
    try {
      player = MediaPlayer()
      player?.setDataSource(fileName)
      player?.prepare()
      player?.start()
    } catch (ignored: Exception) {
      player?.release()
      player = null
      return
    }

    state = RecordState.Playing
    record_button.setImageResource(R.drawable.ic_stop_gray_700)
    playbackTimer?.dispose()
    // Refreshes the shown playback position while playing, and stops at the end.
    playbackTimer =
        Observable.interval(100, 100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordTickConsumer(this), {})
  }

  // stop() throws a RuntimeException when nothing was captured, such as a very short take; that
  // is ignored so release still runs.
  fun stopRecording() {
    // The timer stops first so no tick changes the label after the final time is written below.
    recordingTimer?.dispose()
    // The block runs only when a recorder exists, so state and the screen stay as they were if
    // none does.
    recorder?.apply {
      try {
        stop()
      } catch (ignored: RuntimeException) {
        // Do nothing.
      }
      release()
      recorder = null
      state =
          RecordState.ReadyToPlay
      record_button.setImageResource(R.drawable.ic_play_gray_700)
      // Gray marks a finished take; startRecording uses colorPrimary while recording.
      time.setTextColor(ContextCompat.getColor(this@RecordAudioActivity, R.color.gray_500))
      time.text = elapsedMillis.formatElapsedTime()
    }
  }

  fun startRecording() {
    recorder?.stop()
    recorder?.release()
    recorder =
        MediaRecorder()
    // MediaRecorder needs the audio source before the output format, and the format before the
    // encoder, size limit and output file; prepare comes only after all of them.
    recorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
    recorder?.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
    recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
    // 9 * 1024 * 1024 = 9437184 bytes.
    recorder?.setMaxFileSize(
        UPLOAD_FILE_SIZE_LIMIT)
    recorder?.setOutputFile(
        fileName)

    try {
      recorder?.prepare()
      recorder?.start()
    } catch (ignored: Exception) {
      // Nothing is recorded, so the recorder is dropped and the user is told.
      recorder?.release()
      recorder = null
      toast(R.string.error_common)
      return
    }

    state =
        RecordState.Recording
    record_button.setImageResource(R.drawable.ic_stop_gray_700)
    // The guide text is hidden and the time label shown once the first recording starts.
    guide.setVisible(false)
    time.setVisible(true)
    time.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
    recordingTimer?.dispose()
    recordingTimer =
        Observable.interval(100, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecordTimeConsumer(this), {})
  }

  internal fun formatTime(time: Int): String {
    // Same rule as formatElapsedTime but takes an Int in milliseconds: 61000 gives "01:01".
    val seconds = time / 1000 % 60
    val minutes = time / 60000
    return "${if (minutes < 10) "0$minutes" else "${minutes}"}:" + if (seconds < 10) "0$seconds" else "${seconds}"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_record_audio)

    fileName = "${externalCacheDir!!.absolutePath}/${System.currentTimeMillis()}.mp4"

    state =
        RecordState.ReadyToRecord
    // A new take counts from zero.
    elapsedMillis = 0L

    record_button.onClick(listener = RecordToggleAction(this))
    send.onClick(listener = SaveRecordingAction(this))
    close.onClick(listener = FinishRecordAction(this))
  }

  override fun onDestroy() {
    // Releases without stop, which also covers a recorder or player that is still running.
    recorder?.release()
    player?.release()

    recordingTimer?.dispose()
    playbackTimer?.dispose()

    super.onDestroy()
  }



  // Milliseconds are cut to whole seconds first: 65400 becomes 65 s, so sec = 5, min = 1 and the
  // text is "01:05". As a member extension it works only inside this activity.
  fun Long.formatElapsedTime() = (this / 1000).let { seconds ->
    val sec = seconds % 60
    val min = seconds / 60
    "${if (min < 10) "0${min}" else "$min"}:" + if (sec < 10) "0${sec}" else "$sec"
  }

  companion object {
    const val AUDIO_FILE_NAME = "audio_file_name"
    /**
     * Passed to setMaxFileSize, so the recorder stops writing once the file reaches 9 MiB.
     */
    const val UPLOAD_FILE_SIZE_LIMIT =
        9 * 1024 * 1024L

    fun newIntent(context: Context) =
        Intent(context, RecordAudioActivity::class.java)
  }
}
