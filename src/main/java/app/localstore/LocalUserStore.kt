/*
 * Declares the in-memory user state: gender filter, a String-to-Long chat room map, favorites,
 * regions, deep link and sample partners, plus favorite mutators.
 */
package app.localstore

import com.torroren.base.model.local.DeepLink
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region

interface LocalUserStore
{
	var selectedGenderFilter: Gender?
	var localChatRoomMap: MutableMap<String, Long>
	var localFavoriteList: MutableList<Partner>
	var regionList: List<Region>
	var userRegion: Region?
	val lastFriend: Partner?
	var deepLink: DeepLink?
	val testFriendList: List<Partner>
	
	// Reports whether a chat room map was assigned, which reading localChatRoomMap cannot show.
	fun isLocalChatRoomInit(): Boolean
	fun clear()
	
	fun addLocalFavorite(partner: Partner)
	fun deleteLocalFavorite(partner: Partner)
}
