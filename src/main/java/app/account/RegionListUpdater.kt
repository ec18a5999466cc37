/*
 * A callable that passes a region list to the friend-list view's adapter, and does nothing when no
 * view is set.
 */
package app.account

import com.torroren.base.model.recv.Region

class RegionListUpdater(private val presenter: FriendListPresenter) : (List<Region>) -> Unit {

    override fun invoke(regionList: List<Region>) {
        presenter.view?.updateAdapterRegionList(regionList)
    }
}
