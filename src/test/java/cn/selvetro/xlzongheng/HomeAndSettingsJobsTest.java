/*
 * Robolectric tests that sign in and then drive the home screen, its message and help lists, and
 * the settings screens the way a user would: tapping tiles, clicking views, typing and pressing
 * back. Before or between steps, each test edits the stub server's tables through server.state()
 * to steer what the app receives. Because the app's answers arrive asynchronously, the tests poll
 * with waitUntil and then check views, toasts, dialogs, started intents and the server's rows. The
 * private helpers at the end find views, lists and dialogs by text or type. awaitDialog reads
 * ShadowDialog's latest dialog, so a caller passes the dialog it already handled so that it is not
 * returned again.
 */
package cn.selvetro.xlzongheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Iterator;

import cn.selvetro.xlzongheng.Activity.HelpActivity;
import cn.selvetro.xlzongheng.Activity.HelpItemActivity;
import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.Activity.MessageActivity;
import cn.selvetro.xlzongheng.Activity.MessageItemActivity;
import cn.selvetro.xlzongheng.ApplicationSetting.ApplicationSettingActivity;
import cn.selvetro.xlzongheng.ApplicationSetting.ContactUsActivity;
import cn.selvetro.xlzongheng.ApplicationSetting.InviteCodeActivity;
import cn.selvetro.xlzongheng.ApplicationSetting.ModifyActivity;
import cn.selvetro.xlzongheng.AssessInformation.AssessInformationActivity;
import cn.selvetro.xlzongheng.DealInformation.DealInformationActivity;
import cn.selvetro.xlzongheng.GoodsManager.GoodsManagerActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.NewOrderActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.utils.MD5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen, messages, help and the settings jobs, driven from sign-in as a user runs them. */
public class HomeAndSettingsJobsTest extends AppTestCase {

    @Test
    public void homeTilesAndTitleBarOpenTheirScreens() {
        // The service that the app's start runs stores the goods categories the goods screen lists by.
        Robolectric.buildService(MyService.class).create();
        // The service loads asynchronously, so the test polls until the categories are stored
        // before it signs in.
        waitUntil(() -> MyApplication.getInstance().getGoodsCategoryInfo() != null);
        MainActivity main = signIn();
        // Sign-in stores the shop id from the server. The card and deal rows in the money tests
        // use the same business id, 11.
        assertEquals("11", MyApplication.getInstance().getBusinessCenter().getId());
        // Slot 0 is null because tile 0 is the business-centre tile, which is tested separately.
        // The loop starts at 1, and screens[tile] maps each tile index to the activity it must
        // start.
        Class<?>[] screens = {null, GoodsManagerActivity.class, NewOrderActivity.class,
                DealInformationActivity.class, AssessInformationActivity.class, ApplicationSettingActivity.class};
        for (int tile = 1; tile < 6; tile++) {
            tapTile(main, tile);
            // asSubclass narrows the Class<?> from the array to an Activity subtype so that next
            // accepts it.
            next(main, screens[tile].asSubclass(Activity.class));
        }
        click(main, R.id.common_title_left_relative);
        next(main, MessageActivity.class);
        click(main, R.id.common_title_right_relative);
        next(main, HelpActivity.class);
    }

    @Test
    public void businessCentreTileShowsTheServersRefusal() {
        // With no business rows, the server cannot find the merchant's shop, so the tile's request
        // is refused.
        server.state().table("businesses").clear();
        MainActivity main = signIn();
        tapTile(main, 0);
        waitForToast("商户不存在");
        assertNull(shadowOf(main).getNextStartedActivity());
        // The refusal leaves the shop id unset rather than keeping the one from sign-in.
        assertNull(MyApplication.getInstance().getBusinessCenter().getId());
    }

