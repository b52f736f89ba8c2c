/*
 * Base class for the app's Robolectric tests. Before each test a NevsApiServer starts in-process
 * on the port given by the nevs.api system property. The app's HTTP calls run on OkHttp threads
 * and post their replies to the main looper, which Robolectric keeps paused, so waitFor and settle
 * idle it until a condition holds. Navigation is driven by hand: tap clicks a view, next builds
 * and starts whatever activity that launched and keeps its controller, and back resumes it.
 * settleReplies runs any leftover replies before the test ends.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.ui.MainActivity;
import com.quarefen.energy.ui.SplashActivity;
import com.quarefen.energy.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import com.zhy.http.okhttp.OkHttpUtils;

import nevsapi.NevsApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in-process on the port of the nevs.api setting,
 * and replies, which OkHttp's threads post to the paused main looper, are waited for by idling it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The controllers of the activities next() started, for back(). */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();
    /**
     * Started fresh before every test; tests read its users, codes and stored files to see what
     * requests did.
     */
    protected NevsApiServer server;

    @Before
    public void startServer() throws Exception {
        // URI.create throws NullPointerException if the nevs.api property is not set, so every
        // test fails early.
        server = NevsApiServer.start(URI.create(System.getProperty("nevs.api")).getPort());
    }

    /** Idles the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, since replies come from real threads; each round idles the looper
        // and then sleeps 10 ms so those threads can post.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the last reply posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is under way and its reply, and what that started, has run. */
    public static void settle() {
        waitFor(() -> {
            // Idling inside the condition lets a reply that starts another request be counted; the
            // wait ends only when the dispatcher has no running or queued calls.
            shadowOf(Looper.getMainLooper()).idle();
            return OkHttpUtils.CLIENT.dispatcher().runningCallsCount() + OkHttpUtils.CLIENT.dispatcher().queuedCallsCount() == 0;
        });
    }

    /** Replies still under way at a test's end are run in it, not in the next test. */
    @After
    public void settleReplies() {
        settle();
    }

    /** Pulls the view down by 300 px, as a finger does to refresh a list. */
    public static void pull(View view) {
        drag(view, 10, 310);
    }

    /** Drags a finger over the view from one height to another, in two moves. */
    public static void drag(View view, int fromY, int toY) {
        // All four events share t as their down time, with event times 50 ms apart; the middle
        // move is halfway, e.g. y 160 for pull.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Waits until the image view shows a picture, letting Picasso's loads pass 100 ms at a time. */
    public static void waitForPicture(ImageView view) {
        waitFor(() -> {
            // idleFor also moves the looper's clock forward, so delayed posts from image loading
            // get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return view.getDrawable() != null;
        });
    }

    /** The text of the activity's text view. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stores a seeded user of the server as the logged-in member, as LoginActivity does. */
    protected UserInfoDTO logIn(String phone) {
        NevsApiServer.User user = user(phone);
        // Built from JSON so only token, username and nickname are set, then headurl through its
        // setter.
        UserInfoDTO member = new Gson().fromJson("{\"token\":\"" + user.token + "\",\"username\":\"" + user.phone
                + "\",\"nickname\":\"" + user.nickname + "\"}", UserInfoDTO.class);
        member.setHeadurl(user.headurl);
        // Saved where readShareMember looks, so screens treat the user as logged in without any
        // login request.
        SPUtils.saveShareMember(RuntimeEnvironment.getApplication(), member);
        return member;
    }

    /** The device's location manager with its GPS on, to hand fixes to what listens to it. */
    protected static LocationManager gps() {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** The server's user with that phone. */
    protected NevsApiServer.User user(String phone) {
        // An unknown phone fails the test here rather than returning null.
        for (NevsApiServer.User user : server.users) if (user.phone.equals(phone)) return user;
        throw new AssertionError("no user " + phone);
    }

    /** Starts the app from its launcher past the guide, as a returning user does, and gives the home screen once the replies to its start are in. */
    protected MainActivity home() {
        // need_guide false has SplashActivity skip the guide and start MainActivity next.
        SPUtils.put(RuntimeEnvironment.getApplication(), "need_guide", false);
        MainActivity main = (MainActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Waits for the requests the home screen makes when it starts.
        settle();
        return main;
    }

    /** Taps the view of the activity and starts the screen the tap opened. */
    public static Activity tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return next(activity);
    }

    /** Starts the activity the given one started last, as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each launch is built once; null
        // means the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            // The class comes from the intent's component, and setup drives it through create,
            // start and resume with that intent.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            // Weak keys let a controller go once its activity is no longer referenced.
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings the activity next() started back to the front, as when the screen above it closes. */
    public static void back(Activity activity) {
        // Only activities built by next are in the map, so back needs one of those.
        CONTROLLERS.get(activity).pause().stop().restart().resume();
    }

    /** The texts of the views a person sees on the activity. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
