package app.ui.screens

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.BaseActivity
import app.permission.PermissionHelper
import app.ui.contract.ChatPresenter
import app.ui.contract.ChatView

/**
 * Base of the chat screen: holds what the chat dialogs and actions of this package reach.
 */
abstract class AbstractChatActivity : BaseActivity(), ChatView {
    /**
     * Null until a subclass creates its presenter; every call goes through ?. so calls made before
     * that are skipped.
     */
    var presenter: ChatPresenter? = null
    var moreDialog: BottomSheetDialog? = null
    var permissionManager = PermissionHelper()

    abstract fun showSendDialog()
    abstract fun showExitDialog()
}
