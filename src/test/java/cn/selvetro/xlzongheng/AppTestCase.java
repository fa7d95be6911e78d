package cn.selvetro.xlzongheng;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessActivity;
import cn.selvetro.xlzongheng.net.ApiHttpClient;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs in Robolectric against the stand-in backend on 127.0.0.1
 * (the port of the app's api_base_url setting), reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            // The port of the app's own base-URL setting.
            String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            server = BackendServer.start(Uri.parse(base).getPort());
        }
        server.reset();
    }

    /** Lets the requests still under way answer within this test, not in the next one. */
    @After
    public void finishRequests() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) ApiHttpClient.client.getThreadPool();
        final long[] done = {-1};
        // A reply handled here may start another request: wait for a round in which none ran or ended.
        waitUntil(() -> {
            long now = pool.getCompletedTaskCount();
            boolean quiet = pool.getActiveCount() == 0 && now == done[0];
            done[0] = now;
            return quiet;
        });
    }

    /** Frees the port: a test class of another Robolectric configuration runs in a sandbox of its own. */
    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), 15 s at most. */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with this text has been shown. */
    protected static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** The activity that {@code from} started last, checked for its class, and brought up. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until {@code from} has started an activity of this class, then brings it up. */
    protected static <T extends Activity> T awaitNext(final Activity from, Class<T> cls) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, cls);
    }

    /** Every view of this class under root, root included, in layout order. */
    protected static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the demo merchant in through the login screen and returns the home screen. */
    protected static MainActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.act_login_phone, DEMO_PHONE);
        type(login, R.id.act_login_password, DEMO_PASSWORD);
        click(login, R.id.act_login_btn);
        return awaitNext(login, MainActivity.class);
    }

    /** Taps a tile of the home grid (0 商家中心 … 5 应用设置). */
    protected static void tapTile(MainActivity main, int position) {
        GridView grid = (GridView) main.findViewById(R.id.act_main_gridView);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tile 0, which fetches and stores the shop, and returns the business centre. */
    protected static BusinessActivity openBusinessCenter(MainActivity main) {
        tapTile(main, 0);
        return awaitNext(main, BusinessActivity.class);
    }
}
