package com.galdeto.chuangshoubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeto.chuangshoubao.util.OkHttpClientManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import okio.Buffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** What the tests share: the backend stand-in, waiting for its replies, and reading what a screen shows. */
public final class Robo {
    private Robo() {
    }

    public static void server() {
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // This gives up after 10 seconds. Each round runs the main looper's posted tasks, checks
        // the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** Builds the screen that `from` started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start can be posted from a reply, so the test waits for it. getNextStartedActivity
        // consumes the start, so a second next() for the same start fails.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view with that id, in a screen or under a view. */
    public static String text(Object in, int id) {
        // For an activity, the search starts from its decor view.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in as LoginActivity leaves it: uid and phone in the user prefs. */
    public static void loggedIn(String uid, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the next screen built reads this login.
        app.getSharedPreferences(app.getString(R.string.userinfo), Context.MODE_PRIVATE).edit()
                .putString("uId", uid).putString("userName", phone).commit();
    }

    /** Waits for a toast and returns its text. */
    public static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger's drag on a pull-to-refresh view: down at the top (down=true) or up at the bottom, then let go. */
    public static void pull(View view, boolean down) {
        // A downward pull goes from y=10 through six 40 px steps to y=250. An upward pull goes
        // from y=400 to y=160.
        float x = 10, y = down ? 10 : 400;
        float step = down ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y + 6 * step, 0));
    }

    /** Scrolls a pull-to-refresh view's scroll view or list to its end, where a pull up starts. */
    public static void toBottom(View refresh) {
        View inner = ((PullToRefreshBase<?>) refresh).getRefreshableView();
        if (inner instanceof ListView) {
            // At most 50 scrolls of 200 px each, stopping once the list cannot scroll further
            // down.
            for (int i = 0; i < 50 && inner.canScrollVertically(1); i++) {
                ((ListView) inner).scrollListBy(200);
            }
        } else {
            inner.scrollTo(0, 100000);
        }
    }

    /** The user scrolled the list to its last row and let go: the screen asks for the next page. */
    public static void scrollToEnd(ListView list) {
        // Selecting the last row and laying the list out at 480x400 makes the last row visible
        // before the screen's listener checks it.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        // The screen's own scroll listener is called with IDLE directly, as it would be when a
        // fling ends.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The requests that the last reply with a code answered: each one's path and form. */
    public static final List<String> asked = new CopyOnWriteArrayList<String>();

    /** Until called with code 0, the app's requests get this reply (HTTP code, body) in place of the server's. */
    public static void reply(int code, String body) {
        // The old interceptor is always removed first, so a new call replaces the previous reply
        // rather than adding to it.
        client().interceptors().clear();
        if (code != 0) {
            asked.clear();
            client().interceptors().add(chain -> {
                Buffer form = new Buffer();
                // The form is copied into a buffer so it can be recorded as text.
                chain.request().body().writeTo(form);
                asked.add(chain.request().httpUrl().encodedPath() + " " + form.readUtf8());
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
            });
        }
    }

    /** Waits until none of the app's requests is on its way, then runs what their replies posted. */
    public static void settle() {
        // A request counts as on its way while it is running or queued in OkHttp's dispatcher.
        waitFor(() -> client().getDispatcher().getRunningCallCount() + client().getDispatcher().getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OkHttpClient client() {
        // This is the client held by the app's OkHttpClientManager singleton, so the interceptors
        // affect the app's own calls.
        return ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(OkHttpClientManager.class, "getInstance"), "client");
    }

    /** The texts a view shows, lists' rows included, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are INVISIBLE or GONE are left out, along with everything under them.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are skipped.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each row is built fresh from the adapter, so rows that are not on screen are
                // included as well.
                collect(adapter.getView(i, null, (ViewGroup) view), out);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
