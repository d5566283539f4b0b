package evsaza.coolappsbyhappy.com.evsaza.EvsaZa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Walks the app as a user does: Landing first, then the screens that its clicks start. */
final class UserFlow {
    private UserFlow() {
    }

    /** Starts Landing with its first-run load finished before the screen is shown. */
    static Landing startLanding() {
        // Runs AsyncTasks inline on the calling thread, so the first-run load ends inside setup().
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        return Robolectric.buildActivity(Landing.class).setup().get();
    }

    /** Clicks the view that shows the given word. */
    static void click(Activity activity, String word) {
        View view = find(activity.getWindow().getDecorView(), word);
        if (view == null) {
            throw new AssertionError("no view shows " + word);
        }
        view.performClick();
    }

    private static View find(View view, String word) {
        // An exact, case-sensitive match. The search is depth first, so a word shown twice finds
        // the earlier view.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds the activity that the last click started, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last click started another screen; reading the intent also consumes it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a screen with the click on the view that shows the given word. */
    static <T extends Activity> T open(Activity from, String word, Class<T> type) {
        click(from, word);
        return follow(from, type);
    }

    /**
     * Runs the view's android:onClick handler on the activity, as a device does. Robolectric gives
     * an activity's base context the application as its outer context, so rows that SimpleAdapter
     * inflates from getBaseContext() (Search, Bookmark) can't find the activity on their own.
     */
    static void press(Activity activity, View view) throws Exception {
        Object listener = shadowOf(view).getOnClickListener();
        // Reads the method name that android:onClick stored in the framework's listener. A
        // listener set in code has no such field, and this throws NoSuchFieldException.
        Field handler = listener.getClass().getDeclaredField("mMethodName");
        handler.setAccessible(true);
        // getMethod finds only public methods, so the handler must be public and take a single
        // View.
        activity.getClass().getMethod((String) handler.get(listener), View.class).invoke(activity, view);
    }

    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A fresh row from the adapter with no view to reuse, not attached to the list; the
        // position must be below the adapter's count.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text that the view with the given id shows inside the given view. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int drawableOf(View row, int imageId) {
        // The resource ID that the drawable was created from, for comparison with R.drawable
        // values.
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }
}
