/*
 * Maps a gender string to a colour: an exact match with Gender.MAN.value gives color_man, and any
 * other string gives color_woman.
 */
package app.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.torroren.base.model.local.Gender
import com.torroren.pinkchat.R

// 성별에 따른 색상 추출
fun Context.getGenderColor(gender: String): Int {
    return ContextCompat.getColor(this, if(gender == Gender.MAN.value) R.color.color_man else R.color.color_woman)
}