    @Test
    public void homeOffersTheServersOtherVersion() {
        // versionRow(2) finds the row whose a_type is 2. Raising its version to 2.0 makes the home
        // screen offer an update as soon as sign-in finishes.
        versionRow(2).addProperty("version", "2.0");
        MainActivity main = signIn();
        // Passing null as previous lets any showing dialog count.
        Dialog dialog = awaitDialog(null);
        withText(dialog, "检测到新的版本:V2.0");
        withText(dialog, "确定").performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download link is built from the server's base URL plus a fixed path.
        assertEquals(server.baseUrl() + "download/merchant.apk", view.getData().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsCloseTheApp() {
        MainActivity main = signIn();
        // The first press shows the toast instead of closing the screen.
        pressBack(main);
        assertTrue(ShadowToast.showedToast("再按一次后退键退出程序"));
        // Advancing the clock 2100 ms passes the two-second window, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Forgetting the earlier toast makes the check at 113 prove that a fresh toast was shown.
        ShadowToast.reset();
        pressBack(main);
        assertFalse(main.isFinishing());
        assertTrue(ShadowToast.showedToast("再按一次后退键退出程序"));
        pressBack(main);
        assertTrue(main.isFinishing());
        // Runs whatever delayed tasks are still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    @Test
    public void messagesListAndDetail() {
        MainActivity main = signIn();
        click(main, R.id.common_title_left_relative);
        MessageActivity messages = next(main, MessageActivity.class);
        ListView list = awaitList(messages, R.id.act_message_listView);
        // The server's seeded contents hold three messages, and the adapter's items are the
        // message titles.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("新功能：商品预订", list.getAdapter().getItem(0));
        // A null view with position 0 and id 0 is enough to trigger the list's item listener.
        list.performItemClick(null, 0, 0);
        final MessageItemActivity item = next(messages, MessageItemActivity.class);
        awaitText(item, R.id.message_title, "新功能：商品预订");
        assertEquals("商品现在可以设置为需要提前预定。", text(item, R.id.message_content));

        // Deleting every content row with c_type 2 empties the message list, so reopening the
        // screen shows the empty image.
        removeContents(2);
        click(main, R.id.common_title_left_relative);
        assertShowsEmptyImage(next(main, MessageActivity.class), R.id.act_message_listView);
    }

    @Test
    public void helpListAndDetail() {
        MainActivity main = signIn();
        click(main, R.id.common_title_right_relative);
        HelpActivity help = next(main, HelpActivity.class);
        ListView list = awaitList(help, R.id.act_help_listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("如何绑定银行卡", list.getAdapter().getItem(0));
        list.performItemClick(null, 1, 1);
        HelpItemActivity item = next(help, HelpItemActivity.class);
        awaitText(item, R.id.help_title, "如何验证消费码");
        assertEquals("在“订单管理”找到待使用的订单，点“验证消费码”，输入或扫描顾客的消费码。",
                text(item, R.id.help_content));

        // Help articles are the content rows with c_type 3. Removing them leaves the help screen
        // empty.
        removeContents(3);
        click(main, R.id.common_title_right_relative);
        assertShowsEmptyImage(next(main, HelpActivity.class), R.id.act_help_listView);
    }

    @Test
    public void detailOfARemovedMessageOrArticleShowsBusy() {
        MainActivity main = signIn();
        click(main, R.id.common_title_left_relative);
        MessageActivity messages = next(main, MessageActivity.class);
        click(main, R.id.common_title_right_relative);
        HelpActivity help = next(main, HelpActivity.class);
        ListView messageList = awaitList(messages, R.id.act_message_listView);
        ListView helpList = awaitList(help, R.id.act_help_listView);
        // Both lists have already loaded, so clearing the table only affects the detail requests
        // the clicks make next.
        server.state().table("contents").clear();
        messageList.performItemClick(null, 0, 0);
        MessageItemActivity message = next(messages, MessageItemActivity.class);
        waitForToast("网络繁忙");
        assertEquals("", text(message, R.id.message_title));
        // Forgets the message screen's toast before the help screen's toast is awaited.
        ShadowToast.reset();
        helpList.performItemClick(null, 0, 0);
        HelpItemActivity article = next(help, HelpItemActivity.class);
        waitForToast("网络繁忙");
        assertEquals("", text(article, R.id.help_title));
    }

    @Test
    public void changePasswordRefusesAWrongOldOneAndChangesItOnTheServer() {
        ApplicationSettingActivity settings = openSettings(signIn());
        ModifyActivity modify = openModify(settings);
        // The field with id act_modify_username takes the old password, and act_modify_password
        // takes the new one.
        type(modify, R.id.act_modify_username, "111111");
        type(modify, R.id.act_modify_password, "654321");
        click(modify, R.id.act_modify_btn_business);
        // The wrong old password is caught right away, without waiting for the server, so
        // showedToast can be checked at once.
        assertTrue(ShadowToast.showedToast("旧密码输入错误"));
        type(modify, R.id.act_modify_username, DEMO_PASSWORD);
        click(modify, R.id.act_modify_btn_business);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        // The server stores the new password as MD5.GetMD5Code(..., true) in the first logins row.
        assertEquals(MD5.GetMD5Code("654321", true), login().get("pwd_md5").getAsString());
        // A second change in the same session takes the new password as the old one.
        ShadowToast.reset();
        modify = openModify(settings);
        type(modify, R.id.act_modify_username, "654321");
        type(modify, R.id.act_modify_password, "777777");
        click(modify, R.id.act_modify_btn_business);
        waitForToast("修改成功");
        assertEquals(MD5.GetMD5Code("777777", true), login().get("pwd_md5").getAsString());
    }

    @Test
    public void changePasswordChecksInTheCodesOrder() {
        ModifyActivity modify = openModify(openSettings(signIn()));
        // Each case holds the old password, the new password and the toast expected. Every field
        // is retyped, so nothing carries over from the previous case.
        String[][] cases = {{"", "654321", "请输入旧密码"}, {DEMO_PASSWORD, "", "请输入新密码"},
                {DEMO_PASSWORD, DEMO_PASSWORD, "新密码不能和旧密码一样"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            type(modify, R.id.act_modify_username, c[0]);
            type(modify, R.id.act_modify_password, c[1]);
            click(modify, R.id.act_modify_btn_business);
            // The checks run synchronously on the click, so the latest toast is already the
            // expected one.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The server no longer takes the password the app signed in with.
        login().addProperty("pwd_md5", MD5.GetMD5Code("999999", true));
        // The old-password field still holds DEMO_PASSWORD from the last case, and only the new
        // password changes.
        type(modify, R.id.act_modify_password, "654321");
        click(modify, R.id.act_modify_btn_business);
        waitForToast("修改失败");
        // After the refusal the screen stays open, and the server keeps the hash it was given.
        assertFalse(modify.isFinishing());
        assertEquals(MD5.GetMD5Code("999999", true), login().get("pwd_md5").getAsString());
    }

    @Test
    public void contactUsShowsTheServersTextOrTheEmptyImage() {
        ApplicationSettingActivity settings = openSettings(signIn());
        click(settings, R.id.r_setting_contact_us);
        ContactUsActivity contact = next(settings, ContactUsActivity.class);
        // The expected text is read from the server's first contact row, so the test follows
        // whatever that row holds.
        awaitText(contact, R.id.act_contact_tv_us,
                server.state().table("contact").get(0).get("content").getAsString());

        server.state().table("contact").clear();
        click(settings, R.id.r_setting_contact_us);
        final ContactUsActivity empty = next(settings, ContactUsActivity.class);
        // With no contact row, the text view is hidden (GONE) and the empty image takes its place.
        waitUntil(() -> empty.findViewById(R.id.act_contact_tv_us).getVisibility() == View.GONE);
        assertEmptyImage(empty);
    }

    @Test
    public void inviteCodeShowsTheCodeAndItsQrImage() throws Exception {
        ApplicationSettingActivity settings = openSettings(signIn());
        click(settings, R.id.r_setting_my_code);
        InviteCodeActivity invite = next(settings, InviteCodeActivity.class);
        awaitText(invite, R.id.text_invite_code, "我的邀请码: QNW8K3");
        // Reads the bitmap behind the image view. The cast assumes the app set a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.make_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Copies the ARGB pixels into a ZXing luminance source and decodes it. This proves the
        // image is a readable code, not just that a picture is shown.
        String decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The QR payload is JSON holding a type of 3 and the same invite code that the text view
        // shows.
        assertEquals("{\"type\":3,\"content\":\"QNW8K3\"}", decoded);
    }

    @Test
    public void aSecondMerchantLoggingInOnTheSamePhoneSeesTheirOwnShop() {
        // A second login, with the phone and password that logOutAndIn types, and a shop with id
        // 12 linked to it through login_id 2.
        server.state().table("logins").add(row("{\"id\":2,\"phone\":\"13912345678\",\"pwd_md5\":\""
                + MD5.GetMD5Code("abc123", true) + "\"}"));
        server.state().table("businesses").add(row("{\"id\":12,\"login_id\":2,\"invite_code\":\"ZX9Y8W\"}"));
        ApplicationSettingActivity settings = openSettings(signIn());
        click(settings, R.id.r_setting_my_code);
        awaitText(next(settings, InviteCodeActivity.class), R.id.text_invite_code, "我的邀请码: QNW8K3");
        // Logs out and back in as the second merchant, then reopens settings, so the invite screen
        // must now load that merchant's shop.
        settings = openSettings(logOutAndIn(settings));
        click(settings, R.id.r_setting_my_code);
        awaitText(next(settings, InviteCodeActivity.class), R.id.text_invite_code, "我的邀请码: ZX9Y8W");
        // Without a shop on the server, no shop id stays behind.
        server.state().table("businesses").remove(1);
        logOutAndIn(settings);
        assertNull(MyApplication.getInstance().getBusinessCenter().getId());
    }

    /**
     * Taps exit on settings and signs in with the second merchant's phone and password. It uses
     * awaitNext because the main screen only starts after the server answers.
     */
    private static MainActivity logOutAndIn(ApplicationSettingActivity settings) {
        click(settings, R.id.application_setting_exit);
        LoginActivity login = next(settings, LoginActivity.class);
        type(login, R.id.act_login_phone, "13912345678");
        type(login, R.id.act_login_password, "abc123");
        click(login, R.id.act_login_btn);
        return awaitNext(login, MainActivity.class);
    }

    @Test
    public void clearCacheEmptiesTheCacheOnlyAfterConfirming() throws Exception {
        MainActivity main = signIn();
        File cached = new File(main.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ApplicationSettingActivity settings = openSettings(main);
        // The screen shows 2048 bytes as 2048 / 1024 = 2 kb.
        assertEquals("2 kb", text(settings, R.id.tv_clear_cache));
        click(settings, R.id.r_setting_clear_cache);
        Dialog first = awaitDialog(null);
        // Cancelling must leave both the file and the shown size unchanged.
        withText(first, "取消").performClick();
        assertFalse(first.isShowing());
        assertTrue(cached.exists());
        assertEquals("2 kb", text(settings, R.id.tv_clear_cache));

        click(settings, R.id.r_setting_clear_cache);
        // Passing the cancelled dialog makes awaitDialog wait for the new confirmation dialog.
        withText(awaitDialog(first), "确定").performClick();
        assertEquals("0 kb", text(settings, R.id.tv_clear_cache));
        // Confirming deletes every file in the cache directory, not only the one written here.
        assertEquals(0, main.getCacheDir().listFiles().length);
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheNewerOne() {
        ApplicationSettingActivity settings = openSettings(signIn());
        click(settings, R.id.r_setting_version_upgrade);
        Dialog latest = awaitDialog(null);
        // The dialog's list carries a single line. While the server's version matches, it reports
        // the current version.
        assertEquals("已是最新版本:去哪玩 1.0", listOf(latest).getAdapter().getItem(0));

        // Raising the a_type 2 row to 1.1 makes the same check find a newer version.
        versionRow(2).addProperty("version", "1.1");
        click(settings, R.id.r_setting_version_upgrade);
        // The first dialog may still be the latest recorded, so it is excluded.
        Dialog offer = awaitDialog(latest);
        ListView items = listOf(offer);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("点击下载最新版本: 1.1", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "download/merchant.apk", view.getData().toString());
        assertFalse(offer.isShowing());
    }

    private static ApplicationSettingActivity openSettings(MainActivity main) {
        // Tile 5 is the settings tile, as the screens array in the first test maps it.
        tapTile(main, 5);
        return next(main, ApplicationSettingActivity.class);
    }

    private static ModifyActivity openModify(ApplicationSettingActivity settings) {
        click(settings, R.id.r_setting_updata_pwd);
        return next(settings, ModifyActivity.class);
    }

    private static JsonObject row(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private static JsonObject login() {
        return server.state().table("logins").get(0);
    }

    /**
     * A linear search on a_type. Throwing AssertionError makes a missing row fail the test with
     * its type in the message.
     */
    private static JsonObject versionRow(int aType) {
        for (JsonObject row : server.state().table("versions")) {
            if (row.get("a_type").getAsInt() == aType) {
                return row;
            }
        }
        throw new AssertionError("no version row " + aType);
    }

    private static void removeContents(int cType) {
        // Deletes through the iterator, so rows can be removed while the table is being walked
        // without a ConcurrentModificationException.
        Iterator<JsonObject> rows = server.state().table("contents").iterator();
        while (rows.hasNext()) {
            if (rows.next().get("c_type").getAsInt() == cType) {
                rows.remove();
            }
        }
    }

    private static void pressBack(Activity activity) {
        // Calls onKeyDown directly, which reaches the activity's own back handling without going
        // through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(final Activity activity, final int id, final String text) {
        // Polls until the view's text equals the expected value, because the text arrives from an
        // asynchronous request.
        waitUntil(() -> text.equals(text(activity, id)));
    }

    private static ListView awaitList(Activity activity, int id) {
        final ListView list = (ListView) activity.findViewById(id);
        // The adapter is only set once the server's answer arrives, so a non-null adapter means
        // the list has loaded.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static void assertShowsEmptyImage(Activity activity, int listId) {
        final View list = activity.findViewById(listId);
        // The empty image is only checked after the list has been hidden, because both changes
        // follow the same answer.
        waitUntil(() -> list.getVisibility() == View.GONE);
        assertEmptyImage(activity);
    }

    private static void assertEmptyImage(Activity activity) {
        ImageView empty = (ImageView) activity.findViewById(R.id.empty_view);
        // Compares the resource that the drawable was inflated from, rather than its pixels.
        assertEquals(R.mipmap.emptypage, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }

    /** Waits for a dialog other than {@code previous} to show. */
    private static Dialog awaitDialog(final Dialog previous) {
        // Needs a dialog that exists, differs from previous and is showing. A dialog that was
        // dismissed or already handled never satisfies the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static View withText(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, so buttons in the window's frame are found as
        // well as content views.
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view with text " + text, found);
        return found;
    }

    private static ListView listOf(Dialog dialog) {
        // A null text makes find return the first ListView. The cast fails if the dialog has none.
        return (ListView) find(dialog.getWindow().getDecorView(), null);
    }

    /** The view showing this text, or with a null text the first ListView, under root. */
    private static View find(View root, String text) {
        // Matching is depth-first in child order, and the first view that matches wins.
        if (text == null ? root instanceof ListView
                : root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View found = find(((ViewGroup) root).getChildAt(k), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
