/*
 * Drives the goods-management screens end to end under Robolectric. Each test opens the goods
 * manager from the home screen, then works its lists, add and edit forms and their sub-editors
 * through simulated taps, dialogs and activity results. It checks both what the screens show and
 * the goods rows held in the server state. The steps chain through helpers: openGoods leaves the
 * manager ready, open builds whatever activity the previous tap started, and editor, group and
 * albumImage return a child screen's result to the form by hand. Server rows are read and changed
 * in place through goodsRow and last, so a test can alter data between two requests.
 */
package cn.selvetro.xlzongheng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.GoodsManager.GoodsManagerActivity;
import cn.selvetro.xlzongheng.GoodsManager.fragment.EntityGoodsFragment;
import cn.selvetro.xlzongheng.GoodsManager.fragment.VirtualGoodsFragment;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsAddActivity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsDescribeActivity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsImageActivity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GoodsPreserveActivity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.GroupSettingActivity;
import cn.selvetro.xlzongheng.GoodsManager.itemactivity.OtherDescribeActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Goods management jobs, from the home screen's tile 1 against the backend stand-in. */
public class GoodsJobsTest extends AppTestCase {
    /**
     * Fifteen characters, comma included, so it passes the minimum-length description check that
     * the shorter "新鲜竹笋" fails in addRefusesEachGapInOrder.
     */
    private static final String LONG_TEXT = "每天早上九点出发，全程专人陪同";
    /**
     * Save button of the add form; the edit form uses goods_update_btn instead.
     */
    private static final int SAVE = R.id.goods_preserve_btn;
    /**
     * Set by each openGoods call; reload and the lifecycle steps at the end of the list test drive
     * this controller, so openGoods must run first.
     */
    private ActivityController<GoodsManagerActivity> goods;

    /**
     * Checks both tabs' rows against the seeded goods, a recycled row view, paging and reloading
     * after server edits, and that an error status, a refusal and leaving mid-request all leave
     * the screen usable.
     */
    @Test
    public void listShowsEachKindReloadsAndPages() {
        GoodsManagerActivity gma = openGoods();
        TabLayout tabs = (TabLayout) gma.findViewById(R.id.tab_menu);
        assertEquals("虚拟商品", tabs.getTabAt(0).getText());
        assertEquals("实体商品", tabs.getTabAt(1).getText());
        ListView virtual = loaded(gma, VirtualGoodsFragment.class, 10);
        View tea = row(virtual, 0);
        assertEquals("茶园采茶体验", text(tea, R.id.item_title));
        assertEquals("¥ 68.0", text(tea, R.id.item_money));
        assertEquals("自然风光", text(tea, R.id.item_type));
        assertEquals(View.VISIBLE, tea.findViewById(R.id.item_icon_team).getVisibility());
        assertEquals(View.GONE, tea.findViewById(R.id.item_icon_presell).getVisibility());
        assertEquals("停售", text(row(virtual, 7), R.id.item_market_state));
        // Row 7's stopped view is passed as convertView for row 0, so the sale-state label must be
        // rewritten rather than kept from the reused view.
        assertEquals("在售", text(virtual.getAdapter().getView(0, row(virtual, 7), virtual), R.id.item_market_state));
        assertEquals(View.VISIBLE, row(virtual, 1).findViewById(R.id.item_icon_presell).getVisibility());
        tabs.getTabAt(1).select();
        ListView entity = loaded(gma, EntityGoodsFragment.class, 4);
        View cake = row(entity, 1);
        assertEquals("¥45.0", text(cake, R.id.item_money));
        assertEquals("糕点", text(cake, R.id.item_type));
        assertEquals("停售", text(cake, R.id.item_market_state));
        // Bringing the last of the four rows into view, and idling so layout runs, comes before
        // the upward pull that asks for the next page.
        entity.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        pull(entity, -400); // an empty next page keeps the rows
        // The spinner shows at once after the drag, before any answer has come back.
        assertTrue(spinning(entity));
        waitUntil(() -> !spinning(entity));
        assertEquals(4, entity.getAdapter().getCount());

        // Renaming goods 31 in the server state proves the downward pull fetches fresh data, since
        // that goods is row 0.
        goodsRow(31).addProperty("name", "茶园采茶体验·新");
        pull(virtual, 400);
        waitUntil(() -> "茶园采茶体验·新".equals(text(row(virtual, 0), R.id.item_title)));
        // From row 9 an upward pull appends one row, 10 to 11, while row 0 keeps the renamed
        // title.
        virtual.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        pull(virtual, -400);
        waitUntil(() -> virtual.getAdapter().getCount() == 11);
        assertEquals("茶园采茶体验·新", text(row(virtual, 0), R.id.item_title));
        assertEquals("西湖景区门票", text(row(virtual, 10), R.id.item_title));
        // A reload returns to the first page's ten rows.
        pull(virtual, 400);
        waitUntil(() -> virtual.getAdapter().getCount() == 10);

        goodsRow(31).addProperty("is_del", "x"); // the list request gets an error status
        pull(virtual, 400);
        // Only the spinner stopping is awaited, so the test checks that the error status does not
        // leave the list stuck.
        waitUntil(() -> !spinning(virtual));
        // Back to a numeric 0 so goods 31 is served normally again.
        goodsRow(31).addProperty("is_del", 0);
        server.state().table("businesses").clear(); // the list request is refused
        pull(virtual, 400);
        waitUntil(() -> !spinning(virtual));
        // After both failed requests the old rows remain and a tap still passes goods id 31 in the
        // "id" extra.
        virtual.performItemClick(row(virtual, 0), 0, 0);
        assertEquals(31, shadowOf(gma).getNextStartedActivity().getIntExtra("id", -1));
        goods.pause().resume().pause().stop().destroy(); // left before the refusal arrives
        // Lets any late answer land while the screen is gone.
        settle();
    }

