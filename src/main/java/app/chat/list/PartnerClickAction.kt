/*
 * Binds one partner so that invoking it passes that partner to the adapter's onClickListener.
 */
package app.chat.list

import com.torroren.base.model.recv.Partner

class PartnerClickAction (
    private val adapter: FriendListAdapter,
    private val partner: Partner
): Function0<Unit> {

    override fun invoke() {
        adapter.onClickListener.invoke(partner)
    }
}
