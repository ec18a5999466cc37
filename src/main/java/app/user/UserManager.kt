/*
 * Holds the signed-in user in memory and coordinates loading it from the API, caching the region
 * list locally, producing a persisted device identifier and wiping local data. API calls run on
 * the io scheduler and deliver on the main thread. There, results update `user`, AppSettings and
 * the local store, and change events are posted. userMe fetches the profile and then chains
 * getRegionList to store the user's region, so the region lookup relies on `user` being set first.
 * The repository and the local store are created lazily on first access.
 */
package app.user

import android.os.Build
import android.provider.Settings
import app.base.BaseApplication
import app.api.ApiClient
import app.api.ApiService
import app.api.subscribeApi
import app.localstore.LocalUserStore
import app.localstore.LocalUserStoreImpl
import app.chat.repository.ChatRepositoryImpl
import app.chat.repository.ChatRepository
import app.prefs.AppSettings
import app.permission.EventBus
import com.torroren.base.model.event.GetRegionListEvent
import com.torroren.base.model.event.UserChangedEvent
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.User
import com.crashlytics.android.Crashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.UUID

object UserManager {

    val apiService: ApiService
            by lazy {
                ApiClient.apiService

    }
    /**
     * Backed by a Lazy, so the repository is built only when first read; removeAll triggers that.
     */
    val databaseHelper: ChatRepository
        get() = _databaseHelper.value
    val cacheDataHelper: LocalUserStore
        get() = _cacheDataHelper.value

    private val _databaseHelper = lazy { ChatRepositoryImpl() }
    private val _cacheDataHelper = lazy { LocalUserStoreImpl() }

    /**
     * The setter is exposed to Java under a distinct name so it does not clash with setUser(User),
     * which also posts an event; assigning the property directly posts nothing.
     */
    @set:JvmName("assignUser")
    var user: User? = null

    /**
     * Empty completion actions passed to subscribe in removeAll; the deletions' results are
     * ignored.
     */
    object ClearChatAction : Action {
        override fun run() {
            // NOP
        }
    }

    object ClearChatRoomAction : Action {
        override fun run() {
            // NOP
        }
    }

    /**
     * Resolution order is the saved value, then ANDROID_ID, then Build.SERIAL, then a random UUID.
     * The chosen value is prefixed by its source and saved, so later reads return the same string.
     */
    val deviceIdentity: String
        get() {
            AppSettings.getUUID()?.let {
                return it
            }
            val contentResolver = BaseApplication.instance.contentResolver
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // The fixed value is shared by many devices, so it is not used as an identity
            val uuid = when {
                !androidId.isNullOrEmpty() && androidId != "9774d56d682e549c" -> "androidid_$androidId"
                !Build.SERIAL.isNullOrEmpty() -> "serial_${Build.SERIAL}"
                else -> "random_${UUID.randomUUID()}"
            }
            AppSettings.setUUID(uuid)
            return uuid
        }

    /**
     * Falls back to the persisted id when no user is loaded in memory, for example after a process
     * restart before userMe completes.
     */
    val userId: String?
        get() {
            return user?.id ?: AppSettings.getUserId()
        }

    /**
     * Does nothing, and never calls the callback, when the config disables regions. A non-empty
     * cached list answers synchronously without a network call; an empty or null cache triggers a
     * fetch.
     */
    fun getRegionList(isSilent: Boolean = false, successCallback: (List<Region>) -> Unit) {
        if (BaseApplication.instance.config.isNeedRegion) {
            var regionList = cacheDataHelper.regionList

            if (!regionList.isNullOrEmpty()) {
                successCallback.invoke(regionList)

            } else {
                apiService.getRegionList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeApi {
                            success { it ->
                                regionList = it

                                EventBus.post(GetRegionListEvent(regionList))

                                cacheDataHelper.regionList = regionList

                                successCallback.invoke(regionList)
                                // Also refreshes the cached user region when a user is loaded and
                                // a region id matches; no match leaves the previous value in
                                // place.
                                user?.let { currentUser ->
                                    regionList.find { it.id == currentUser.regionId }?.let {
                                        cacheDataHelper.userRegion = it
                                    }
                                }

                            }
                            // Both failure kinds return isSilent to subscribeApi; successCallback
                            // is not called on failure.
                            httpException {
                                isSilent
                            }
                            nonHttpException {
                                isSilent
                            }
                        }
            }
        }
    }


    /**
     * Clears cached user data and starts asynchronous deletion of local chats and chat rooms; the
     * deletions may still be running after this returns.
     */
    fun removeAll() {
        cacheDataHelper.clear()
        databaseHelper.deleteAllLocalChat().subscribe(ClearChatAction)
        databaseHelper.deleteAllLocalChatRoom().subscribe(ClearChatRoomAction)
    }

    fun setUser(user: User) {
        this.user = user
        EventBus.post(UserChangedEvent(user))
    }

    fun userMe(
        successCallback: (user: User) -> Unit,
        failCallback: (() -> Unit)? = null,
        afterTerminate: (() -> Unit)? = null
    ) {
        apiService.getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeApi(onTerminate = afterTerminate) {
                // The order is: user set, crash-reporting id and saved id updated, event posted,
                // caller's callback run, then region lookup, which uses the cache when it is
                // filled.
                success { me ->
                    user = me
                    Crashlytics.setUserIdentifier(me.id)
                    AppSettings.setUserId(me.id)

                    EventBus.post(UserChangedEvent(me))
                    successCallback(me)


                    getRegionList {
                        val region = it.find { region -> region.id == me.regionId }
                        region?.let {
                            cacheDataHelper.userRegion = it
                        }
                    }
                }
                // Returns true only when a failCallback was supplied and invoked; otherwise it
                // returns false.
                httpException finally@{ ex ->
                    failCallback?.let {
                        it.invoke()
                        return@finally true
                    }

                    false
                }
                // Handled the same way as HTTP failures.
                nonHttpException finally@{ ex ->
                    failCallback?.let {
                        it.invoke()
                        return@finally true
                    }

                    false
                }
            }
    }
}
