package cn.selvetro.xlzongheng;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.Activity.SplashActivity;
import cn.selvetro.xlzongheng.GuideSetting.Activity.GuideActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.application.MyApplication;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login and account jobs, driven from the launcher as a user runs them. */
public class StartAndAccountJobsTest extends AppTestCase {

    @Test
    public void freshInstallOpensGuideAndLeadsToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robolectric.buildService(MyService.class, shadowOf(splash).getNextStartedService()).create();
        waitUntil(() -> MyApplication.getInstance().getExpressInfo() != null
                && MyApplication.getInstance().getGoodsCategoryInfo() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GuideActivity guide = next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
        click(guide, R.id.act_guide_btn_enter);
        LoginActivity login = next(guide, LoginActivity.class);
        assertNotNull(login);
    }
}
