/*
 * Drives the app's start and account flows through Robolectric the way a user would: launching the
 * splash, tapping views, typing into fields, and reading back toasts, started intents and the
 * server's recorded data. Tests build each activity themselves and move from screen to screen by
 * taking the next intent the previous activity started, using helpers inherited from AppTestCase.
 * The validation tests submit one bad field at a time, so the sequence of expected toasts fixes
 * the order in which each screen checks its fields. Server-side effects are read through
 * server.state(), whose sms, logins and businesses tables the private lookups at the end search by
 * phone.
 */
package cn.selvetro.xlzongheng;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import cn.selvetro.xlzongheng.Activity.ForgetActivity;
import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.Activity.RegisterActivity;
import cn.selvetro.xlzongheng.Activity.SettlementOneActivity;
import cn.selvetro.xlzongheng.Activity.SettlementTwoActivity;
import cn.selvetro.xlzongheng.Activity.SplashActivity;
import cn.selvetro.xlzongheng.ApplicationSetting.ApplicationSettingActivity;
import cn.selvetro.xlzongheng.GuideSetting.Activity.GuideActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.dao.DaoSession;
import cn.selvetro.xlzongheng.utils.MD5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login and account jobs, driven from the launcher as a user runs them. */
public class StartAndAccountJobsTest extends AppTestCase {
    /**
     * A phone that starts out unregistered: login with it fails with the unregistered toast, a
     * reset for it is refused, and the register test signs it up.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void freshInstallOpensGuideAndLeadsToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric does not run a started service by itself, so the intent the splash started
        // is built into MyService and created here; the data awaited next only appears after this.
        Robolectric.buildService(MyService.class, shadowOf(splash).getNextStartedService()).create();
        waitUntil(() -> MyApplication.getInstance().getExpressInfo() != null
                && MyApplication.getInstance().getGoodsCategoryInfo() != null);
        assertTrue(MyApplication.getInstance().getExpressInfo().contains("顺丰速运"));
        assertTrue(MyApplication.getInstance().getGoodsCategoryInfo().contains("自然风光"));
        DaoSession dao = MyApplication.getInstance().getDaoSession();
        // These row counts are what the region copy leaves in the local database; the next test
        // checks that a second start keeps the province count at the same value.
        assertEquals(4, dao.getProvinceDao().count());
        assertEquals(8, dao.getCityDao().count());
        assertEquals(17, dao.getCountyDao().count());
        // The first start of a run asks for its permissions on Dexter's screen: the user grants them.
        Intent ask = shadowOf(splash).peekNextStartedActivity();
        // The permission screen may not come up at all, so the grant step is conditional; peek
        // leaves the intent queued for next() to take.
        if (ask != null && DexterActivity.class.getName().equals(ask.getComponent().getClassName())) {
            DexterActivity screen = next(splash, DexterActivity.class);
            shadowOf(screen).getNextStartedActivity(); // the system's prompt, answered below
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            String[] asked = request.requestedPermissions;
            // Compared as sets so the order the permissions were asked in does not matter.
            assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)),
                    new HashSet<>(Arrays.asList(asked)));
            shadowOf(splash.getApplication()).grantPermissions(asked);
            // A fresh int array holds only zeros, and PERMISSION_GRANTED is 0, so this reports
            // every requested permission as granted.
            screen.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);
            assertTrue(screen.isFinishing());
            assertFalse(Dexter.isRequestOngoing());
        }
        // Advances the main looper clock by 3 s so the splash's delayed move to the next screen
        // runs; launch() below does the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GuideActivity guide = next(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
        click(guide, R.id.act_guide_btn_enter);
        LoginActivity login = next(guide, LoginActivity.class);
        // Job 2: the demo merchant logs in from there; the next launch goes straight home.
        logIn(login, DEMO_PHONE, DEMO_PASSWORD);
        awaitNext(login, MainActivity.class);
        assertEquals(1, (int) MyApplication.getInstance().getLoginUser().getLogin_id());
        // The stored password differs from the typed one, so the plain text is not what gets kept.
        assertNotEquals(DEMO_PASSWORD, MyApplication.getInstance().getLoginUser().getPwd());
        // With a user stored, a new launch lands on MainActivity instead of the guide.
        next(launch(), MainActivity.class);
    }

    @Test
    public void secondStartBeforeAnyLoginCopiesTheRegionsAgain() {
        // Two starts, each with its own service and both before any login; a province count still
        // at 4 afterwards means the second copy did not add rows on top of the first.
        for (int start = 0; start < 2; start++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Robolectric.buildService(MyService.class, shadowOf(splash).getNextStartedService()).create();
        }
        assertEquals(4, MyApplication.getInstance().getDaoSession().getProvinceDao().count());
    }

    @Test
    public void loginChecksFieldsThenShowsTheServersReason() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Field checks answer at once, so assertToast suffices; the wrong-password and
        // unknown-phone cases depend on the server's reply and need waitForToast.
        logIn(login, "", DEMO_PASSWORD);
        assertToast("电话号码不能为空");
        // This number has eleven digits and is still refused, so the format check covers more than
        // length.
        logIn(login, "12800000000", DEMO_PASSWORD);
        assertToast("手机号格式错误");
        logIn(login, DEMO_PHONE, "");
        assertToast("密码不能为空");
        logIn(login, DEMO_PHONE, "654321");
        waitForToast("密码错误");
        logIn(login, NEW_PHONE, DEMO_PASSWORD);
        waitForToast("该手机号未注册");
        // None of the failed attempts may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithScannedInviteCodeAfterReadingBothAgreements() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.act_login_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.act_register_username, NEW_PHONE);
        click(register, R.id.act_register_tv_key);
        waitForToast("验证码已发送");
        TextView key = (TextView) register.findViewById(R.id.act_register_tv_key);
        // After sending, the button shows a 60 s countdown and is disabled; idling the looper for
        // 60 s restores its label and re-enables it.
        assertEquals("重新发送(60秒)", key.getText().toString());
        assertFalse(key.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", key.getText().toString());
        assertTrue(key.isEnabled());

        // The scanned text is JSON with a type and a content; type 3 puts the content into the
        // invite code field.
        scan(register, "{\"type\":3,\"content\":\"QNW8K3\"}");
        assertEquals("QNW8K3", text(register, R.id.code_edit));
        // Job 5: each agreement screen loads its own page.
        click(register, R.id.settlement_one);
        // Both agreement screens use a WebView with the same id, so pageOf works for either while
        // each must load a different page.
        assertEquals("http://www.agreement-host.example/Service/resources/html/ServiceProtocol.html",
                pageOf(next(register, SettlementOneActivity.class)));
        click(register, R.id.settlement_two);
        assertEquals("http://www.agreement-host.example/Service/resources/html/BusinessProtocol.html",
                pageOf(next(register, SettlementTwoActivity.class)));

        type(register, R.id.act_register_password, "abc123");
        // The code comes from the server's sms table because the app does not show it to the user.
        type(register, R.id.act_register_keyword, smsCode(NEW_PHONE));
        click(register, R.id.act_register_btn_business);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        final JsonObject business = businessOf(NEW_PHONE);
        // The business row is fetched once and then polled until its sys_invite field is present,
        // which may be after the success toast.
        waitUntil(() -> business.has("sys_invite"));
        assertEquals("QNW8K3", business.get("sys_invite").getAsString());
        // The login activity built at the start is reused once register has finished.
        logIn(login, NEW_PHONE, "abc123");
        awaitNext(login, MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsReplacedThroughAnSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.act_login_forget);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget, R.id.act_revise_username, DEMO_PHONE);
        click(forget, R.id.act_revise_tv_key);
        waitForToast("验证码已发送");
        // The sent code must not surface as a toast.
        assertFalse(ShadowToast.showedToast(smsCode(DEMO_PHONE)));
        type(forget, R.id.act_revise_password, "654321");
        type(forget, R.id.act_revise_keyword, smsCode(DEMO_PHONE));
        click(forget, R.id.act_revise_btn_business);
        // The screen finishes on submit, before the server's success toast is awaited.
        assertTrue(forget.isFinishing());
        waitForToast("找回密码成功");
        logIn(login, DEMO_PHONE, "654321");
        awaitNext(login, MainActivity.class);
    }

    @Test
    public void logoutClosesHomeOpensLoginAndNextLaunchShowsGuide() {
        MainActivity main = signIn();
        tapTile(main, 5);
        ApplicationSettingActivity settings = next(main, ApplicationSettingActivity.class);
        click(settings, R.id.application_setting_exit);
        // Logging out finishes home as well as the settings screen.
        assertTrue(main.isFinishing());
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // With no user stored, the next launch goes to the guide instead of home.
        next(launch(), GuideActivity.class);
    }

    @Test
    public void registerChecksFieldsInOrderAndTakesOnlyInviteCodes() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.act_register_tv_key);
        assertToast("手机号未填写");
        type(register, R.id.act_register_username, "1391234");
        click(register, R.id.act_register_tv_key);
        assertToast("手机号码位数不对");
        ((CheckBox) register.findViewById(R.id.agree)).setChecked(false);
        submitRegister(register, "1391234", "abc123", "1234");
        assertToast("未同意商户入驻协议");
        ((CheckBox) register.findViewById(R.id.agree)).setChecked(true);
        submitRegister(register, "", "abc123", "1234");
        assertToast("手机号未填写");
        submitRegister(register, "1391234", "abc123", "1234");
        // The submit path's length toast is worded differently from the send-code one above, so
        // each assertion shows which path produced it.
        assertToast("手机号位数不对");
        submitRegister(register, NEW_PHONE, "", "1234");
        assertToast("密码不能为空");
        // Five characters are refused, giving a lower bound of six for the password.
        submitRegister(register, NEW_PHONE, "abc12", "1234");
        assertToast("密码长度不能低于6位");
        submitRegister(register, NEW_PHONE, "abc123", "");
        assertToast("验证码不能为空");
        submitRegister(register, NEW_PHONE, "abc123", "123");
        assertToast("验证码位数不对");
        click(register, R.id.act_register_tv_key);
        waitForToast("验证码已发送");
        // The leading x keeps the code non-empty but unequal to the one sent, so the mismatch is
        // caught without a server reply.
        submitRegister(register, NEW_PHONE, "abc123", "x" + smsCode(NEW_PHONE));
        assertToast("验证码输入不一致,请重新输入");
        assertFalse(register.isFinishing());
        // The logins table still holds one row, so none of the refused submissions created an
        // account.
        assertEquals(1, server.state().table("logins").size());
        // A scanned code of another kind (1 = a shop's card) is not an invite code.
        scan(register, "{\"type\":1,\"content\":\"11\"}");
        assertEquals("", text(register, R.id.code_edit));
    }

    @Test
    public void forgetChecksFieldsInOrder() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        click(forget, R.id.act_revise_tv_key);
        assertToast("手机号未填写");
        type(forget, R.id.act_revise_username, "1380000");
        click(forget, R.id.act_revise_tv_key);
        assertToast("手机号码位数不对");
        submitForget(forget, "", "654321", "1234");
        assertToast("手机号未填写");
        submitForget(forget, "1380000", "654321", "1234");
        assertToast("手机号位数不对");
        submitForget(forget, DEMO_PHONE, "", "1234");
        assertToast("密码不能为空");
        submitForget(forget, DEMO_PHONE, "65432", "1234");
        assertToast("密码长度不能低于6位");
        submitForget(forget, DEMO_PHONE, "654321", "");
        assertToast("验证码不能为空");
        submitForget(forget, DEMO_PHONE, "654321", "123");
        assertToast("验证码位数不对");
        click(forget, R.id.act_revise_tv_key);
        waitForToast("验证码已发送");
        submitForget(forget, DEMO_PHONE, "654321", "x" + smsCode(DEMO_PHONE));
        assertToast("验证码输入不一致,请重新输入");
        assertFalse(forget.isFinishing());
        // The stored hash still matches the demo password, so none of the refused resets changed
        // it.
        assertEquals(MD5.GetMD5Code(DEMO_PASSWORD, true), loginOf(DEMO_PHONE).get("pwd_md5").getAsString());
    }

    @Test
    public void serverRefusesAKnownPhoneToRegisterAndAnUnknownOneToReset() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.act_register_username, DEMO_PHONE);
        click(register, R.id.act_register_tv_key);
        waitForToast("验证码已发送");
        submitRegister(register, DEMO_PHONE, "abc123", smsCode(DEMO_PHONE));
        waitForToast("该手机号已注册请选择其它手机号");
        assertFalse(register.isFinishing());

        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.act_revise_username, NEW_PHONE);
        // Clears earlier toasts so the send-code toast left over from the register half cannot
        // satisfy the wait below.
        ShadowToast.reset();
        click(forget, R.id.act_revise_tv_key);
        waitForToast("验证码已发送");
        submitForget(forget, NEW_PHONE, "654321", smsCode(NEW_PHONE));
        waitForToast("该手机号未注册");
        // Neither refusal added a login row.
        assertEquals(1, server.state().table("logins").size());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingAndAClosedHomeKeepsNoReceiver() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the splash destroyed before its 3 s delay has run out.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Drains every intent the splash started; none may target the guide even after the delay
        // has passed.
        for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains(GuideActivity.class.getName()));
        }
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop().destroy();
        // Class names starting with MainActivity's name also match its inner and anonymous
        // classes, so no receiver defined there may stay registered after home is destroyed.
        for (ShadowApplication.Wrapper w : shadowOf(home.get().getApplication()).getRegisteredReceivers()) {
            assertFalse(w.broadcastReceiver.getClass().getName().startsWith(MainActivity.class.getName()));
        }
    }

    /** Starts the app from its launcher and lets the splash's 3 s pass. */
    private static SplashActivity launch() {
        // No service is created here, unlike the first test; only the splash and its delayed step
        // run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static void logIn(LoginActivity login, String phone, String pwd) {
        // Every field is typed on each call, so an empty argument overwrites earlier input; the
        // validation tests rely on this to fail one field at a time. submitRegister and
        // submitForget work the same way.
        type(login, R.id.act_login_phone, phone);
        type(login, R.id.act_login_password, pwd);
        click(login, R.id.act_login_btn);
    }

