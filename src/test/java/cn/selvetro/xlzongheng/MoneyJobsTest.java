/*
 * Robolectric tests for the merchant's money screens: the deal list and balance behind tile 3, the
 * bank-card list, and adding a card. The tests seed server tables with rows built by deal() and
 * card(), then open screens through tile 3 and the title bar. They compare rows as the texts of
 * chosen views joined with "|". The card screen is built through an ActivityController from its
 * captured intent, so tests can pause and resume it to make it reload. Server refusals come from
 * pointing the shop's login_id elsewhere or stopping the server, and the server is always
 * restarted on the same port.
 */
package cn.selvetro.xlzongheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.DealInformation.AddCardActivity;
import cn.selvetro.xlzongheng.DealInformation.CardActivity;
import cn.selvetro.xlzongheng.DealInformation.DealInformationActivity;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.dao.BankDao;
import cn.selvetro.xlzongheng.utils.DataUtils;
import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs from the home screen: balance and deals, bank cards, adding a card. */
public class MoneyJobsTest extends AppTestCase {

    @Test
    public void tile3ShowsBalanceRemittanceTimeAndDealsByTypeAndLoadsMore() {
        for (int k = 0; k < 6; k++) {
            // Six deals with t_type 2 and money 10 for business 11. Their times start at
            // 1700000000000 and drop by 1 ms per k, so they sort after the seeded deals: id 100
            // with order 400 comes first, and id 105 with order 405 comes last.
            server.state().table("transactions").add(deal(100 + k, 11, 400 + k, 2, 10, 1700000000000L - k));
        }
        MainActivity main = signIn();
        tapTile(main, 3);
        DealInformationActivity deals = next(main, DealInformationActivity.class);
        final ListView list = (ListView) deals.findViewById(R.id.information_listView);
        // Waits for both the list and the balance, because they arrive in separate answers.
        waitUntil(() -> list.getAdapter() != null && "265".equals(text(deals, R.id.account_balance_total)));
        assertEquals("上次汇款时间:" + DataUtils.getDateStr(deals, 1715040000000L), text(deals, R.id.act_receive_money));
        // The first page holds 10 rows. With the six seeded deals and the six added ones, 12 rows
        // exist in all.
        assertEquals(10, list.getAdapter().getCount());
        // Newest first: t_type 5, 4, 3, 1, 2, 2, then the added deals.
        assertEquals("收入-302系统退款|+20|" + day(1715245200000L), dealRow(list, 0));
        assertEquals("收入-308退款收入|+30|" + day(1715158800000L), dealRow(list, 1));
        assertEquals("-308退款支出|-30|" + DataUtils.getDateStr(deals, 1715072400000L), dealRow(list, 2));
        assertEquals("支出-307订单退款|-45|" + day(1714986000000L), dealRow(list, 3));
        assertEquals("收入-306订单收入|+80|" + day(1714899600000L), dealRow(list, 4));
        // A row used for a refund shows income in the layout's colour again.
        View recycled = list.getAdapter().getView(4, list.getAdapter().getView(3, null, list), list);
        assertEquals(deals.getResources().getColor(R.color.text_dark),
                ((TextView) recycled.findViewById(R.id.order_information_income_count)).getCurrentTextColor());

        // A refused page ends the loading, and the next pull asks for it again.
        JsonObject shop = server.state().table("businesses").get(0);
        int login = shop.get("login_id").getAsInt();
        // Pointing the shop at login 99 detaches it from the signed-in login, so the server
        // refuses the next page.
        shop.addProperty("login_id", 99);
        pullUp(deals, list);
        waitForToast("网络慢,请稍候");
        ViewGroup spring = (ViewGroup) deals.findViewById(R.id.order_information_sv_refresh);
        // The last child of the spring view, its loading footer, must be hidden again after the
        // refusal.
        assertEquals(View.GONE, spring.getChildAt(spring.getChildCount() - 1).getVisibility());
        shop.addProperty("login_id", login);
        pullUp(deals, list);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        // Row 11 is the added deal with k = 5, the oldest, dated 1700000000000 - 5.
        assertEquals("收入-405订单收入|+10|" + day(1700000000000L - 5), dealRow(list, 11));
        // The list stays where it was scrolled to.
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void cardsListSetMainDeleteAndFiveCardLimit() {
        ActivityController<CardActivity> cards = openCards(signIn());
        final ListView list = (ListView) cards.get().findViewById(R.id.act_card_list);
        // Two cards are seeded for the shop.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("中国工商银行| 尾号|张三|0123|暂停", cardRow(list, 0));
        assertEquals("招商银行 | 尾号|张三|7890|启用", cardRow(list, 1));

        // The start/stop view of row 1 makes card 2 the main card and clears the flag on card 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.act_card_list_item_startAndStop).performClick();
        waitUntil(() -> isMain(2) == 1 && isMain(1) == 0);

        // A long press on row 0 deletes card 1 on the server and removes it from the list.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        waitForToast("删除成功");
        assertNull(server.state().find("cards", 1));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("招商银行 | 尾号|张三|7890|启用", cardRow(list, 0));

        // Card 2 plus cards 3 to 6 gives five cards. Pause and resume make the screen load them.
        for (int k = 3; k <= 6; k++) {
            server.state().table("cards").add(card(k, "中国银行", "621700000000000000" + k));
        }
        cards.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() == 5);
        click(cards.get(), R.id.common_title_right_relative);
        // At five cards the add button only toasts and starts nothing.
        assertTrue(ShadowToast.showedToast("最多可添加5张银行卡,请删除一张银行卡"));
        assertNull(shadowOf(cards.get()).getNextStartedActivity());

        // A long press while the list reloads deletes the card shown in that row.
        cards.pause().resume();
        // Row 4 shows card 6, the last of cards 2 to 6. The press comes straight after resume,
        // before the reload finishes.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(4, null, list), 4, 0);
        assertEquals(4, list.getAdapter().getCount());
        waitUntil(() -> server.state().find("cards", 6) == null);
    }

