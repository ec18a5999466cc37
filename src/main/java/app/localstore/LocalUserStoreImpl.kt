/*
 * Keeps user state in memory: a chat room map whose null backing field means it has not been
 * assigned, a favorites list that posts FavoriteUpdatedEvent on the EventBus when it changes, and
 * plain fields for filter, region and deep link. All favorite mutations reach one backing list
 * through the localFavoriteList getter. clear resets only part of this state. testFriendList
 * builds sample partners from app config and string resources on each read.
 */
package app.localstore

import app.base.BaseApplication
import app.base.StringResources
import app.permission.EventBus
import com.torroren.base.model.event.FavoriteUpdatedEvent
import com.torroren.base.model.local.DeepLink
import com.torroren.base.model.local.Gender
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.Region

class LocalUserStoreImpl : LocalUserStore
{
	private val recentFriends = ArrayList<Partner>()
	override var selectedGenderFilter: Gender? = null
	// Null means no map has been assigned yet; isLocalChatRoomInit reads this, and clear sets it
	// back to null.
	private var localChatRoomMapStore: MutableMap<String, Long>? = null
	override var deepLink: DeepLink? = null
	override var userRegion: Region? = null
	override var regionList: List<Region> = emptyList()
	// Entries put into the map returned before any assignment are not kept, so assign a map first
	// to keep entries.
	override var localChatRoomMap: MutableMap<String, Long>
		// An uninitialized store yields a fresh empty map without marking it initialized
		get() = localChatRoomMapStore ?: LinkedHashMap()
		set(value)
		{
			localChatRoomMapStore = value
		}
	
	// This is a val, so the same instance backs every getter call, and the setter below only
	// refills it.
	private val localFavoriteStore: MutableList<Partner> = ArrayList()
	
	override var localFavoriteList: MutableList<Partner>
		get() = localFavoriteStore
		set(value) {
			// Assigning an empty list to an already empty store returns early with no event; any
			// other assignment posts one event, even if the contents are unchanged.
			if (this.localFavoriteStore.isEmpty() && value.isEmpty()) return
			// The backing list is refilled in place, so references obtained from the getter stay
			// valid across assignments; value is copied first, as it may be that list itself.
			val favorites = value.toList()
			this.localFavoriteStore.clear()
			this.localFavoriteStore.addAll(favorites)
			EventBus.post(FavoriteUpdatedEvent())
		}

	
	// Yields the final element of recentFriends, or null when that list is empty.
	override val lastFriend: Partner?
		get() =
				if (recentFriends.isEmpty())
				{
					null
				}
				else
				{
					recentFriends.last()
				}
	
	// Builds fifteen new Partner objects on each read, each stamped with the current time, so two
	// reads are never the same instances.
	override val testFriendList: List<Partner>
		get()
		{
			val list = ArrayList<Partner>()
			// Indices 0 to 14 are read below, so this list needs at least fifteen entries or the
			// getter throws.
			val testImageList = BaseApplication.instance.config.testImageList
			list.add(
				Partner(
					"1",
					20,
					"WOMAN",
					"",
					testImageList[0],
					BaseApplication.instance.getString(StringResources.test_name_1),
					testImageList[0],
					System.currentTimeMillis(),
					"1"
				)
			)
			list.add(
				Partner(
					"2",
					26,
					"WOMAN",
					"",
					testImageList[1],
					BaseApplication.instance.getString(StringResources.test_name_2),
					testImageList[1],
					System.currentTimeMillis(),
					"2"
				)
			)
			list.add(
				Partner(
					"3",
					22,
					"MAN",
					"",
					testImageList[2],
					BaseApplication.instance.getString(StringResources.test_name_3),
					testImageList[2],
					System.currentTimeMillis(),
					"3"
				)
			)
			list.add(
				Partner(
					"4",
					20,
					"WOMAN",
					"",
					testImageList[3],
					BaseApplication.instance.getString(StringResources.test_name_4),
					testImageList[3],
					System.currentTimeMillis(),
					"4"
				)
			)
			list.add(
				Partner(
					"5",
					32,
					"MAN",
					"",
					testImageList[4],
					BaseApplication.instance.getString(StringResources.test_name_5),
					testImageList[4],
					System.currentTimeMillis(),
					"5"
				)
			)
			list.add(
				Partner(
					"6",
					21,
					"MAN",
					"",
					testImageList[5],
					BaseApplication.instance.getString(StringResources.test_name_6),
					testImageList[5],
					System.currentTimeMillis(),
					"6"
				)
			)
			list.add(
				Partner(
					"7",
					28,
					"WOMAN",
					"",
					testImageList[6],
					BaseApplication.instance.getString(StringResources.test_name_7),
					testImageList[6],
					System.currentTimeMillis(),
					"7"
				)
			)
			list.add(
				Partner(
					"8",
					31,
					"WOMAN",
					"",
					testImageList[7],
					BaseApplication.instance.getString(StringResources.test_name_8),
					testImageList[7],
					System.currentTimeMillis(),
					"8"
				)
			)
			list.add(
				Partner(
					"9",
					20,
					"MAN",
					"",
					testImageList[8],
					BaseApplication.instance.getString(StringResources.test_name_9),
					testImageList[8],
					System.currentTimeMillis(),
					"9"
				)
			)
			list.add(
				Partner(
					"10",
					25,
					"WOMAN",
					"",
					testImageList[9],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[9],
					System.currentTimeMillis(),
					"10"
				)
			)
			list.add(
				Partner(
					"11",
					25,
					"WOMAN",
					"",
					testImageList[10],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[10],
					System.currentTimeMillis(),
					"11"
				)
			)
			list.add(
				Partner(
					"12",
					25,
					"WOMAN",
					"",
					testImageList[11],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[11],
					System.currentTimeMillis(),
					"12"
				)
			)
			list.add(
				Partner(
					"13",
					25,
					"WOMAN",
					"",
					testImageList[12],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[12],
					System.currentTimeMillis(),
					"13"
				)
			)
			list.add(
				Partner(
					"14",
					25,
					"WOMAN",
					"",
					testImageList[13],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[13],
					System.currentTimeMillis(),
					"14"
				)
			)
			list.add(
				Partner(
					"15",
					25,
					"WOMAN",
					"",
					testImageList[14],
					BaseApplication.instance.getString(StringResources.test_name_10),
					testImageList[14],
					System.currentTimeMillis(),
					"15"
				)
			)
			return list
		}
	
	// True only between an assignment to localChatRoomMap and the next clear.
	override fun isLocalChatRoomInit(): Boolean =
			localChatRoomMapStore!==null
	
	// Favorites, regions, userRegion and the gender filter keep their values across this call.
	override fun clear()
	{
		deepLink = null
		localChatRoomMapStore = null
	}

	// Adds with no duplicate check, so the same partner can be listed twice; each call posts one
	// event.
	override fun addLocalFavorite(partner: Partner) {
		localFavoriteList.add(partner)
		EventBus.post(FavoriteUpdatedEvent())
	}

	override fun deleteLocalFavorite(partner: Partner)
	{
		// Matches by id, not equality, and removes only the first match: with ids [a, b, a],
		// deleting a leaves [b, a].
		val idx = localFavoriteList.indexOfFirst {item -> item.id == partner.id }
		// An unknown id returns without posting an event.
		if (idx < 0) return
		localFavoriteList.removeAt(idx)
		EventBus.post(FavoriteUpdatedEvent())
	}
}
