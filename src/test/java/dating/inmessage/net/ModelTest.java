/*
 * Runs two checks against a live Parse Server under Robolectric, each on freshly signed-up users
 * from Backend. One saves numeric fields on a user and reads them back through a User query. The
 * other saves a Follow row and asks Follow.checkFollow about a followed and a non-followed user.
 * It drives the main looper until the asynchronous answer arrives.
 */
package dating.inmessage.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.model.Follow;
import app.model.User;

/** The app's Parse model classes against the real Parse Server, under the app's Application. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void userFieldsAreSavedAndReadBackAsUser() throws Exception {
        User user = Backend.signUp();
        user.setUid(42);
        user.setPopularity(7);
        user.save();

        User read = User.newQuery().get(user.getObjectId());
        assertEquals(42, read.getUid());
        assertEquals(7, read.getPopularity());
        // Backend.signUp makes the new user current, so the current user is the one just saved.
        assertEquals(user.getObjectId(), User.getCurrent().getObjectId());
    }

    @Test
    public void checkFollowAnswersWhetherTheCurrentUserFollows() throws Exception {
        User followed = Backend.signUp();
        User notFollowed = Backend.signUp();
        // Signed up last, so me is the current user; the Follow row links it to followed only.
        User me = Backend.signUp();
        Follow follow = new Follow();
        follow.put("from_author", me);
        follow.put("to_author", followed);
        follow.save();

        assertTrue(check(followed));
        assertFalse(check(notFollowed));
    }

    private static boolean check(User user) throws Exception {
        // Holds the Boolean result or the ParseException; null means no answer yet. An error makes
        // the cast below throw ClassCastException, which fails the test.
        AtomicReference<Object> answer = new AtomicReference<>();
        Follow.checkFollow(user, new Follow.FollowListener() {
            @Override
            public void onResult(boolean result) {
                answer.set(result);
            }

            @Override
            public void onError(ParseException e) {
                answer.set(e);
            }
        });
        Backend.await(() -> answer.get() != null);
        return (Boolean) answer.get();
    }
}
