package app.api

import com.torroren.base.model.recv.BlockRemainTime
import com.torroren.base.model.recv.ChatMessage
import com.torroren.base.model.recv.ChatRoom
import com.torroren.base.model.recv.EventNotice
import com.torroren.base.model.recv.FreeItem
import com.torroren.base.model.recv.MoveAccountCode
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.recv.PartnerDetail
import com.torroren.base.model.recv.Question
import com.torroren.base.model.recv.RecommendApp
import com.torroren.base.model.recv.Region
import com.torroren.base.model.recv.UpdateApp
import com.torroren.base.model.recv.User
import com.torroren.base.model.send.RequestCreateChatRoom
import com.torroren.base.model.send.RequestGenerateRecoveryCode
import com.torroren.base.model.send.RequestItem
import com.torroren.base.model.send.RequestRecoverAccount
import com.torroren.base.model.send.RequestReportUser
import com.torroren.base.model.send.RequestSendChat
import com.torroren.base.model.send.RequestSendQuestion
import com.torroren.base.model.send.RequestSignIn
import com.torroren.base.model.send.RequestSignUp
import com.torroren.base.model.send.RequestUpdateIntroduction
import com.torroren.base.model.send.RequestUpdateMyInfo
import com.torroren.base.model.send.RequestUpdateNickname
import com.torroren.base.model.send.RequestUpdatePushToken
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Each method returns a Retrofit call as Single or Completable. The request runs only when
 * subscribed, and HTTP error statuses reach onError as HttpException.
 */
interface ApiService {
    /**
     * Sign in.
     */
    @POST("v1/users/login")
    fun signIn(@Body request: RequestSignIn): Single<User>

    /**
     * Sign up.
     */
    @POST("v1/users")
    fun signUp(@Body request: RequestSignUp): Single<User>

    /**
     * Update nickname.
     */
    @POST("v1/users/me/nickname")
    fun updateNickname(@Body request: RequestUpdateNickname): Single<User>

    /**
     * Update introduction.
     */
    @POST("v1/users/me/introduction")
    fun updateIntroduction(@Body request: RequestUpdateIntroduction): Single<User>

    /**
     * Update my info.
     */
    @POST("v1/users/me/profile")
    fun updateMyInfo(@Body request: RequestUpdateMyInfo): Single<User>

    /**
     * Update my pushToken.
     */
    @POST("v1/users/me/push_token")
    fun updatePushToken(@Body request: RequestUpdatePushToken): Single<User>

    /**
     * Get me.
     */
    @GET("v1/users/me")
    fun getMe(): Single<User>

    /**
     * Get user list.
     */
    @GET("v1/users/me/search")
    fun getUserList(
        @Query("accessAt") accessAt: Long?,
        @Query("size") size: Int,
        @Query("language") language: String,
        @Query("gender") gender: String? = null
    ): Single<List<Partner>>

    /**
     * Region search takes the same paging arguments as getUserList, plus an optional regionId.
     * Null query values are left out of the URL.
     */
    @GET("v1/users/me/search/region")
    fun getRegionUserList(
        @Query("accessAt") accessAt: Long?,
        @Query("size") size: Int,
        @Query("language") language: String,
        @Query("gender") gender: String? = null,
        @Query("regionId") regionId: String? = null
    ): Single<List<Partner>>

    /**
     * Image search pages the same way as getUserList. accessAt is null for the first page and is
     * omitted from the request.
     */
    @GET("v1/users/me/search/image")
    fun getUserImageList(
        @Query("accessAt") accessAt: Long?,
        @Query("size") size: Int,
        @Query("language") language: String,
        @Query("gender") gender: String? = null
    ): Single<List<Partner>>

    /**
     * The favorite list is not paged, so one call returns the whole list.
     */
    @GET("v1/users/me/favorite")
    fun getFavoriteList(): Single<List<Partner>>

    /**
     * Removing a favorite uses a DELETE with userId in the query, not in the path or body. The
     * call returns no body.
     */
    @DELETE("v1/users/me/favorite")
    fun deleteFavorite(
        @Query("userId") userId: String
    ): Completable

    /**
     * Adding a favorite uses the same path as the delete, with a POST and userId as a query value.
     */
    @POST("v1/users/me/favorite")
    fun registerFavorite(
        @Query("userId") userId: String
    ): Completable

    /**
     * Get user info.
     */
    @GET("v1/users/{userId}")
    fun getUserInfo(@Path("userId") userId: String): Single<PartnerDetail>

    /**
     * Get event list.
     */
    @GET("v1/events")
    fun getNoticeEvents(): Single<List<EventNotice>>

    /**
     * Get my chat room list.
     * Use paging for getting chat room list.
     *
     * @param fromAt   start date time to bring message
     * @param size     message count to bring
     * @param toAt     end date time to bring message
     *
     */
    @GET("v2/chats/rooms")
    fun getChatRoomList(
        @Query("fromAt") fromAt: Long?,
        @Query("size") size: Int = 20,
        @Query("toAt") toAt: Long? = null
    ): Single<List<ChatRoom>>

    /**
     * Request to create chat room with partner.
     *
     */
    @POST("v1/chats/rooms")
    fun createChatRoom(@Body request: RequestCreateChatRoom): Single<ChatRoom>

