/*
 * Checks the picture grid: only users with pictures are listed, newest first, 30 to the first page
 * with the next page loaded on scroll, and tapping a cell opens SendMessagePartnerDetailActivity
 * for that user.
 */
package app.friend.list

import androidx.recyclerview.widget.RecyclerView
import app.chat.list.PartnerAdapter
import com.torroren.pinkchat.R
import com.torroren.pinkchat.ui.SendMessagePartnerDetailActivity
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendListFragmentTest {
    @Test
    fun thePictureGridPagesThroughUsersWithPicturesAndOpensOne() {
        Host.Peer("NoPicture", "WOMAN")
        val peers = (0..30).map { Host.Peer("Pic$it", "WOMAN").apply { addPicture() } }
        // Pic30 uploads a second picture, yet the grid lists it only once.
        peers[30].addPicture()
        val (_, main) = mainAs("gr1", "Megr")
        val grid = main.tab<FriendListFragment>().requireView().findViewById<RecyclerView>(R.id.friend_list)
        val adapter = grid.adapter as PartnerAdapter
        // The first page holds 30 users, Pic30 down to Pic1.
        Host.waitFor { adapter.partnerList.takeIf { it.size == 30 } }
        assertEquals((30 downTo 1).map { "Pic$it" }, adapter.partnerList.map { it.nickName })

        scrollToEnd(grid)
        Host.waitFor { adapter.partnerList.takeIf { it.size > 30 } }
        assertEquals("Pic0", adapter.partnerList[30].nickName)
        // The user without a picture is never listed.
        assertEquals(false, adapter.partnerList.any { it.nickName == "NoPicture" })

        // The first cell is Pic30, the newest user with a picture.
        clickRow(grid, 0, R.id.image)
        val detail = Host.follow(main) as SendMessagePartnerDetailActivity
        assertEquals("Pic30", detail.presenter?.partner?.nickName)
    }
}
