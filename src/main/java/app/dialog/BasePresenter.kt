/*
 * Holds a view between onAttach and onDetach and collects Rx disposables through bind; onDetach
 * disposes them before dropping the view.
 */
package app.dialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BasePresenter<V: MvpView>: MvpPresenter<V> {

    var view: V? = null
    private val disposables = CompositeDisposable()

    fun Disposable.bind(): Disposable {
        disposables.add(this)
        return this
    }

    /**
     * The JVM name avoids a clash with the extension bind, which has the same signature.
     */
    @JvmName("bindDisposable")
    fun bind(disposable: Disposable): Disposable = disposable.bind()

    override fun onAttach(view: V) {
        this.view = view

    }

    override fun onDetach() {
        disposables.clear()
        this.view = null
    }


}
