/*
 * Robolectric tests drive the order list screen and the price, detail, shipping, logistics and
 * consumption-code flows it opens, all against the stub backend whose tables they seed and read
 * back. openOrders signs in and waits for the courier and goods-category caches. It then opens the
 * list and waits for its first answer. Each action that reloads the list records the current
 * adapter first, and awaitList then waits until a different adapter replaces it. row and rows turn
 * the adapter's rows into strings of id, state and visible buttons. order reads the server's
 * stored copy, so the checks cover what was sent, not only what the screen shows.
 */
package cn.selvetro.xlzongheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.widget.SpringView;
import com.selvetro.widgit.ZProgressHUD;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.NewOrderActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.NewPriceActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.OrderDetailActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.ScanExpressActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.View.NavigationTabStrip;
import cn.selvetro.xlzongheng.application.MyApplication;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order jobs (home tile 2): list, detail, price, shipping, logistics and consumption codes. */
public class OrderJobsTest extends AppTestCase {

    @Test
    public void orderListShowsEachTabWithItsStatesAndPages() {
        // openOrders has already waited for the first answer, so tab 0's rows are in place here.
        NewOrderActivity list = openOrders();
        // Each order shows only the buttons its state allows; 302 has zxing1 and no pay button,
        // and 303 has pay labelled 发货.
        assertEquals("[301 待付款 pay:修改价格, 302 待使用 zxing1:验证消费码, 303 待发货 pay:发货]", rows(list));
        showTab(list, 1);
        assertEquals("[304 待收货 zxing1:修改快递 zxing2:查看物流]", rows(list));
        showTab(list, 2);
        assertEquals("[306 已完成, 305 已完成]", rows(list));
        showTab(list, 3);
        assertEquals("[307 已取消]", rows(list));
        showTab(list, 4);
        assertEquals("[308 已关闭]", rows(list));

        // Eleven closed orders with ids 400 to 410 are added, each 1 ms older than the last, so
        // the closed tab holds twelve.
        for (int n = 0; n < 11; n++) {
            // order returns a fresh parse of the stored row, so giving it a new id leaves order
            // 308 itself unchanged.
            JsonObject o = order(308);
            o.addProperty("id", 400 + n);
            o.addProperty("order_time", 1714813200000L - n);
            server.state().table("orders").add(o);
        }
        // A refresh loads the first page only: 10 of the 12 closed orders.
        pull(list, true);
        assertEquals(10, listView(list).getAdapter().getCount());
        // A pull up appends the remaining two, giving 10 + 2 = 12 rows.
        pull(list, false);
        assertEquals(12, listView(list).getAdapter().getCount());
        // Index 11 is the last row, and order 410 has the oldest time (1714813200000 - 10).
        assertEquals("410 已关闭", row(list, 11));
        // Another tab starts again at its first page.
        showTab(list, 1);
        assertEquals("[304 待收货 zxing1:修改快递 zxing2:查看物流]", rows(list));
        // A courier changed after more pages reloads the first page alone.
        for (int n = 0; n < 11; n++) {
            JsonObject o = order(304);
            o.addProperty("id", 500 + n);
            server.state().table("orders").add(o);
        }
        pull(list, true);
        pull(list, false);
        assertEquals(12, listView(list).getAdapter().getCount());
        // Changing row 0's courier to position 2 with number YT0003 ends with the list reloaded;
        // send waits for that.
        send(list, tapDialogButton(list, 0, R.id.order_head_button_zxing1), 2, "YT0003");
        // The reload fetches only the first page, so 12 rows drop back to 10.
        assertEquals(10, listView(list).getAdapter().getCount());
    }

