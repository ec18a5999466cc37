/*
 * Builds two dialogs. The first warns that points are insufficient and offers a button that opens
 * the point purchase screen. The second lets the user type a message to a partner. It shows the
 * dialog through CustomDialog.Builder, fills the inflated view with the partner's nickname,
 * gender-coloured age and thumbnail, and uses a text watcher to enable or disable the view with id
 * btn_dialog_right. The typed text reaches the caller through sendListener, and the shown Dialog
 * is returned.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.CustomDialog
import app.extensions.dialog
import app.extensions.textChanging
import app.glide.generated.GlideHelper
import app.ui.ids.ResourceIds
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Partner
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.PointActivity
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 포인트가 부족할 때 포인트 구입 페이지로 이동할 수 있는 대화 상자를 출력
 */
fun Activity.showInsufficientPointDialog() {
    dialog {
        title(R.string.insufficient_point)
        message(R.string.insufficient_point_msg)
        // The qualified this names the Activity receiver explicitly, both as the caller of
        // startActivity and as the context for the intent.
        positive(R.string.insufficient_point_go_shop) { _ ->
            this@showInsufficientPointDialog.startActivity(PointActivity.newIntent(this@showInsufficientPointDialog))
        }
        negative(R.string.cancel)
    }
}


/**
 * 메시지를 발송하기 위한 대화상자를 출력
 */
@SuppressLint("InflateParams")
fun Context.showSendMessageDialog(partner: Partner, sendListener:(String)->Unit):Dialog {
    // Inflating with a null parent is what the InflateParams lint flags, hence the suppression
    // above.
    val sendView = LayoutInflater.from(this).inflate(R.layout.dialog_send_message, null)
    val dialog = CustomDialog.Builder(this).setCustomView(sendView)
            .setNegativeButton(R.string.cancel)
            .setPositiveButton(R.string.send) {
                // 메시지를 전송
                val message = sendView.findViewById<EditText>(ResourceIds.message).text.toString()
                // The text is passed exactly as typed, without trimming.
                sendListener.invoke(message)
            }.show()
    // 발송 대상의 데이터를 설정
    sendView.findViewById<TextView>(ResourceIds.name).text = partner.nickName
    sendView.findViewById<TextView>(ResourceIds.age).text = partner.age.toString()
    // Only an exact match with Gender.MAN.value gives main_blue, and any other gender string gives
    // main_red.
    sendView.findViewById<TextView>(ResourceIds.age).setTextColor(ContextCompat.getColor(this, if(partner.gender == Gender.MAN.value) R.color.main_blue else R.color.main_red))
    // 텍스트가 변경될 때 버튼의 활성/비활성을 변경함
    sendView.findViewById<EditText>(ResourceIds.message).textChanging {
        val okButton = dialog.findViewById<View>(R.id.btn_dialog_right)
        // Input of three spaces trims to empty and disables the button, while "hi " enables it;
        // the safe call skips this when the id is not in the dialog.
        okButton?.isEnabled = (it.trim().isNotEmpty())
    }
    // The gray profile icon appears both when loading fails (error) and when the thumbnail is null
    // (fallback).
    GlideHelper.with(this).load(partner.thumbnail)
            .error(R.drawable.ic_user_profile_gray_50dp)
            .fallback(R.drawable.ic_user_profile_gray_50dp)
            .into(sendView.findViewById<CircleImageView>(ResourceIds.profile))

    // Returned so the caller can keep or dismiss the shown dialog.
    return dialog
}