    @Test
    public void addsVirtualAndPhysicalGoods() throws Exception {
        GoodsManagerActivity gma = openGoods();
        ActivityController<GoodsAddActivity> add = openAdd(gma);
        GoodsAddActivity form = add.get();
        fillForm(form, "虚拟类", "茶园夜游", "1200", "980", "30");
        // Columns are year, month, day, giving a start date of 2030-06-01.
        pickNumbers(form, R.id.goods_preserve_rl13, "确认", 2030, 6, 1);
        pickNumbers(form, R.id.goods_preserve_rl14, "确认", 2030, 12, 31);
        click(form, R.id.goods_preserve_rl8);
        pickItem("是");
        // Expects the switch off on a new form and turns it on.
        group(form, true);
        assertEquals("是", text(form, R.id.act_good_preserve_group));
        click(form, R.id.goods_preserve_rl9);
        GoodsImageActivity images = next(form, GoodsImageActivity.class);
        albumImage(images, R.id.goods_iv_add1);
        click(images, R.id.common_title_right_relative);
        // Id the image screen recorded for the upload; image_ids must hold exactly it.
        String uploaded = Constant.IMAGE_ID.get(0);
        add.pause().resume();
        editor(form, R.id.goods_preserve_rl10, GoodsDescribeActivity.class, R.id.goods_et_describe, LONG_TEXT);
        editor(form, R.id.goods_preserve_rl11, OtherDescribeActivity.class, R.id.goods_et_other_describe, "需提前一天预约，雨天顺延");
        click(form, R.id.goods_preserve_btn);
        waitForToast("添加商品成功");
        assertTrue(form.isFinishing());
        JsonObject g = last();
        assertEquals("茶园夜游", g.get("name").getAsString());
        // The 1,1 cell of the category picker maps to sort id 202.
        assertEquals(202, g.get("sort_id").getAsInt());
        // Prices are stored a factor of ten down: 1200 typed becomes 120.0 and 980 becomes 98.0.
        assertEquals(120.0, g.get("m_price").getAsDouble(), 0);
        assertEquals(98.0, g.get("price").getAsDouble(), 0);
        // The "是" picked from row rl8 arrives as is_order 1, and the group switch turned on as
        // is_tour 1.
        assertEquals(1, g.get("is_order").getAsInt());
        assertEquals(1, g.get("is_tour").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2030-12-31").getTime(), g.get("end_time").getAsLong());
        assertEquals("[" + uploaded + "]", g.get("image_ids").toString());
        assertEquals(LONG_TEXT, g.get("content").getAsString());
        // New adapters after the reload mean the list was refetched, so the newest goods is row 0.
        reload(gma);
        assertEquals("茶园夜游", text(row(list(gma, VirtualGoodsFragment.class), 0), R.id.item_title));
        assertEquals(View.VISIBLE, row(list(gma, VirtualGoodsFragment.class), 0).findViewById(R.id.item_icon_team).getVisibility());

        // Clears earlier toasts so the second wait cannot be met by the first add's success toast.
        ShadowToast.reset();
        form = openAdd(gma).get();
        fillForm(form, "实物类", "明前龙井100g", "600", "500", "40");
        // The physical kind hides the start-date row, so no dates are asked for.
        assertEquals(View.GONE, form.findViewById(R.id.goods_preserve_rl13).getVisibility());
        type(form, R.id.weight, "0.25");
        editor(form, R.id.goods_preserve_rl10, GoodsDescribeActivity.class, R.id.goods_et_describe, LONG_TEXT);
        editor(form, R.id.goods_preserve_rl11, OtherDescribeActivity.class, R.id.goods_et_other_describe, LONG_TEXT);
        click(form, R.id.goods_preserve_btn);
        waitForToast("添加商品成功");
        // The physical kind is stored as g_type 2.
        assertEquals(2, last().get("g_type").getAsInt());
        assertEquals(0.25, last().get("weight").getAsDouble(), 0);
        reload(gma);
        assertEquals("明前龙井100g", text(row(list(gma, EntityGoodsFragment.class), 0), R.id.item_title));
    }

    @Test
    public void editFillsFormAndUpdates() {
        GoodsManagerActivity gma = openGoods();
        GoodsPreserveActivity form = edit(gma, loaded(gma, VirtualGoodsFragment.class, 10), 0).get();
        assertEquals("虚拟类", text(form, R.id.goods_category));
        assertEquals("自然风光", text(form, R.id.goods_sub_category));
        assertEquals("90.0", text(form, R.id.goods_mark_price));
        assertEquals("60", text(form, R.id.goods_count));
        // The start date is the stored start_time formatted as yyyy-MM-dd in the default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(goodsRow(31).get("start_time").getAsLong()),
                text(form, R.id.goods_start_time));
        assertEquals("否", text(form, R.id.act_good_preserve_advance));
        assertEquals("是", text(form, R.id.act_good_preserve_group));
        type(form, R.id.goods_name, "茶园采茶半日游");
        type(form, R.id.goods_count, "45");
        click(form, R.id.goods_update_btn);
        waitForToast("更新成功");
        assertEquals("茶园采茶半日游", goodsRow(31).get("name").getAsString());
        assertEquals(45, goodsRow(31).get("g_count").getAsInt());
        assertEquals(68.0, goodsRow(31).get("price").getAsDouble(), 0);
        assertEquals(1, goodsRow(31).get("is_tour").getAsInt());
    }