    @Test
    public void tappingARowShowsTheOrderDetail() {
        NewOrderActivity list = openOrders();
        ListView view = listView(list);
        // Position 2 of tab 0 is order 303; a null convertView builds a fresh row to pass as the
        // clicked view.
        view.performItemClick(view.getAdapter().getView(2, null, view), 2, 2);
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        assertEquals("303", text(detail, R.id.order_id));
        // The expected time is formatted here in the JVM's default zone, not written out as a
        // fixed string.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1715159100000L)),
                text(detail, R.id.order_time));
        assertEquals("赵六", text(detail, R.id.order_name));
        assertEquals("13900000003", text(detail, R.id.order_tell));
        assertEquals("江苏省 南京市 鼓楼区 中山路100号", text(detail, R.id.order_address));
        assertEquals("明细", text(detail, R.id.order_Invoice_type));
        assertEquals("南京某某科技有限公司", text(detail, R.id.order_Invoice_title));
        assertEquals("无", text(detail, R.id.order_Invoice_info));
        assertEquals("无", text(detail, R.id.order_custom_info));
    }

    @Test
    public void changingThePriceUpdatesTheTotalAndTheServer() {
        NewOrderActivity list = openOrders();
        // The pay button of row 0 (order 301, 待付款) opens the price screen, not a dialog.
        NewPriceActivity price = tapButton(list, 0, R.id.order_head_button_pay, NewPriceActivity.class);
        assertEquals("196.0", text(price, R.id.order_fact_price));
        assertEquals("10.0", text(price, R.id.order_express));
        // The total is the goods price plus express: 196 + 10 = 206.
        assertEquals("206.0", text(price, R.id.fact_prcie));
        type(price, R.id.order_fact_price, "180");
        // Typing a new price recomputes the total at once: 180 + 10 = 190.
        assertEquals("190.0", text(price, R.id.fact_prcie));
        click(price, R.id.fix_price);
        waitForToast("修改成功");
        JsonObject o = order(301);
        // The server keeps the typed price as price and the total with express as a_price.
        assertEquals(180.0, o.get("price").getAsDouble(), 0);
        assertEquals(190.0, o.get("a_price").getAsDouble(), 0);
    }

    @Test
    public void shippingAndChangingTheCourierStoreThemOnTheServer() {
        NewOrderActivity list = openOrders();
        // On row 2 (order 303, 待发货) the pay button opens a shipping dialog filled from that order.
        Dialog dialog = tapDialogButton(list, 2, R.id.order_head_button_pay);
        assertEquals("客户姓名: 赵六", text(dialog, R.id.dialog_name));
        assertEquals("联系电话: 13900000003", text(dialog, R.id.dialog_tell));
        assertEquals("收货地址: 江苏省 南京市 鼓楼区 中山路100号", text(dialog, R.id.dialog_address));
        Spinner couriers = (Spinner) dialog.findViewById(R.id.order_send_alter_spinner);
        assertEquals(6, couriers.getCount());
        assertEquals("顺丰速运", couriers.getItemAtPosition(0));
        // Spinner position 1 is stored as express_id 2, and position 2 later becomes 3: the id is
        // the position plus one.
        send(list, dialog, 1, "ZT0001");
        assertFalse(dialog.isShowing());
        // Once shipped, order 303 leaves tab 0.
        assertEquals("[301 待付款 pay:修改价格, 302 待使用 zxing1:验证消费码]", rows(list));
        assertEquals(2, order(303).get("express_id").getAsInt());
        assertEquals("ZT0001", order(303).get("express_number").getAsString());

        showTab(list, 1);
        // The shipped order 303 now also sits in tab 1, and position 1 holds 304, whose courier
        // this changes.
        dialog = tapDialogButton(list, 1, R.id.order_head_button_zxing1);
        send(list, dialog, 2, "YT0002");
        assertEquals(3, order(304).get("express_id").getAsInt());
        assertEquals("YT0002", order(304).get("express_number").getAsString());
    }

    @Test
    public void logisticsShowTheTrackingOfAShippedOrder() {
        NewOrderActivity list = openOrders();
        showTab(list, 1);
        // zxing2 of the only row in tab 1 (order 304) opens the logistics screen.
        final ScanExpressActivity express = tapButton(list, 0, R.id.order_head_button_zxing2, ScanExpressActivity.class);
        final ViewGroup tracking = (ViewGroup) express.findViewById(R.id.underline_layout);
        // Tracking rows arrive after a server call, so the test waits for all three before reading
        // them.
        waitUntil(() -> tracking.getChildCount() == 3);
        // endsWith is used because each field's label text comes before the value.
        assertTrue(text(express, R.id.txt_logistics_status).endsWith("运输中"));
        assertTrue(text(express, R.id.txt_logistics_company).endsWith("顺丰速运"));
        assertTrue(text(express, R.id.txt_logistics_order_id).endsWith("SF1234567890"));
        assertTrue(text(express, R.id.txt_logistics_phone).endsWith("95338"));
        assertEquals("快件已到达【上海浦东集散中心】", ((TextView) tracking.getChildAt(0).findViewById(R.id.tx_action)).getText().toString());
        assertEquals("2024-05-08 09:00:00", ((TextView) tracking.getChildAt(2).findViewById(R.id.tx_time)).getText().toString());
    }

    @Test
    public void consumptionCodeIsVerifiedTypedOrScanned() {
        // A copy of 302 with id 309 and code 555111 gives a second order awaiting use, shown as
        // row 2.
        JsonObject second = order(302);
        second.addProperty("id", 309);
        second.addProperty("code", "555111");
        server.state().table("orders").add(second);
        NewOrderActivity list = openOrders();
        assertEquals("309 待使用 zxing1:验证消费码", row(list, 2));

        // zxing1 of row 1 (order 302) opens the code dialog with that customer's name and expiry
        // date.
        Dialog dialog = tapDialogButton(list, 1, R.id.order_head_button_zxing1);
        assertEquals("客户姓名: 王五", text(dialog, R.id.tv_user_name));
        assertEquals("有效期至: " + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1735603200000L)),
                text(dialog, R.id.tv_user_date));
        // A wrong code is refused and the order stays at status 2.
        typeIn(dialog, R.id.order_verification_alter_code, "000000");
        clickIn(dialog, R.id.order_verification_alter_btn_send);
        waitForToast("验证失败");
        assertEquals(2, order(302).get("order_status").getAsInt());
        typeIn(dialog, R.id.order_verification_alter_code, "886520");
        // The adapter is recorded before the send, so awaitList can detect the reload that success
        // brings.
        ListAdapter old = listView(list).getAdapter();
        clickIn(dialog, R.id.order_verification_alter_btn_send);
        waitForToast("消费成功");
        assertEquals(3, order(302).get("order_status").getAsInt());
        // Success sets the order to status 3 and marks the first entry of sddtos as consumed.
        assertEquals(1, order(302).getAsJsonArray("sddtos").get(0).getAsJsonObject().get("is_consume").getAsInt());
        // The list reloads without the used order.
        awaitList(list, old);
        // With 302 gone from the tab, 309 moves up from row 2 to row 1.
        assertEquals("309 待使用 zxing1:验证消费码", row(list, 1));

        dialog = tapDialogButton(list, 1, R.id.order_head_button_zxing1);
        // The scan icon starts CaptureActivity for a result; a cancelled result must show no
        // toast, which the reset before the next scan prepares for.
        clickIn(dialog, R.id.order_verification_alter_iv_scan);
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(list).receiveResult(scan, Activity.RESULT_CANCELED, null);
        ShadowToast.reset();
        clickIn(dialog, R.id.order_verification_alter_iv_scan);
        scan = shadowOf(list).getNextStartedActivityForResult().intent;
        // The scan result is a JSON text whose content is the code; 555111 belongs to order 309.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"type\":1,\"content\":\"555111\"}"));
        waitForToast("消费成功");
        assertEquals(3, order(309).get("order_status").getAsInt());
        // The closed dialog of order 302 no longer takes the scan.
        finishRequests();
        // Only the dialog of 309 may act on the scan; a failure toast would mean the dialog of 302
        // also sent the code.
        assertFalse(ShadowToast.showedToast("验证失败"));
    }

    @Test
    public void listSaysWhenThereIsNoMoreOrNoNetwork() {
        NewOrderActivity list = openOrders();
        // With only three rows there is no second page, so a pull up reports 暂无更多 and keeps all
        // three.
        pull(list, false);
        assertTrue(ShadowToast.showedToast("暂无更多"));
        assertEquals(3, listView(list).getAdapter().getCount());

        ShadowToast.reset();
        // Java binds && tighter than ||, so this removes orders with status 1, and orders with
        // status 2 that are not shipped.
        server.state().table("orders").removeIf(o -> o.get("order_status").getAsInt() == 1
                || o.get("order_status").getAsInt() == 2 && o.get("is_ship").getAsInt() == 0);
        // Refreshing the emptied tab gives 0 rows and the same toast.
        pull(list, true);
        assertTrue(ShadowToast.showedToast("暂无更多"));
        assertEquals(0, listView(list).getAdapter().getCount());

        ShadowToast.reset();
        // With no active network, drag is used instead of pull because no new adapter will arrive
        // to wait for.
        shadowOf((ConnectivityManager) list.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drag(list, true);
        assertTrue(ShadowToast.showedToast("无网络"));

        // A failed answer after a tab switch takes the progress overlay away.
        int port = Uri.parse(server.baseUrl()).getPort();
        // Stopping the server makes the tab switch's request fail; the progress overlay must show
        // first and then hide.
        server.stop();
        try {
            ((NavigationTabStrip) list.findViewById(R.id.navigation_tab)).getChildAt(1).performClick();
            final ZProgressHUD hud = ZProgressHUD.getInstance(list);
            assertTrue(hud.isShowing());
            waitUntil(() -> !hud.isShowing());
        } finally {
            // The server restarts on the same port so its base URL stays valid for the rest of the
            // run.
            server = BackendServer.start(port);
        }
    }

    @Test
    public void priceKeepsTheLastNumberAndAFailedChangeIsReported() {
        NewOrderActivity list = openOrders();
        NewPriceActivity price = tapButton(list, 0, R.id.order_head_button_pay, NewPriceActivity.class);
        type(price, R.id.order_fact_price, "abc");
        // A text that is not a number leaves the total at its last value, 206.
        assertEquals("206.0", text(price, R.id.fact_prcie));
        // The old price is not sent for a text that is no number.
        click(price, R.id.fix_price);
        waitForToast("请输入正确的价格");
        type(price, R.id.order_fact_price, "180");
        // Putting 301 at status 2 on the server makes the price change be refused.
        server.state().find("orders", 301).addProperty("order_status", 2);
        click(price, R.id.fix_price);
        waitForToast("修改失败");
        // After the refusal the stored price is still 196.
        assertEquals(196.0, order(301).get("price").getAsDouble(), 0);
    }

    @Test
    public void shippingWithoutANumberIsRefusedAndCancelCloses() {
        NewOrderActivity list = openOrders();
        // A number typed in a dialog closed before is not sent with the next one.
        Dialog typed = tapDialogButton(list, 2, R.id.order_head_button_pay);
        // The number typed here must not reach the server after Cancel and a fresh dialog.
        typeIn(typed, R.id.express_id, "ZT0001");
        clickIn(typed, R.id.order_send_alter_btn_cancel);
        final Dialog dialog = tapDialogButton(list, 2, R.id.order_head_button_pay);
        clickIn(dialog, R.id.order_send_alter_btn_send);
        // A missing number leaves no toast, so the wait watches the screen's log for the server's
        // error message.
        waitUntil(() -> ShadowLog.getLogsForTag("NewOrderActivity").stream()
                .anyMatch(log -> log.msg.contains("onSuccess>>>缺少参数: express_number")));
        assertTrue(dialog.isShowing());
        // The order stays unshipped and the dialog stays open until Cancel.
        assertEquals(0, order(303).get("is_ship").getAsInt());
        clickIn(dialog, R.id.order_send_alter_btn_cancel);
        assertFalse(dialog.isShowing());
    }

    /** Signs in, caches the couriers and opens the order list. */
    private static NewOrderActivity openOrders() {
        MainActivity main = signIn();
        // Creating the service starts the work whose results the next wait expects in
        // MyApplication.
        Robolectric.buildService(MyService.class).create();
        waitUntil(() -> MyApplication.getInstance().getExpressInfo() != null
                && MyApplication.getInstance().getGoodsCategoryInfo() != null);
        tapTile(main, 2);
        NewOrderActivity list = next(main, NewOrderActivity.class);
        awaitList(list, null);
        return list;
    }

    private static ListView listView(NewOrderActivity list) {
        return (ListView) list.findViewById(R.id.swipe_target);
    }

    /** Waits until a list answer has replaced the adapter {@code old}. */
    private static void awaitList(NewOrderActivity list, ListAdapter old) {
        // Adapters are compared by identity, because each answer installs a new one; with old
        // null, any adapter counts.
        waitUntil(() -> listView(list).getAdapter() != null && listView(list).getAdapter() != old);
    }

    private static void showTab(NewOrderActivity list, int index) {
        ListAdapter old = listView(list).getAdapter();
        ((NavigationTabStrip) list.findViewById(R.id.navigation_tab)).getChildAt(index).performClick();
        awaitList(list, old);
    }

    /** A pull down at the list's top (refresh) or a pull up at its end (more), then the answer. */
    private static void pull(NewOrderActivity list, boolean down) {
        ListAdapter old = listView(list).getAdapter();
        drag(list, down);
        awaitList(list, old);
    }

    private static void drag(NewOrderActivity list, boolean down) {
        ListView view = listView(list);
        ListAdapter old = view.getAdapter();
        // The first row is selected for a refresh and the last for more; idling lets the list lay
        // out before scrolling.
        view.setSelection(down ? 0 : old.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // For a pull up the list is scrolled 50 px at a time until it can go no lower, so the drag
        // starts at its end.
        while (!down && view.canScrollVertically(1)) {
            view.scrollListBy(50);
        }
        SpringView spring = (SpringView) list.findViewById(R.id.spring);
        // A pull down moves from y 100 to 600 and a pull up from 600 to 100, at x 100.
        float from = down ? 100 : 600;
        float to = down ? 600 : 100;
        long t = SystemClock.uptimeMillis();
        // Down, move after 50 ms, and up after 100 ms form one drag; idling afterwards runs the
        // handlers it posts.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row as "id state button:text…", listing the buttons it shows. */
    private static String row(NewOrderActivity list, int position) {
        ListView view = listView(list);
        View row = view.getAdapter().getView(position, null, view);
        // Row 0 of tab 0 comes out as "301 待付款 pay:修改价格".
        StringBuilder s = new StringBuilder(text(row, R.id.order_head_id) + " " + text(row, R.id.order_head_type));
        int[] buttons = {R.id.order_head_button_pay, R.id.order_head_button_zxing1, R.id.order_head_button_zxing2};
        String[] names = {"pay", "zxing1", "zxing2"};
        for (int b = 0; b < buttons.length; b++) {
            // A button counts only if it and every ancestor are visible, since hiding may happen
            // on a parent.
            if (shown(row.findViewById(buttons[b]))) {
                s.append(' ').append(names[b]).append(':').append(text(row, buttons[b]));
            }
        }
        return s.toString();
    }

    private static String rows(NewOrderActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < listView(list).getAdapter().getCount(); i++) {
            out.add(row(list, i));
        }
        return out.toString();
    }

    private static boolean shown(View view) {
        // The walk stops at the root, whose parent is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static <T extends Activity> T tapButton(NewOrderActivity list, int position, int button, Class<T> cls) {
        ListView view = listView(list);
        // The button of a freshly built row carries the adapter's click listener, so tapping it
        // acts as on screen.
        view.getAdapter().getView(position, null, view).findViewById(button).performClick();
        return next(list, cls);
    }

    private static Dialog tapDialogButton(NewOrderActivity list, int position, int button) {
        ListView view = listView(list);
        view.getAdapter().getView(position, null, view).findViewById(button).performClick();
        // Idling lets the dialog show before the latest dialog is taken as the one just opened.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the courier, types the number and sends; waits for the reloaded list. */
    private static void send(NewOrderActivity list, Dialog dialog, int courier, String number) {
        ((Spinner) dialog.findViewById(R.id.order_send_alter_spinner)).setSelection(courier);
        // Idling lets the spinner's selection listener run before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        typeIn(dialog, R.id.express_id, number);
        ListAdapter old = listView(list).getAdapter();
        clickIn(dialog, R.id.order_send_alter_btn_send);
        waitForToast("发货成功");
        awaitList(list, old);
    }

    private static JsonObject order(int id) {
        // Reparsing the stored JSON gives a copy, so a test can change it without touching the
        // server's table.
        return new JsonParser().parse(server.state().find("orders", id).toString()).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void typeIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static void clickIn(Dialog dialog, int id) {
        // Idling after the click runs whatever the click posted to the main thread.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
