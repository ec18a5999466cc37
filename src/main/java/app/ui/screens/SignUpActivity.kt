/*
 * Collects a nickname, gender, age and, when needed, a region for sign-up, and checks them locally
 * before handing off. Gender and age are kept in activity fields, set from a bottom sheet and a
 * number picker. Region choice is delegated to the presenter, which is built with isNeedRegion and
 * calls back through showRegionList, showNeedRegion and showSignUpLimitTime. When the local checks
 * pass, signUp runs an emulator check, and its callback receives this activity. The presenter
 * lives from onCreate to onDestroy.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.torroren.pinkchat.R
import app.extensions.hideKeyboard
import app.extensions.onClick
import app.extensions.showNumberPickerDialog
import app.extensions.showRegionPickerDialog
import app.extensions.toast
import app.dialog.BaseActivity
import app.ui.contract.SignUpPresenter
import app.ui.contract.SignUpView
import app.account.SignUpPresenter as SignUpPresenterImpl
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Region
import com.framgia.android.emulator.EmulatorDetector
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import kotlinx.android.synthetic.main.activity_sign_up.*
import kotlinx.android.synthetic.main.gender_select_dialog.view.*

abstract class SignUpActivity : BaseActivity(), SignUpView {
    // Passed to the presenter constructor in onCreate; the activity does not read it anywhere
    // else.
    abstract val isNeedRegion: Boolean

    var presenter: SignUpPresenter? = null

    // Null until the user picks in the gender sheet, and signUp will not go on while it is null.
    var selectedGender: Gender? = null
    // Zero means no age has been chosen yet, since the picker's range starts at MIN_AGE (20).
    // signUp rejects 0.
    var selectedAge = 0
    // Kept so that each new sheet can dismiss the one before it.
    private var genderDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        presenter = SignUpPresenterImpl(isNeedRegion)
        presenter?.onAttach(this)
    }

    override fun onDestroy() {
        presenter?.onDetach()
        super.onDestroy()
    }

    override fun showNeedRegion() {
        toast(R.string.sign_up_need_region)
    }

    override fun showSignUpLimitTime() {
        toast(R.string.sign_up_limit_time)
    }

    override fun showRegionList(selectedRegion: Region?, regionList: List<Region>) {
        hideKeyboard()
        showRegionPickerDialog(
            selectedRegion,
            regionList
        ) {
            // The presenter keeps the chosen region, and the label only shows its name.
            presenter?.setSelectedRegion(it)
            region.text = it.name
        }
    }

    override fun initView() {
        // agree_term
        val termLink = Link(getString(R.string.term))
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setUnderlined(false)
            .setBold(true)
            .setOnClickListener(TermLinkClickListener(this))
        val privacyLink = Link(getString(R.string.privacy))
            .setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setUnderlined(false)
            .setBold(true)
            .setOnClickListener(PrivacyLinkClickListener(this))
        LinkBuilder.on(agree_term)
            .addLink(termLink)
            .addLink(privacyLink)
            .build()

        // Both the wrapper and the inner field open the same picker, so a tap anywhere in the row
        // works.
        gender_wrapper.onClick { showGenderDialog() }
        gender.onClick { showGenderDialog() }
        age_wrapper.onClick { showAgePicker() }
        age.onClick { showAgePicker() }
        sign_up.onClick { signUp() }
        region.onClick { presenter?.getAndShowRegionList() }
    }

    fun showGenderDialog() {
        hideKeyboard()

        // Dismissing the earlier sheet first means repeated taps do not stack sheets.
        genderDialog?.dismiss()
        genderDialog = BottomSheetDialog(this)

        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.gender_select_dialog, null)
        dialogView.male.onClick {
            selectedGender = Gender.MAN
            gender.text = getString(R.string.male)
            genderDialog?.dismiss()
        }
        dialogView.female.onClick {
            selectedGender = Gender.WOMAN
            gender.text = getString(R.string.female)
            genderDialog?.dismiss()
        }

        genderDialog?.run {
            setContentView(dialogView)
            show()
        }
    }

    fun showAgePicker() {
        hideKeyboard()

        // The picker opens at 25 within 20..40. Choosing 30, for example, sets selectedAge to 30
        // and the label to "30".
        showNumberPickerDialog(MIN_AGE, MAX_AGE, DEFAULT_AGE) {
            selectedAge = it
            age.text = it.toString()
        }
    }

    fun signUp() {
        hideKeyboard()

        // The text is trimmed, so "  a " has length 1 and fails the two-character minimum.
        val nickname = nickname.text.trim()
      // The checks run in order (nickname, then gender, then age), and only the first one that
      // fails shows a toast.
      if (nickname.length < 2) {
          toast(R.string.sign_nickname_min_length)
      }
        else if (selectedGender == null) {
          toast(R.string.select_gender)
      }
        else if (selectedAge == 0) {
          toast(R.string.sign_age_invalid)
        } else {
          // All local checks have passed, and the flow continues in EmulatorCheckCallback.
          // Telephony checks and debug output are both turned off.
          EmulatorDetector.with(this)
              .setCheckTelephony(false)
              .setDebug(false)
              .detect(EmulatorCheckCallback(this))
      }
    }

    companion object {
        /**
         * DEFAULT_AGE lies inside MIN_AGE..MAX_AGE, which the picker needs for its starting value.
         */
        const val DEFAULT_AGE = 25
        const val MIN_AGE = 20
        const val MAX_AGE = 40
    }
}