    @Test
    public void stopsAndRestartsSale() {
        GoodsManagerActivity gma = openGoods();
        ListView virtual = loaded(gma, VirtualGoodsFragment.class, 10);
        GoodsPreserveActivity onSale = edit(gma, virtual, 0).get();
        click(onSale, R.id.goods_stop_btn);
        pickItem("确认");
        waitForToast("停售成功");
        assertEquals(1, goodsRow(31).get("is_stop").getAsInt());
        assertEquals("启售", text(onSale, R.id.goods_stop_btn));

        GoodsPreserveActivity stopped = edit(gma, virtual, 7).get();
        assertEquals("启售", text(stopped, R.id.goods_stop_btn));
        click(stopped, R.id.goods_stop_btn);
        pickItem("确认");
        waitForToast("启售成功");
        assertEquals(0, goodsRow(24).get("is_stop").getAsInt());
    }

    @Test
    public void deletesOnlyStoppedGoods() {
        GoodsManagerActivity gma = openGoods();
        ListView virtual = loaded(gma, VirtualGoodsFragment.class, 10);
        longPress(virtual, 0);
        pickItem("确认");
        assertEquals("非停售类产品不能删除", ShadowToast.getTextOfLatestToast());
        longPress(virtual, 7);
        pickItem("确认");
        waitForToast("删除成功");
        assertEquals(1, goodsRow(24).get("is_del").getAsInt());
        assertEquals(0, goodsRow(31).get("is_del").getAsInt());
        assertEquals(9, virtual.getAdapter().getCount());
    }