    /**
     * Exit chat room.
     *
     * @param roomId chatroom id
     */
    @POST("v1/chats/rooms/{roomId}/exit")
    fun exitChatRoom(@Path("roomId") roomId: String): Completable

    /**
     * Get message.
     *
     * @param roomId chatroom id
     * @param fromId start id to bring message
     * @param size   message count to bring
     * @param toId   end id to bring message
     *
     */
    @GET("v1/chats")
    fun getChatList(
        @Query("roomId") roomId: String,
        @Query("fromId") fromId: String?,
        @Query("size") size: Int = 20,
        @Query("toId") toId: String? = null
    ): Single<List<ChatMessage>>

    /**
     * Send chat message.
     *
     * @param roomId  chatroom id
     * @param request request that include message
     */
    @POST("v1/chats/rooms/{roomId}/send_text")
    fun sendChatMessage(
        @Path("roomId") roomId: String,
        @Body request: RequestSendChat
    ): Single<ChatMessage>

    /**
     * Get a chat message.
     *
     * @param chatId chat id to bring
     */
    @GET("v1/chats/{chatId}")
    fun getChatMessage(@Path("chatId") chatId: String): Single<ChatMessage>


    /**
     * Get info of a chat room.
     *
     * @param roomId chat room id
     */
    @GET("v1/chats/rooms/{roomId}")
    fun getChatroomInfo(@Path("roomId") roomId: String): Single<ChatRoom>

    /**
     * Send image.
     *
     * @param roomId   chat room id
     * @param image    image
     * @param thumbnail thumbnail
     */
    @Multipart
    @POST("v1/chats/rooms/{roomId}/send_image")
    fun sendImage(
            @Path("roomId") roomId: String,
            @Part image: MultipartBody.Part?,
            @Part thumbnail: MultipartBody.Part?
    ): Single<ChatMessage>

    /**
     * Send audio.
     *
     * @param roomId  chat room id
     * @param audio   audio
     */
    @Multipart
    @POST("v1/chats/rooms/{roomId}/send_audio")
    fun sendAudio(
            @Path("roomId") roomId: String,
            @Part audio: MultipartBody.Part?
    ): Single<ChatMessage>

    /**
     * Send video.
     *
     * @param roomId chat room id
     * @param video  video
     * @param image  image
     */
    @Multipart
    @POST("v1/chats/rooms/{roomId}/send_video")
    fun sendVideo(
            @Path("roomId") roomId: String,
            @Part video: MultipartBody.Part?,
            @Part image: MultipartBody.Part?
    ): Single<ChatMessage>



    /**
     * Get block remain time.
     */
    @GET("v1/users/me/block_period")
    fun getBlockRemainTime(): Single<BlockRemainTime>

    /**
     * Report user.
     */
    @POST("v1/users/me/report")
    fun reportUser(@Body request: RequestReportUser): Completable

    /**
     * Delete user.
     */
    @DELETE("v1/users/me")
    fun deleteMe(): Completable

    /**
     * Request the move account code.
     */
    @POST("v1/users/code")
    fun generateRecoveryCode(@Body request: RequestGenerateRecoveryCode): Single<MoveAccountCode>

    /**
     * Get update app info.
     */
    @GET("v1/setting/market")
    fun getUpdateApp(): Single<UpdateApp>

    /**
     * Get question list.
     */
    @GET("v1/questions")
    fun getQuestionList(): Single<List<Question>>

    /**
     * Recover account.
     */
    @POST("v1/users/me/recover")
    fun recoverAccount(@Body request: RequestRecoverAccount): Completable

    /**
     * Send question.
     */
    @POST("v1/questions")
    fun sendQuestion(@Body request: RequestSendQuestion): Completable

    /**
     * Get item.
     */
    @POST("v1/items/random")
    fun requestRandomPoint(): Single<FreeItem>

    /**
     * Delete Profile image
     */
    @DELETE("v1/users/me/image")
    fun deleteProfileImage(@Query("imageId") imageId: Int): Single<User>

    /**
     * Upload profile image
     */
    @Multipart
    @POST("v1/users/me/image")
    fun uploadProfileImage(
        @Part image: MultipartBody.Part?,
        @Part thumbnail: MultipartBody.Part?,
    ): Single<User>

    /**
     * Edit profile image
     */
    @Multipart
    @PUT("v1/users/me/image")
    fun editProfileImage(
        @Query("imageId") imageId: Int,
        @Part image: MultipartBody.Part?,
        @Part thumbnail: MultipartBody.Part?
    ): Single<User>


    /**
     * Get item.
     */
    @POST("v1/items")
    fun requestItem(@Body request: RequestItem): Completable

    /**
     * Get item.
     */
    @POST("v1/items/gender_filter")
    fun requestGenderFilterItem(): Completable

    /**
     * Get item.
     */
    @POST("v1/items/login")
    fun requestLoginItem(): Completable

    /**
     * Get region list.
     */
    @GET("v1/users/regions")
    fun getRegionList(): Single<List<Region>>

    /**
     * Get recommend app list.
     */
    @GET("v1/setting/apps")
    fun getRecommendAppList(): Single<List<RecommendApp>>
}
