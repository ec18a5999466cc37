/*
 * Contract for a presenter that is attached to and detached from a view.
 */
package app.dialog

interface MvpPresenter<in V : MvpView> {
    fun onAttach(view: V)
    fun onDetach()
}
