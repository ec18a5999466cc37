package app.dialog

import e.a.t0.b_2
import e.a.t0.c_2

/**
 * Holds the view only between onAttach and onDetach; getView returns null otherwise.
 */
abstract class BasePresenter<V: MvpView>: MvpPresenter<V> {

    private var view: V? = null
    private val disposables = b_2()

    fun getView(): V? {
        return view
    }

    fun setView(view: V?) {
        this.view = view
    }

    fun c_2.bind(): c_2 {
        disposables.add(this)
        return this
    }

    override fun onAttach(view: V) {
        this.view = view

    }

    override fun onDetach() {
        // Disposes bound subscriptions before dropping the view so no callback sees a null view.
        disposables.clear()
        this.view = null
    }


}
