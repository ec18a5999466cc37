/*
 * Loads update info when the view attaches and keeps the returned url and package name. It tells
 * the view whether to update by comparing that package name with the running app's.
 * navigateToUpdate passes the stored url, which stays null until the request succeeds.
 */
package app.account

import app.api.subscribeApi
import app.base.BaseApplication
import app.dialog.BasePresenter
import app.ui.contract.UpdatePresenter as UpdateMvpPresenter
import app.ui.contract.UpdateView
import app.user.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdatePresenter : BasePresenter<UpdateView>(), UpdateMvpPresenter {


    private var url: String? = null
    private var packageName:String?=null

    override fun navigateToUpdate() {
        view?.navigateToUpdate(url)
    }

    override fun onAttach(view: UpdateView) {
        super.onAttach(view)

        view.initView()

        UserManager.apiService.getUpdateApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeApi {
                    success {
                        url = it.url
                        packageName=it.packageName
                        // A differing package name passes true and an identical one passes false.
                        this@UpdatePresenter.view?.updateView(BaseApplication.instance.appPackageName != it.packageName)
                    }
                }




    }
}
