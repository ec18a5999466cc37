/*
 * Tests user search: paging with the accessAt cursor, plus the gender, language, region and image
 * filters, where the gender filter works only for a user who bought that item.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SearchTest extends ApiTest {
    @Test
    public void searchPagesByAccessAtNewestFirst() throws Exception {
        String me = signUp();
        List<String> users = new ArrayList<>();
        // The other users are kept newest sign-up first, the order search returns; the searcher
        // never appears in the results.
        for (int i = 0; i < 5; i++) users.add(0, id(signUp()));
        List<String> seen = new ArrayList<>();
        JsonArray page = get(me, "v1/users/me/search?size=2&language=global").list();
        while (page.size() > 0) {
            // Five other users at size 2 give pages of 2, 2 and 1, then an empty page that ends
            // the loop.
            assertEquals(seen.size() < 4 ? 2 : 1, page.size());
            seen.addAll(values(page, "id"));
            // The last user's accessAt on this page is the cursor for the next, older page.
            long cursor = page.get(page.size() - 1).getAsJsonObject().get("accessAt").getAsLong();
            page = get(me, "v1/users/me/search?size=2&language=global&accessAt=" + cursor).list();
        }
        assertEquals(users, seen);
    }

    @Test
    public void searchFiltersByGenderOnlyWithTheItemAndByLanguageRegionAndImage() throws Exception {
        String me = signUp(), man = str(signUp("androidid_m", "MAN", "ko"), "authToken"), idMan = id(man);
        String woman = signUp(), idWoman = id(woman);
        // Filtering by gender without the gender filter item gives 2009, on both search endpoints.
        assertError(2009, get(me, "v1/users/me/search?size=30&language=global&gender=MAN"));
        assertError(2009, get(me, "v1/users/me/search/image?size=30&language=global&gender=MAN"));
        post(me, "v1/items/gender_filter");
        assertEquals(List.of(idMan), values(get(me, "v1/users/me/search?size=30&language=global&gender=MAN").list(), "id"));
        // The man signed up with the language header set to ko, and he alone matches language=KO.
        assertEquals(List.of(idMan), values(get(me, "v1/users/me/search?size=30&language=KO").list(), "id"));

        post(woman, "v1/users/me/profile", "nickName", "Jin", "introduction", "", "age", 30, "regionId", "kr");
        assertEquals(List.of(idWoman), values(get(me, "v1/users/me/search/region?size=30&language=global&regionId=kr").list(), "id"));
        // Without regionId the region search lists both other users.
        assertEquals(2, get(me, "v1/users/me/search/region?size=30&language=global").list().size());

        // Image search lists only users with an uploaded profile image, and none has one yet.
        assertEquals(0, get(me, "v1/users/me/search/image?size=30&language=global").list().size());
        upload("POST", man, "v1/users/me/image", "imageFile");
        assertEquals(List.of(idMan), values(get(me, "v1/users/me/search/image?size=30&language=global").list(), "id"));
    }
}
