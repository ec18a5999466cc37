/*
 * Exercises the chat screen end to end against the test server through the ChatKit helpers.
 * ChatKit signs up this device and makes partners who open rooms with it. It opens a room from the
 * chat tab and keeps the controller of every activity it starts, so the test class's After step
 * can tear them all down. The tests cover paging and the refresh on resume, texts the server
 * refused being retried or deleted, picture and video sending after the permission flow, the size
 * limit, and the more menu. Messages are counted as adapter items minus one header row.
 */
package com.torroren.pinkchat.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.base.ViewIds
import app.friend.list.ChatListFragment
import app.prefs.AppSettings
import com.torroren.base.model.recv.Partner
import com.torroren.base.model.send.RequestCreateChatRoom
import com.torroren.base.model.send.RequestSendChat
import com.torroren.pinkchat.R
import host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File

/** What the chat tests share: a signed-up device on the main screen, partners, and the chat screens they open. */
object ChatKit {
    /**
     * Every controller open() starts goes in here and stays until closeAll(). controller() looks
     * activities up in it, and clearing it lets each test start clean.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** This device signed up earlier; the app starts and rests on the main screen. */
    fun main(tag: String): Pair<Host.Peer, MainActivity> {
        // The tag keeps each test's device apart, and the nickname is Me followed by the tag.
        val me = Host.signedUpDevice("chat_$tag", "Me$tag", "MAN")
        return me to Host.launch() as MainActivity
    }

    /** A partner who opens a room with [me]; gives the partner and the room id. */
    fun partner(nick: String, me: Host.Peer, text: String = "hi from $nick"): Pair<Host.Peer, String> {
        val p = Host.Peer(nick, "WOMAN")
        // The partner opens the room with its first message text, so each new room starts with one
        // message, which is why a freshly opened room shows 1.
        return p to p.api.createChatRoom(RequestCreateChatRoom(me.id, text)).blockingGet().id
    }

    /** Selects the chat tab (the third) and gives its room list. */
    fun chatTab(main: MainActivity): RecyclerView {
        // Sets the pager directly instead of tapping the tab; single() fails if the fragment
        // manager holds no chat list fragment, or more than one.
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = MainActivity.POSITION_CHAT
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ChatListFragment>().single()
        return fragment.requireView().findViewById(R.id.chat_room_list)
    }

