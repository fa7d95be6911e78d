package cn.selvetro.xlzongheng;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.DealInformation.DealInformationActivity;
import cn.selvetro.xlzongheng.utils.DataUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Money jobs from the home screen: balance and deals, bank cards, adding a card. */
public class MoneyJobsTest extends AppTestCase {

    @Test
    public void tile3ShowsBalanceRemittanceTimeAndDealsByTypeAndLoadsMore() {
        for (int k = 0; k < 6; k++) {
            server.state().table("transactions").add(deal(100 + k, 11, 400 + k, 2, 10, 1700000000000L - k));
        }
        MainActivity main = signIn();
        tapTile(main, 3);
        DealInformationActivity deals = next(main, DealInformationActivity.class);
        final ListView list = (ListView) deals.findViewById(R.id.information_listView);
        waitUntil(() -> list.getAdapter() != null && "265".equals(text(deals, R.id.account_balance_total)));
        assertEquals("上次汇款时间:" + DataUtils.getDateStr(deals, 1715040000000L), text(deals, R.id.act_receive_money));
        assertEquals(10, list.getAdapter().getCount());
        // Newest first: t_type 5, 4, 3, 1, 2, 2, then the added deals.
        assertEquals("收入-302系统退款|+20|" + day(1715245200000L), dealRow(list, 0));
        assertEquals("收入-308退款收入|+30|" + day(1715158800000L), dealRow(list, 1));
        assertEquals("-308退款支出|-30|" + DataUtils.getDateStr(deals, 1715072400000L), dealRow(list, 2));
        assertEquals("支出-307订单退款|-45", row(list, 3, R.id.order_information_income, R.id.order_information_income_count));
        assertEquals("收入-306订单收入|+80|" + day(1714899600000L), dealRow(list, 4));

        pullUp(deals, list);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("收入-405订单收入|+10|" + day(1700000000000L - 5), dealRow(list, 11));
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
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of these views of row i, joined with "|". */
    private static String row(ListView list, int i, int... ids) {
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
    private static void pullUp(android.app.Activity activity, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = activity.findViewById(R.id.order_information_sv_refresh);
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() - 10f;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