    @Test
    public void uploadedImageIsShownAndSentWithTheUpdate() throws Exception {
        GoodsManagerActivity gma = openGoods();
        goodsRow(31).add("image_ids", new JsonParser().parse("[5,4]"));
        ActivityController<GoodsPreserveActivity> edit = edit(gma, loaded(gma, VirtualGoodsFragment.class, 10), 0);
        GoodsPreserveActivity form = edit.get();
        ImageView main = (ImageView) form.findViewById(R.id.goods_image);
        waitUntil(() -> main.getDrawable() instanceof BitmapDrawable);
        Drawable before = main.getDrawable();
        click(form, R.id.goods_preserve_rl9);
        GoodsImageActivity images = next(form, GoodsImageActivity.class);
        ImageView slot2 = (ImageView) images.findViewById(R.id.goods_iv_add2);
        ImageView slot3 = (ImageView) images.findViewById(R.id.goods_iv_add3);
        // picture() tells loaded photos from the square add icons.
        waitUntil(() -> picture(slot2) && picture(slot3));
        Drawable shown = slot2.getDrawable();
        albumImage(images, R.id.goods_iv_add2); // replaces picture 5
        // Identity check: the crop result put a new drawable into the slot.
        assertTrue(slot2.getDrawable() != shown);
        click(images, R.id.common_title_right_relative);
        String id = Constant.IMAGE_ID.get(0);
        edit.pause().resume();
        waitUntil(() -> main.getDrawable() != before);
        click(form, R.id.goods_update_btn);
        waitForToast("更新成功");
        assertEquals("[" + id + ",4]", goodsRow(31).get("image_ids").toString());
        // The main image field is built as baseUrl + "image/" + id + ".jpg".
        assertEquals(server.baseUrl() + "image/" + id + ".jpg", goodsRow(31).get("image").getAsString());
        // The upload is stored with type 3.
        assertEquals(3, server.state().find("images", Integer.parseInt(id)).get("type").getAsInt());
    }