    @Test
    public void addCardFromServerBankListAndOpenAgain() {
        ActivityController<CardActivity> cards = openCards(signIn());
        final BankDao banks = MyApplication.getInstance().getDaoSession().getBankDao();
        AddCardActivity add = openAddCard(cards.get(), banks);
        // Index 4 in the server's bank list is the bank that the stored card must name below.
        pickBank(add, 4);
        type(add, R.id.bank_userName, "李四");
        type(add, R.id.bank_userAccount, "6217001234567890123");
        click(add, R.id.act_add_card_btn);
        waitForToast("提交成功");
        assertTrue(add.isFinishing());
        // The new card takes id 3, after the two seeded cards.
        JsonObject card = server.state().find("cards", 3);
        assertEquals("招商银行|李四|6217001234567890123", card.get("bank").getAsString() + "|"
                + card.get("bank_name").getAsString() + "|" + card.get("bank_number").getAsString());
        cards.pause().resume();
        final ListView list = (ListView) cards.get().findViewById(R.id.act_card_list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // The list shows the card's last four digits, 0123 of 6217001234567890123.
        assertEquals("招商银行 | 尾号|李四|0123|启用", cardRow(list, 2));

        // Second visit: the cached banks are written again over the same ids.
        openAddCard(cards.get(), banks);
    }

    @Test
    public void addCardChecksRefuseInOrderAndServerRefusalKeepsScreen() {
        CardActivity cards = openCards(signIn()).get();
        BankDao banks = MyApplication.getInstance().getDaoSession().getBankDao();
        AddCardActivity add = openAddCard(cards, banks);
        // Each empty field is caught on the click, in order: bank name, then holder, then number.
        click(add, R.id.act_add_card_btn);
        assertTrue(ShadowToast.showedToast("银行名称不能为空"));
        pickBank(add, 0);
        click(add, R.id.act_add_card_btn);
        assertTrue(ShadowToast.showedToast("持卡人不能为空"));
        type(add, R.id.bank_userName, "李四");
        click(add, R.id.act_add_card_btn);
        assertTrue(ShadowToast.showedToast("银行卡号不能为空"));
        // A 15-digit number fails the app's length check, so nothing reaches the server.
        type(add, R.id.bank_userAccount, "622202123456789");
        click(add, R.id.act_add_card_btn);
        assertTrue(ShadowToast.showedToast("银行卡号位数不对"));
        assertEquals(2, server.state().table("cards").size());
        // Sixteen characters pass the app's check; the server refuses the letters.
        type(add, R.id.bank_userAccount, "6222abcd12345678");
        click(add, R.id.act_add_card_btn);
        waitForToast("提交失败,请重新提交");
        assertFalse(add.isFinishing());
        assertEquals(2, server.state().table("cards").size());

        // Without the server's bank list the bank row opens no picker.
        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        try {
            // The banks are still cached from earlier, so openAddCard returns. The screen's own
            // request fails, and tapping the bank row only toasts.
            click(openAddCard(cards, banks), R.id.add_card_rl);
            assertTrue(ShadowToast.showedToast("正在获取银行列表,请稍候"));
        } finally {
            // Replaces the inherited server field even if the checks fail, so later steps still
            // have a running backend.
            server = BackendServer.start(port);
        }
    }

    @Test
    public void dealsWithoutRemittanceTimeAndRefusedForAMerchantWithoutShop() {
        // Without last_time, the screen shows its placeholder text in place of a date.
        server.state().table("businesses").get(0).remove("last_time");
        MainActivity main = signIn();
        tapTile(main, 3);
        final DealInformationActivity deals = next(main, DealInformationActivity.class);
        waitUntil(() -> "上次汇款时间 : 暂无回款时间".equals(text(deals, R.id.act_receive_money)));

        // With the shop pointed at login 99, both requests are refused, so two toasts show and the
        // balance stays 0.
        server.state().table("businesses").get(0).addProperty("login_id", 99);
        tapTile(main, 3);
        DealInformationActivity refused = next(main, DealInformationActivity.class);
        waitForToast("网络异常");
        waitForToast("网络慢,请稍候");
        assertEquals("0", text(refused, R.id.account_balance_total));
    }

    /** Home, tile 3, then the card button of the title bar. */
    private static ActivityController<CardActivity> openCards(MainActivity main) {
        tapTile(main, 3);
        DealInformationActivity deals = next(main, DealInformationActivity.class);
        click(deals, R.id.common_title_right_relative);
        // Captures the intent instead of letting next start the screen, so the test holds a
        // controller for it.
        Intent intent = shadowOf(deals).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the full create, start and resume sequence on the controller's activity.
        return Robolectric.buildActivity(CardActivity.class, intent).setup();
    }

    /** The add button of the card screen; waits until the server's bank list is cached. */
    private static AddCardActivity openAddCard(CardActivity cards, final BankDao banks) {
        // Waits for the card list to load before tapping add, because the add button checks how
        // many cards exist.
        waitUntil(() -> ((ListView) cards.findViewById(R.id.act_card_list)).getAdapter() != null);
        click(cards, R.id.common_title_right_relative);
        AddCardActivity add = next(cards, AddCardActivity.class);
        // Six is the number of banks in the server's list. Reaching it means the screen's fetch
        // has been stored in the DAO.
        waitUntil(() -> banks.count() == 6);
        return add;
    }

    /** Opens the bank picker, turns its column to this entry and confirms. */
    private static void pickBank(AddCardActivity add, int index) {
        click(add, R.id.add_card_rl);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Finds the confirm button by its text anywhere in the picker's window.
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        NumberPicker column = find(root, NumberPicker.class);
        // Turns the picker's column to the given index before confirming.
        column.setValue(index);
        found.get(0).performClick();
        // Runs the tasks posted by the confirm click before reading the chosen name.
        shadowOf(Looper.getMainLooper()).idle();
        // The bank name shown must equal the picker's displayed value at that index.
        assertEquals(column.getDisplayedValues()[index], text(add, R.id.bank_name));
    }

    private static <T extends View> T find(View view, Class<T> cls) {
        // Depth-first in child order, returning the first view of the class, or null if none is
        // found.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int c = 0; c < group.getChildCount(); c++) {
                T hit = find(group.getChildAt(c), cls);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static int isMain(int cardId) {
        return server.state().find("cards", cardId).get("is_main").getAsInt();
    }

    /**
     * Builds a card for business 11, held by 张三 and not set as main. The number string becomes the
     * bank_number.
     */
    private static JsonObject card(int id, String bank, String number) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("business_id", 11);
        o.addProperty("bank", bank);
        o.addProperty("bank_number", number);
        o.addProperty("bank_name", "张三");
        o.addProperty("is_main", 0);
        return o;
    }

    private static String cardRow(ListView list, int i) {
        return row(list, i, R.id.act_card_list_item_cardName, R.id.act_card_list_item_userName,
                R.id.act_card_list_item_cardNumber, R.id.act_card_list_item_startAndStop);
    }

    private static JsonObject deal(int id, int business, int order, int type, int money, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("business_id", business);
        o.addProperty("order_id", order);
        o.addProperty("t_type", type);
        o.addProperty("money", money);
        o.addProperty("t_time", time);
        return o;
    }

    private static String day(long time) {
        // Formats in the default time zone, the same way the rows are expected to show these days.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of these views of row i, joined with "|". */
    private static String row(ListView list, int i, int... ids) {
        // Passing a null convertView builds a fresh row, so no earlier row's state leaks into the
        // texts.
        View row = list.getAdapter().getView(i, null, list);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    private static String dealRow(ListView list, int i) {
        return row(list, i, R.id.order_information_income, R.id.order_information_income_count,
                R.id.order_information_time);
    }

    /** Scrolls the list to its end and drags the spring view upward, as a finger does. */
    private static void pullUp(Activity activity, ListView list) {
        // Scrolls to the last row so the spring view treats the drag as a pull at the list's end.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = activity.findViewById(R.id.order_information_sv_refresh);
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        // The drag starts 10 px above the bottom and moves 300 px upward over 100 ms.
        float y = spring.getHeight() - 10f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Runs the tasks posted by the gesture so the load-more request starts before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