    /**
     * Waits until the row at this adapter position is bound to a view; a row with no view holder
     * yet keeps the wait going.
     */
    fun row(list: RecyclerView, position: Int): View = Host.waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }

    /**
     * Reads the name of every row the adapter holds, waiting for each row to be bound.
     */
    fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.name).text.toString() }

    /** Taps [nick]'s room in the chat tab and opens the chat screen the app starts. */
    fun openFromList(main: MainActivity, nick: String): ChatActivity {
        val list = chatTab(main)
        // indexOf gives -1 until the partner's room has arrived, and takeIf maps that to null so
        // the wait goes on.
        val position = Host.waitFor { names(list).indexOf(nick).takeIf { it >= 0 } }
        row(list, position).findViewById<View>(R.id.container).performClick()
        // The tap only records the started intent in the app's shadow, so the screen is built here
        // through open() to get a controller for it.
        return open(Host.waitFor { shadowOf(Host.app).nextStartedActivity }).get() as ChatActivity
    }

    /** Starts the activity an intent names, keeping its controller. */
    fun open(intent: Intent): ActivityController<out Activity> {
        // Takes the class named by the intent's component; an intent without a component throws
        // here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume before its controller is
        // stored.
        return Robolectric.buildActivity(cls, intent).setup().also { opened += it }
    }

    /**
     * Matched by identity; throws if the activity was not opened through open().
     */
    fun controller(activity: Activity) = opened.single { it.get() === activity }

    /** Destroys what a test opened, so its bus listeners do not hear later tests. */
    fun closeAll() {
        // Each teardown runs inside runCatching, so one that throws, for example on an activity
        // already destroyed, does not stop the others.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    fun messageList(chat: Activity): RecyclerView = chat.findViewById(R.id.chat_list)

    /** Messages shown (the last row is the header). */
    fun shown(chat: Activity) = messageList(chat).adapter!!.itemCount - 1

    fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.message).setText(text)
        chat.findViewById<View>(R.id.send).performClick()
        Host.settle(600) // the button takes one tap per half second
    }

    /**
     * Searches only the list's attached children for a content text equal to the given one, and
     * keeps waiting until a bubble matches.
     */
    fun bubble(chat: Activity, text: String): View = Host.waitFor {
        val list = messageList(chat)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(ViewIds.content)?.text == text }
    }

    /**
     * The room as the partner sees it on the server, up to 50 messages; the tests treat first() as
     * the newest.
     */
    fun partnerSees(p: Host.Peer, room: String) = p.api.getChatList(room, null, 50).blockingGet()

    /** The user grants the permissions the screen asked for. */
    fun grantRequested(activity: Activity) {
        // The permission request shows up as an activity started for a result, and its intent
        // lists the permission names asked for.
        val request = Host.waitFor { shadowOf(activity).nextStartedActivityForResult }
        val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(Host.app).grantPermissions(*names)
        // Answers RESULT_OK with a results array of zeros, one for each name; zero is
        // PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)))
        Host.settle()
    }

    val chatPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

    fun click(dialogView: Int) {
        // Taps a view in the most recent dialog, then lets the app's work settle.
        ShadowDialog.getLatestDialog().findViewById<View>(dialogView).performClick()
        Host.settle()
    }
}

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @After
    fun close() = ChatKit.closeAll()

    @Test
    fun aRoomOpenedFromTheChatTabShowsThePartnerAndMessagesPagesBackAndFetchesNewerOnResume() {
        val (me, main) = ChatKit.main("open")
        val (clara, room) = ChatKit.partner("Clara", me, "m1")
        // Together with m1 from the room's opening, the room holds 35 messages, with m1 the
        // oldest.
        for (i in 2..35) clara.api.sendChatMessage(room, RequestSendChat("m$i")).blockingGet()
        val chat = ChatKit.openFromList(main, "Clara")

        assertEquals("Clara", chat.findViewById<Toolbar>(R.id.toolbar).title)
        // The first page shows 30 of the 35 messages.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 30 } }
        assertTrue("m35" in Host.texts(chat))
        ChatKit.messageList(chat).scrollToPosition(30) // up to the oldest shown: the page before it comes
        // The older page brings the other 5, for a total of 30 + 5 = 35.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 35 } }

        val controller = ChatKit.controller(chat)
        // The message sent while paused can only appear if resuming fetches newer messages.
        controller.pause()
        clara.api.sendChatMessage(room, RequestSendChat("while away")).blockingGet()
        controller.resume()
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 36 } }
        assertTrue("while away" in Host.texts(chat))
    }

    @Test
    fun aTextReachesThePartnerOneTheServerRefusesIsKeptAndCanBeRetriedOrDeleted() {
        val (me, main) = ChatKit.main("text")
        val (dora, room) = ChatKit.partner("Dora", me)
        val chat = ChatKit.openFromList(main, "Dora")
        // Only the partner's opening message is in the room so far.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 1 } }

        ChatKit.send(chat, "hello Dora")
        Host.waitFor { ChatKit.bubble(chat, "hello Dora") }
        assertEquals("hello Dora", ChatKit.partnerSees(dora, room).first().content)

        val token = AppSettings.getAuthToken()
        // With an invalid token the server refuses the next sends, and the screen keeps them with
        // a retry icon.
        AppSettings.setAuthToken("no longer valid")
        ChatKit.send(chat, "lost 1")
        ChatKit.send(chat, "lost 2")
        // 1 opening message + hello Dora + the two kept messages = 4.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 4 } }
        assertTrue(ChatKit.bubble(chat, "lost 1").findViewById<View>(ViewIds.retry_icon).isShown)
        // The real token is restored before the retry, so the retry is accepted.
        AppSettings.setAuthToken(token)

        // Tapping a kept bubble opens a dialog: its right button retries and its left button
        // deletes.
        ChatKit.bubble(chat, "lost 1").findViewById<View>(ViewIds.container).performClick()
        ChatKit.click(R.id.btn_dialog_right) // retry
        Host.waitFor { ChatKit.partnerSees(dora, room).first().content.takeIf { it == "lost 1" } }
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 4 } } // sent now, no longer kept
        assertFalse(ChatKit.bubble(chat, "lost 1").findViewById<View>(ViewIds.retry_icon).isShown)

        ChatKit.bubble(chat, "lost 2").findViewById<View>(ViewIds.container).performClick()
        ChatKit.click(R.id.btn_dialog_left) // delete
        // Deleting the kept message drops the count from 4 to 3, and the partner never receives
        // it.
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 3 } }
        assertFalse("lost 2" in Host.texts(chat))
        assertEquals(listOf("lost 1", "hello Dora", "hi from Dora"), ChatKit.partnerSees(dora, room).map { it.content })
    }

    @Test
    fun aPictureFromTheGalleryIsSentWithItsThumbnailAfterThePermission() {
        val (me, main) = ChatKit.main("picture")
        val (eva, room) = ChatKit.partner("Eva", me)
        val chat = ChatKit.openFromList(main, "Eva")

        // The media button first asks through a dialog, then requests the permissions, and only
        // then offers a picture or a video.
        chat.findViewById<View>(R.id.send_media).performClick()
        ChatKit.click(R.id.btn_dialog_right) // the permission dialog
        ChatKit.grantRequested(chat)
        ChatKit.click(R.id.picture)
        val pick = Host.waitFor { shadowOf(chat).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(chat.cacheDir, "photo.jpg")
        // A real 640x480 JPEG in the cache, so the app can read it and make a thumbnail from a
        // file URI.
        photo.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val sent = Host.waitFor { ChatKit.partnerSees(eva, room).first().takeIf { it.type == "IMAGE" } }
        // The thumbnail is a separate upload with its own address, not the image itself.
        assertTrue(sent.thumbnail.isNotEmpty() && sent.thumbnail != sent.content)
        Host.waitFor { ChatKit.shown(chat).takeIf { it == 2 } }
    }

    @Test
    fun aPictureOver10MbIsNotSentAndAVideoFromTheSendSheetIsSentWithItsThumbnail() {
        val (me, main) = ChatKit.main("media")
        val (fay, room) = ChatKit.partner("Fay", me)
        val chat = ChatKit.openFromList(main, "Fay")

        // One byte over 10 MiB (10 * 1024 * 1024 + 1 = 10485761 bytes), so the limit is crossed by
        // the smallest possible step.
        val big = File(chat.cacheDir, "big.jpg").apply { writeBytes(ByteArray(10 * 1024 * 1024 + 1)) }
        // Calls the presenter directly, and the toast checked right after is the only sign of the
        // refusal.
        chat.presenter!!.sendImageFile(big, null)
        assertEquals(chat.getString(R.string.chat_upload_file_limit), ShadowToast.getTextOfLatestToast())

        val picked = Uri.parse("content://media/external/video/media/42")
        // 2048 known bytes sit behind the content URI, and the size of the uploaded video is
        // checked against this number.
        shadowOf(chat.contentResolver).registerInputStream(picked, ByteArrayInputStream(ByteArray(2048) { it.toByte() }))
        val video = File(chat.cacheDir, "picked_42") // where the chat screen copies the picked video
        // The retriever shadow answers only for this file path: 320x240, 2000 ms long, with a
        // frame at 1,000,000 microseconds to make the thumbnail from.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        ShadowMediaMetadataRetriever.addFrame(video.path, 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888))
        chat.findViewById<View>(R.id.send_media).performClick()
        ChatKit.click(R.id.btn_dialog_right) // the permission dialog
        ChatKit.grantRequested(chat)
        ChatKit.click(R.id.video)
        val pick = Host.waitFor { shadowOf(chat).nextStartedActivityForResult }
        assertEquals("video/*", pick.intent.type)
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        val sent = Host.waitFor { ChatKit.partnerSees(fay, room).first().takeIf { it.type == "VIDEO" } }
        assertEquals(2048, java.net.URL(sent.content).readBytes().size)
        assertTrue(java.net.URL(sent.thumbnail).readBytes().isNotEmpty() && sent.thumbnail != sent.content)
        // Only the opening text is in the room, so sending the video added no text message.
        assertEquals(listOf("hi from Fay"), ChatKit.partnerSees(fay, room).filter { it.type == "TEXT" }.map { it.content })

        val unreadable = Uri.parse("content://media/external/video/media/43") // no frame to take a thumbnail from
        shadowOf(chat.contentResolver).registerInputStream(unreadable, ByteArrayInputStream(ByteArray(512)))
        // The permission steps are left out this time, since the permissions were granted above.
        chat.findViewById<View>(R.id.send_media).performClick()
        ChatKit.click(R.id.video)
        shadowOf(chat).receiveResult(Host.waitFor { shadowOf(chat).nextStartedActivityForResult }.intent, Activity.RESULT_OK, Intent().setData(unreadable))
        // A different id tells the second video apart from the first one.
        val plain = Host.waitFor { ChatKit.partnerSees(fay, room).first().takeIf { it.type == "VIDEO" && it.id != sent.id } }
        // With no frame available, the video is still sent in full (512 bytes), but without a
        // thumbnail.
        assertTrue(java.net.URL(plain.content).readBytes().size == 512 && plain.thumbnail.isNullOrEmpty())
    }

    @Test
    fun theMoreMenuOpensThePartnersProfileAndReportAndLeavingEndsTheRoomForThePartner() {
        val (me, main) = ChatKit.main("more")
        val (gina, room) = ChatKit.partner("Gina", me)
        val chat = ChatKit.openFromList(main, "Gina")
        // Opens the more menu and taps the given item in the dialog it shows.
        fun more(item: Int) = chat.findViewById<View>(R.id.more).performClick().also { ChatKit.click(item) }

        more(R.id.profile)
        // Only the started intent is checked; the profile and report screens are never built.
        val profile = shadowOf(chat).nextStartedActivity
        assertEquals(SendMessagePartnerDetailActivity::class.java.name, profile.component!!.className)
        assertEquals(gina.id, (profile.getSerializableExtra("partner") as Partner).id)
        more(R.id.report)
        val report = shadowOf(chat).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(gina.id, report.getStringExtra("user_id"))

        more(R.id.exit)
        ChatKit.click(R.id.btn_dialog_right)
        Host.waitFor { chat.isFinishing.takeIf { it } }
        // After leaving, the room as the partner sees it is marked as left by the other side.
        assertEquals("PARTNER_EXIT", gina.api.getChatroomInfo(room).blockingGet().status)
    }
}