    @Test
    public void describeEditorsReturnTheirText() {
        GoodsManagerActivity gma = openGoods();
        GoodsPreserveActivity form = edit(gma, loaded(gma, VirtualGoodsFragment.class, 10), 0).get();
        String other = goodsRow(31).get("other").getAsString();
        // editor returns the editor's prefill, which must equal the stored content; the new text
        // carries two spaces at each end.
        assertEquals(goodsRow(31).get("content").getAsString(), editor(form, R.id.goods_preserve_rl10,
                GoodsDescribeActivity.class, R.id.goods_et_describe, "  " + LONG_TEXT + "  "));
        // The form shows the text without the surrounding spaces.
        assertEquals(LONG_TEXT, text(form, R.id.goods_describe));

        click(form, R.id.goods_preserve_rl11);
        Intent asked = shadowOf(form).peekNextStartedActivity();
        OtherDescribeActivity otherEditor = next(form, OtherDescribeActivity.class);
        assertEquals(other, text(otherEditor, R.id.goods_et_other_describe));
        type(otherEditor, R.id.goods_et_other_describe, "不会保存的说明文字内容");
        // Leaving by the back area finishes the editor; its result is still handed to the form,
        // which must keep the old text.
        click(otherEditor, R.id.common_title_left_relative);
        assertTrue(otherEditor.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(otherEditor).getResultCode(), shadowOf(otherEditor).getResultIntent());
        assertEquals(other, text(form, R.id.goods_other_describe));
        click(form, R.id.goods_update_btn);
        waitForToast("更新成功");
        assertEquals(LONG_TEXT, goodsRow(31).get("content").getAsString());
        assertEquals(other, goodsRow(31).get("other").getAsString());
    }

    @Test
    public void groupSettingSwitchedOffOnAnEditStoresZero() {
        GoodsManagerActivity gma = openGoods();
        GoodsPreserveActivity form = edit(gma, loaded(gma, VirtualGoodsFragment.class, 10), 0).get();
        group(form, false);
        assertEquals("否", text(form, R.id.act_good_preserve_group));
        click(form, R.id.goods_update_btn);
        waitForToast("更新成功");
        assertEquals(0, goodsRow(31).get("is_tour").getAsInt());
    }

    /** GoodsAddActivity's checks: each gap is refused with its own toast, in order; nothing is sent. */
    @Test
    public void addRefusesEachGapInOrder() {
        GoodsManagerActivity gma = openGoods();
        GoodsAddActivity form = openAdd(gma).get();
        int before = server.state().table("goods").size();
        refused(form, SAVE, "商品分类不能为空");
        click(form, R.id.goods_preserve_rl1);
        pickItem("实物类");
        refused(form, SAVE, "商品名称不能为空");
        type(form, R.id.goods_name, "竹笋");
        refused(form, SAVE, "目的分类不能为空");
        pickNumbers(form, R.id.goods_preserve_rl3, "确定", 1, 1); // 特产美食-茶叶, sort 202
        refused(form, SAVE, "市场价格不能为空");
        type(form, R.id.goods_mark_price, "100");
        refused(form, SAVE, "销售价格不能为空");
        type(form, R.id.goods_fact_price, "90");
        refused(form, SAVE, "商品库存不能为空");
        type(form, R.id.goods_count, "5");
        refused(form, SAVE, "商品重量不能为空");
        type(form, R.id.weight, "1");
        refused(form, SAVE, "商品简介不能为空");
        editor(form, R.id.goods_preserve_rl10, GoodsDescribeActivity.class, R.id.goods_et_describe, "新鲜竹笋");
        refused(form, SAVE, "商品简介最少十个字");
        editor(form, R.id.goods_preserve_rl10, GoodsDescribeActivity.class, R.id.goods_et_describe, LONG_TEXT);
        refused(form, SAVE, "其它说明不能为空");
        // null keeps the editor's prefill, which is empty on a new form, so the save is refused
        // again.
        assertEquals("", editor(form, R.id.goods_preserve_rl11, OtherDescribeActivity.class,
                R.id.goods_et_other_describe, null));
        refused(form, SAVE, "其它说明不能为空");
        // Switching the kind to virtual brings the start and end date checks into play after the
        // text checks.
        click(form, R.id.goods_preserve_rl1);
        pickItem("虚拟类");
        refused(form, SAVE, "开始时间不能为空");
        pickNumbers(form, R.id.goods_preserve_rl13, "确认", 2030, 1, 1);
        refused(form, SAVE, "结束时间不能为空");
        // The goods table holds no new row after all the refusals.
        assertEquals(before, server.state().table("goods").size());
    }