    private static void submitRegister(RegisterActivity a, String phone, String pwd, String code) {
        type(a, R.id.act_register_username, phone);
        type(a, R.id.act_register_password, pwd);
        type(a, R.id.act_register_keyword, code);
        click(a, R.id.act_register_btn_business);
    }

    private static void submitForget(ForgetActivity a, String phone, String pwd, String code) {
        type(a, R.id.act_revise_username, phone);
        type(a, R.id.act_revise_password, pwd);
        type(a, R.id.act_revise_keyword, code);
        click(a, R.id.act_revise_btn_business);
    }

    /** Taps the scan icon and answers through the scanner stand-in with this text. */
    private static void scan(RegisterActivity register, String scanned) {
        click(register, R.id.code_image);
        // Takes the intent the scan icon started and requires it to target CaptureActivity, then
        // builds the capture screen from that same intent.
        Intent started = shadowOf(register).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        // Reaches into the capture layout by position: the first child of its root is treated as
        // the text field, the second as the button that returns the result.
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(scanned);
        root.getChildAt(1).performClick();
        // Delivers the capture's result code and intent as the answer to the register screen's
        // original request, which is how the scanned text reaches it.
        shadowOf(register).receiveResult(started, shadowOf(capture).getResultCode(),
                shadowOf(capture).getResultIntent());
    }

    private static String pageOf(Activity agreement) {
        // The URL last loaded into the WebView, or null if nothing was loaded.
        return shadowOf((WebView) agreement.findViewById(R.id.webView_one)).getLastLoadedUrl();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** The last SMS code the server sent to this phone, or null. */
    private static String smsCode(String phone) {
        String code = null;
        // Scans every row instead of stopping at the first match, so a later row overwrites an
        // earlier one and a resent code wins.
        for (JsonObject sms : server.state().table("sms")) {
            if (phone.equals(sms.get("phone").getAsString())) {
                code = sms.get("code").getAsString();
            }
        }
        return code;
    }

    private static JsonObject loginOf(String phone) {
        for (JsonObject login : server.state().table("logins")) {
            if (phone.equals(login.get("phone").getAsString())) {
                return login;
            }
        }
        // A missing row fails the test with the phone named, instead of returning null.
        throw new AssertionError("no login " + phone);
    }

    private static JsonObject businessOf(String phone) {
        int loginId = loginOf(phone).get("id").getAsInt();
        // Takes the first business row for that login id; get(0) throws if no row exists yet.
        return server.state().rows("businesses", "login_id", loginId).get(0);
    }
}
