// Stand-in for the app's backend server: JSON shapes, used by the start command and tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.Date;
import java.util.List;

/** Response bodies, named and keyed exactly as the app's recv model classes; Gson set up like app.api.GsonHolder. */
final class Wire {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ").setLenient().create();

    record User(int age, String authToken, List<Partner> favorites, String gender, String id, List<UserImage> images,
                String introduction, String language, String nickName, int point, String status, Date ticketUntil,
                boolean genderFilter, String regionId) {}
    record UserImage(int id, String image, String thumbnail) {}
    record Partner(String id, int age, String gender, String introduction, String image, String nickName,
                   String thumbnail, long accessAt, String regionId) {}
    record PartnerDetail(String id, int age, String gender, String introduction, List<UserImage> images,
                         String nickName, String thumbnail, long accessAt) {}
    record ChatMessage(String id, String content, Date date, String sender, String type, String status, String thumbnail) {}
    record ChatRoom(String id, ChatMessage lastChat, Partner partner, String status, Date lastUpdatedAt, long timestamp) {}
    record Question(int category, Date createdAt, String id, String question, Date repliedAt, String reply, String status) {}
    record EventNotice(String id, String type, String content, String url) {}
    record Region(String id, String name) {}
    record UpdateApp(String packageName, String url) {}
    record BlockRemainTime(Date until) {}
    record FreeItem(int point) {}
    record MoveAccountCode(String code) {}
    record ApiError(int code, String message, String content) {}
}