    /** GoodsPreserveActivity: a failed check sends nothing (both kinds); the server's refusal is toasted. */
    @Test
    public void updateIsStoppedByChecksAndServerRefusal() {
        GoodsManagerActivity gma = openGoods();
        ((TabLayout) gma.findViewById(R.id.tab_menu)).getTabAt(1).select();
        // Row 1 of the physical tab is goods 43.
        GoodsPreserveActivity cake = edit(gma, loaded(gma, EntityGoodsFragment.class, 4), 1).get();
        assertEquals("0.4", text(cake, R.id.weight));
        type(cake, R.id.goods_name, "桂花糕礼盒");
        // A weight of one space is refused as empty, so the check ignores surrounding blanks.
        type(cake, R.id.weight, " ");
        refused(cake, R.id.goods_update_btn, "商品重量不能为空");
        // The name edited before the refused save has not reached the server.
        settle();
        assertEquals("桂花糕", goodsRow(43).get("name").getAsString());
        type(cake, R.id.weight, "0.8");
        click(cake, R.id.goods_update_btn);
        waitForToast("更新成功");
        assertEquals(0.8, goodsRow(43).get("weight").getAsDouble(), 0);
        ShadowToast.reset();

        GoodsPreserveActivity virtual = edit(gma, loaded(gma, VirtualGoodsFragment.class, 10), 0).get();
        type(virtual, R.id.goods_count, "9");
        // An empty name is refused, so the count of 9 typed before it is not stored either.
        type(virtual, R.id.goods_name, "");
        refused(virtual, R.id.goods_update_btn, "商品名称不能为空");
        settle();
        assertEquals(60, goodsRow(31).get("g_count").getAsInt());
        type(virtual, R.id.goods_name, "茶园采茶");
        // Goods 31 marked deleted on the server makes the update fail with the server's own
        // message.
        goodsRow(31).addProperty("is_del", 1);
        click(virtual, R.id.goods_update_btn);
        waitForToast("商品不存在");
    }

    /** GoodsPreserveActivity before its detail has come and after it was refused: rows needing it do nothing. */
    @Test
    public void editRowsWaitForTheDetail() {
        GoodsManagerActivity gma = openGoods();
        ListView virtual = loaded(gma, VirtualGoodsFragment.class, 10);
        // Marking goods 31 deleted makes its detail request fail.
        goodsRow(31).addProperty("is_del", 1);
        virtual.performItemClick(row(virtual, 0), 0, 0);
        GoodsPreserveActivity form;
        synchronized (server) { // the stand-in answers nothing until the block ends
            form = open(gma, GoodsPreserveActivity.class).get();
            click(form, R.id.goods_preserve_rl9);
            tapRowsNeedingTheDetail(form);
        }
        // Waits until the application holds the failed detail answer.
        waitUntil(() -> String.valueOf(MyApplication.getInstance().getGoodInfo()).contains("商品不存在"));
        tapRowsNeedingTheDetail(form);
    }

    // ---- helpers ----

    private static void tapRowsNeedingTheDetail(GoodsPreserveActivity form) {
        // The description rows open nothing, the update stops at the category check and the stop
        // button stays disabled; the null check also covers an image-row tap made just before.
        click(form, R.id.goods_preserve_rl10);
        click(form, R.id.goods_preserve_rl11);
        refused(form, R.id.goods_update_btn, "商品分类不能为空");
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.findViewById(R.id.goods_stop_btn).isEnabled());
    }

    /**
     * Starts the service and waits for the goods categories to reach the application, then signs
     * in, taps home tile 1 and builds the manager from the intent that tap started, returning once
     * both tab lists have adapters.
     */
    private GoodsManagerActivity openGoods() {
        Robolectric.buildService(MyService.class).create();
        waitUntil(() -> MyApplication.getInstance().getGoodsCategoryInfo() != null);
        MainActivity main = signIn();
        tapTile(main, 1);
        goods = open(main, GoodsManagerActivity.class);
        GoodsManagerActivity gma = goods.get();
        waitUntil(() -> list(gma, VirtualGoodsFragment.class).getAdapter() != null
                && list(gma, EntityGoodsFragment.class).getAdapter() != null);
        return gma;
    }

    /**
     * Keeps the current adapters and waits until both lists get new ones after a pause-resume, the
     * sign that the manager refetched on resume.
     */
    private void reload(GoodsManagerActivity gma) {
        Adapter virtual = list(gma, VirtualGoodsFragment.class).getAdapter();
        Adapter entity = list(gma, EntityGoodsFragment.class).getAdapter();
        goods.pause().resume();
        waitUntil(() -> list(gma, VirtualGoodsFragment.class).getAdapter() != virtual
                && list(gma, EntityGoodsFragment.class).getAdapter() != entity);
    }

    /**
     * Takes the next started intent off the source activity, checks its target class and builds
     * that activity through setup; the tap that starts it must come first, and each intent is used
     * once.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * The title's right area opens the add form.
     */
    private static ActivityController<GoodsAddActivity> openAdd(GoodsManagerActivity gma) {
        click(gma, R.id.good_title_right_relative);
        return open(gma, GoodsAddActivity.class);
    }

    /**
     * Waits for a non-empty name, which shows the goods detail has arrived and filled the form.
     */
    private static ActivityController<GoodsPreserveActivity> edit(GoodsManagerActivity gma, ListView list, int i) {
        list.performItemClick(row(list, i), i, i);
        ActivityController<GoodsPreserveActivity> c = open(gma, GoodsPreserveActivity.class);
        waitUntil(() -> text(c.get(), R.id.goods_name).length() > 0);
        return c;
    }

    /**
     * Finds the fragment of the given kind among the manager's fragments and returns its list; an
     * AssertionError means no fragment of that kind is attached.
     */
    private static ListView list(GoodsManagerActivity gma, Class<? extends Fragment> kind) {
        for (Fragment f : gma.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.wares_listView);
            }
        }
        throw new AssertionError("no " + kind);
    }

    /**
     * Waits until the list has an adapter with exactly count rows.
     */
    private static ListView loaded(GoodsManagerActivity gma, Class<? extends Fragment> kind, int count) {
        ListView list = list(gma, kind);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Binds row i into a fresh view with no convertView, so any position can be read whether or
     * not it is on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** A finger held on row i: the delete sheet opens and no item click follows. */
    private static void longPress(ListView list, int i) {
        // Scrolls the row into view and lays it out, since getChildAt counts only visible children
        // from the first visible position.
        list.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        View child = list.getChildAt(i - list.getFirstVisiblePosition());
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press for a second of looper time, longer than the default long-press timeout,
        // before lifting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A long press must not also start the detail screen.
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    /** The slot shows a stand-in picture (200 x 160), not its square add icon. */
    private static boolean picture(ImageView slot) {
        return slot.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) slot.getDrawable()).getBitmap().getHeight() == 160;
    }

    /**
     * Treats the list as busy while the parent's child 1 or 2 is visible; a pull shows one and the
     * finished request hides it.
     */
    private static boolean spinning(ListView list) {
        ViewGroup spring = (ViewGroup) list.getParent();
        return spring.getChildAt(1).getVisibility() == View.VISIBLE || spring.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /** A drag on the list's SpringView: down (dy > 0) to reload, up (dy < 0) for the next page. */
    private static void pull(ListView list, float dy) {
        View spring = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        float y = spring.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int k = 0; k < actions.length; k++) {
            // For dy 400 the finger sits at offsets 0, 200, 400 and 400 at times t, t+20, t+40 and
            // t+60 ms.
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, actions[k], x, y + dy * Math.min(k, 2) / 2, 0));
        }
    }

    private static JsonObject goodsRow(int id) {
        return server.state().find("goods", id);
    }

    /**
     * The newest goods row is the last in the table.
     */
    private static JsonObject last() {
        List<JsonObject> all = server.state().table("goods");
        return all.get(all.size() - 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The click's toast must match exactly; no wait is made, since these checks answer without a
     * request.
     */
    private static void refused(Activity a, int button, String toast) {
        click(a, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits about 500 ms of wall time so pending answers can land, then asserts no update-success
     * toast appeared, proving nothing was saved.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(ShadowToast.showedToast("更新成功"));
    }

    private static void fillForm(Activity form, String kind, String name, String market, String sale, String count) {
        click(form, R.id.goods_preserve_rl1);
        pickItem(kind);
        type(form, R.id.goods_name, name);
        // The 1,1 cell is checked by its label so a changed category list fails here.
        pickNumbers(form, R.id.goods_preserve_rl3, "确定", 1, 1); // 特产美食-茶叶, sort 202
        assertEquals("特产美食-茶叶", text(form, R.id.goods_sub_category));
        type(form, R.id.goods_mark_price, market);
        type(form, R.id.goods_fact_price, sale);
        type(form, R.id.goods_count, count);
    }

    /** Sets the columns of the latest picker dialog and confirms. */
    private static void pickNumbers(Activity form, int row, String confirm, int... values) {
        click(form, row);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Columns are taken in view-tree order; setValue does not notify value-change listeners,
        // so the dialog has to read the columns when confirmed.
        List<NumberPicker> columns = views(sheet, NumberPicker.class);
        for (int k = 0; k < values.length; k++) {
            columns.get(k).setValue(values[k]);
        }
        clickText(sheet, confirm);
    }

    /** Taps an item of the latest list dialog. */
    private static void pickItem(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = views(dialog.getWindow().getDecorView(), ListView.class).get(0);
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by their String.valueOf form, so strings and objects with that
            // toString both work.
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row carries that text.
        fail("no item " + item);
    }

    /** Edits and saves text in an editor screen (null: keeps it); returns its prefill. */
    private static String editor(Activity form, int row, Class<? extends Activity> cls, int field, String text) {
        click(form, row);
        // Peeking leaves the intent for next to take and keeps it so the result can be matched to
        // the request.
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity editor = next(form, cls);
        String prefill = text(editor, field);
        if (text != null) {
            type(editor, field, text);
        }
        click(editor, R.id.common_title_right_relative);
        // The editor's result is handed back to the form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return prefill;
    }

    /** Taps the 拼团 row, checks the switch shows the other setting, flips it and leaves by the back area. */
    private static void group(Activity form, boolean on) {
        click(form, R.id.act_good_preserve_group);
        Intent asked = shadowOf(form).peekNextStartedActivity();
        GroupSettingActivity group = next(form, GroupSettingActivity.class);
        CompoundButton button = (CompoundButton) group.findViewById(R.id.switchButton);
        assertEquals(!on, button.isChecked());
        button.performClick();
        click(group, R.id.common_title_left_relative);
        assertTrue(group.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
    }

    /** Slot tap, album choice, gallery and crop answered with a picture; waits for the upload. */
    private static void albumImage(GoodsImageActivity images, int slot) throws Exception {
        // Storage is reported mounted so the picked file and the crop output can be written under
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(images, slot);
        pickItem("从相册选择");
        Intent chooser = shadowOf(images).getNextStartedActivity();
        // The started intent is a chooser wrapping the pick intent in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/tea.jpg");
        writeImage(photo);
        shadowOf(images).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(images).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop's "output" Uri names where the cropped file is expected, so a picture is
        // written there before answering OK.
        writeImage(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(images).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits for one uploaded URL, which holds only if the list was empty before the upload.
        waitUntil(() -> Constant.IMAGE_URL.size() == 1);
    }

    /**
     * Creates the parent folders, then writes a 250 x 200 JPEG at quality 90.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(250, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Taps the first TextView whose text equals the given one; buttons count, as they are
     * TextViews.
     */
    private static void clickText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + text);
    }
}
