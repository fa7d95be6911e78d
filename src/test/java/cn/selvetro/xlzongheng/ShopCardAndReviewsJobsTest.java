/*
 * Robolectric tests of the business centre's screens for shop images and address, its QR card, and
 * the review list, each checked against rows the stub backend stores or sends. The tests seed
 * server tables, open each screen from the home screen, and read the results back from the screen
 * and the server. Pictures are judged through their drawables: bitmapOrNull accepts only bitmaps
 * not made from a resource, so waits on it pass once a downloaded image has replaced a
 * placeholder. Gallery and crop results are JPEG files written with java.awt. Location fixes go
 * straight to the screen's private listener, reached by reflection. The review list is paged by
 * touch events sent to its spring view after a full layout.
 */
package cn.selvetro.xlzongheng;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yangchangfu.pickview_lib.PickView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.AssessInformation.AssessInformationActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessAddressActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessHeadActivity;
import cn.selvetro.xlzongheng.BusinessCenter.MyQRCodeActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.bga.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop images, address, QR card and reviews, driven from the home screen. */
public class ShopCardAndReviewsJobsTest extends AppTestCase {

    @Test
    public void shopImagesShowUploadAndSaveTheList() throws Exception {
        // The image screen runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn();
        // Four extras and the head: with the new head that makes five, the most allowed.
        server.state().find("businesses", 11).add("image_ids", new JsonParser().parse("[2,3,4,5,1]"));
        final BusinessHeadActivity head = openShopImages(main);
        // Stored: image 1 is the head, image 2 the first extra (seed placeholders are 200x160).
        waitUntil(() -> width(head, R.id.act_sub_shop_iv_head) == 200 && width(head, R.id.act_sub_shop_iv_add1) == 200);
        assertEquals(160, bitmap(head, R.id.act_sub_shop_iv_head).getHeight());

        // Tapping the second extra slot opens the choose_picture dialog; item 0 starts a gallery
        // pick with request code 2.
        click(head, R.id.act_sub_shop_iv_add2);
        chooseItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        // The picked photo is a 400x320 JPEG in the cache folder, returned as the result's data
        // Uri.
        File photo = jpeg(new File(head.getCacheDir(), "gallery.jpg"), 400, 320);
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The screen then asks for a crop of that same Uri.
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // The crop result is a 200x200 JPEG written to the output path the crop intent names, and
        // the result intent carries no data.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()), 200, 200);
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The head is the one the cropped image replaced: its height goes from 160 to 200.
        waitUntil(() -> bitmap(head, R.id.act_sub_shop_iv_head).getHeight() == 200);
        List<JsonObject> images = server.state().table("images");
        // The newest row of the images table is the upload, and it is stored with type 1.
        int uploaded = images.get(images.size() - 1).get("id").getAsInt();
        assertEquals(1, images.get(images.size() - 1).get("type").getAsInt());

        // The title bar's right button saves the images.
        click(head, R.id.common_title_right_relative);
        waitForToast("头像上传成功");
        assertTrue(head.isFinishing());
        JsonObject shop = server.state().find("businesses", 11);
        // Extras 2 to 5 stay in place and the uploaded head goes last, taking the place of image
        // 1: five ids.
        assertEquals("[2,3,4,5," + uploaded + "]", shop.get("image_ids").toString());
        // The shop's image is a URL built from the server's base URL and the uploaded id.
        assertEquals(server.baseUrl() + "image/" + uploaded + ".jpg", shop.get("image").getAsString());
    }

    @Test
    public void shopImagesSaveNeedsOneToFiveIdsAndAnUpload() {
        MainActivity main = signIn();
        JsonObject shop = server.state().find("businesses", 11);
        // The last stored id is the head, which the screen does not keep: none, one and six left.
        String[][] cases = {{"[1]", "最少一张"}, {"[2,1]", "请先上传图片"}, {"[2,3,4,5,6,7,1]", "最多上传5张"}};
        for (String[] c : cases) {
            shop.add("image_ids", new JsonParser().parse(c[0]));
            BusinessHeadActivity head = openShopImages(main);
            click(head, R.id.common_title_right_relative);
            // Each refusal is a toast shown at once, with no server call to wait for.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void addressFromPickerSavesAndShowsOnNextVisit() {
        // The region tables filled by the service are what the picker lists.
        MainActivity main = startAndSignIn();
        final BusinessAddressActivity address = openAddress(main);
        // The stored address splits into the region (joined by '-') and the detail.
        waitUntil(() -> "浙江省-杭州市-西湖区".equals(text(address, R.id.act_business_address_et)));
        assertEquals("龙井路1号", text(address, R.id.act_business_detail_address_et));
        // Loading the stored address must not raise the empty-detail toast.
        assertFalse(ShadowToast.showedToast("请填写详细地址"));

        click(address, R.id.act_business_address_et);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PickView);
        // The picker has three NumberPicker columns: province, city and district.
        List<NumberPicker> columns = views(picker.getWindow().getDecorView(), NumberPicker.class);
        assertArrayEquals(new String[]{"江苏省", "浙江省", "广东省", "四川省"}, columns.get(0).getDisplayedValues());
        // Value 2 picks the third province, 广东省, which replaces the city column with its two
        // cities.
        columns.get(0).setValue(2);
        assertArrayEquals(new String[]{"广州市", "深圳市"}, columns.get(1).getDisplayedValues());
        // Value 1 picks 深圳市, and value 1 in the district column picks 福田区.
        columns.get(1).setValue(1);
        assertArrayEquals(new String[]{"罗湖区", "福田区"}, columns.get(2).getDisplayedValues());
        columns.get(2).setValue(1);
        clickButton(picker, "确定");
        assertEquals("广东省-深圳市-福田区", text(address, R.id.act_business_address_et));
        type(address, R.id.act_business_detail_address_et, "深南大道1号");
        click(address, R.id.common_title_right_relative);
        waitForToast("地址修改成功");
        assertTrue(address.isFinishing());
        JsonObject shop = server.state().find("businesses", 11);
        // The chosen district's id from the region table is saved as city_id.
        assertEquals(440304, shop.get("city_id").getAsInt());
        // The saved address is the region text, a space, and the detail.
        assertEquals("广东省-深圳市-福田区 深南大道1号", shop.get("address").getAsString());

        // A new visit reads back both parts from the saved address.
        final BusinessAddressActivity again = openAddress(main);
        waitUntil(() -> "广东省-深圳市-福田区".equals(text(again, R.id.act_business_address_et)));
        assertEquals("深南大道1号", text(again, R.id.act_business_detail_address_et));
    }

    @Test
    public void locationAsksPermissionAndFillsFromTheFix() throws Exception {
        final BusinessAddressActivity address = openAddress(startAndSignIn());
        // The test waits for the stored address to load, so that loading does not overwrite the
        // fields the fix fills.
        waitUntil(() -> !text(address, R.id.act_business_address_et).isEmpty());
        click(address, R.id.btn_location);
        // The location button asks for fine location with request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(address).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        shadowOf(address.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result callback is called directly after the grant, and it creates the location
        // client.
        address.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(address.mLocationClient);

        AMapLocation fix = new AMapLocation("lbs");
        fix.setLongitude(120.17);
        fix.setLatitude(30.25);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("上城区");
        fix.setStreet("解放路");
        fix.setNumber("8号");
        // The fix is passed straight to the screen's listener, as the location client would pass
        // it.
        listener(address).onLocationChanged(fix);
        // The region is province, city and district joined by '-', and the detail is street plus
        // number.
        assertEquals("浙江省-杭州市-上城区", text(address, R.id.act_business_address_et));
        assertEquals("解放路8号", text(address, R.id.act_business_detail_address_et));
        assertEquals("当前经度:120.17当前纬度:30.25", text(address, R.id.tv_location));
        assertEquals("定位成功", ShadowToast.getTextOfLatestToast());
        click(address, R.id.common_title_right_relative);
        waitForToast("地址修改成功");
        JsonObject shop = server.state().find("businesses", 11);
        assertEquals("浙江省-杭州市-上城区 解放路8号", shop.get("address").getAsString());
        // Longitude and latitude from the fix are saved with the address.
        assertEquals(120.17, shop.get("lng").getAsDouble(), 1e-9);
        assertEquals(30.25, shop.get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void addressChecksRefusalsAndFailedFix() throws Exception {
        final BusinessAddressActivity address = openAddress(startAndSignIn());
        waitUntil(() -> !text(address, R.id.act_business_address_et).isEmpty());
        // A detail made of a single space is refused like an empty one.
        type(address, R.id.act_business_detail_address_et, " ");
        click(address, R.id.common_title_right_relative);
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());

        click(address, R.id.btn_location);
        // A denial gives a toast and no location client.
        address.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了定位权限申请", ShadowToast.getTextOfLatestToast());
        assertNull(address.mLocationClient);

        // A null fix reports failure and clears the coordinates line.
        listener(address).onLocationChanged(null);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("当前无定位", text(address, R.id.tv_location));
        // A fix without a region leaves the placeholder, which save refuses.
        AMapLocation bare = new AMapLocation("lbs");
        bare.setAddress("无名路");
        listener(address).onLocationChanged(bare);
        assertEquals("未填写", text(address, R.id.act_business_address_et));
        click(address, R.id.common_title_right_relative);
        assertEquals("请选择我的地址", ShadowToast.getTextOfLatestToast());

        // With no business rows the server answers 商户不存在 and the screen stays open.
        server.state().table("businesses").clear();
        // A province lets the fix fill a region, so save gets past the screen's own check and
        // reaches the server.
        bare.setProvince("浙江省");
        listener(address).onLocationChanged(bare);
        click(address, R.id.common_title_right_relative);
        waitForToast("商户不存在");
        assertFalse(address.isFinishing());
    }

    @Test
    public void qrCardEncodesTheBusinessIdAndShowsTheName() throws Exception {
        BusinessActivity center = openBusinessCenter(signIn());
        click(center, R.id.act_bus_rl_code);
        MyQRCodeActivity card = next(center, MyQRCodeActivity.class);
        // The code is read back from the bitmap's pixels with ZXing: a JSON text of type 1 whose
        // content is business id 11.
        Bitmap code = bitmap(card, R.id.make_iv);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("{\"type\":1,\"content\":\"11\"}", text);
        assertEquals("店铺名称: 山水农家乐", text(card, R.id.textView4));
    }

    @Test
    public void reviewsShowHeaderRowsAndOpenAPhoto() throws Exception {
        MainActivity main = signIn();
        tapTile(main, 4);
        final AssessInformationActivity reviews = awaitNext(main, AssessInformationActivity.class);
        final ListView list = (ListView) reviews.findViewById(R.id.assess_information_listView);
        // The wait also needs the shop's head to be a downloaded bitmap, since bitmapOrNull
        // rejects resource drawables.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3
                && "3条评价信息".equals(text(reviews, R.id.assess_shop_count))
                && bitmapOrNull(reviews, R.id.assess_shop_head) != null);
        assertEquals("山水农家乐", text(reviews, R.id.assess_shop_name));
        // The header shows the 4-star image.
        assertEquals(R.mipmap.user_0014_star_4, resId(reviews, R.id.assess_shop_star));

        // Newest first: 匿名 (3, no photos), 周八 (4, one photo), 王五 (5, two photos).
        String[][] rows = {{"匿名", "味道一般，物流有点慢。", "1715385600000"}, {"周八", "山核桃很香，包装也不错。", "1715299200000"},
                {"王五", "风景很美，验票很快！", "1715212800000"}};
        int[] stars = {R.mipmap.user_0013_star_3, R.mipmap.user_0014_star_4, R.mipmap.user_0015_star_5};
        View[] views = new View[3];
        for (int i = 0; i < 3; i++) {
            views[i] = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], text(views[i], R.id.tv_assess_item_title));
            assertEquals(rows[i][1], text(views[i], R.id.tv_assess_item_content));
            // Only the date is compared, as the start of the time text, formatted in the default
            // zone.
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(rows[i][2])));
            assertTrue(text(views[i], R.id.tv_assess_item_time).startsWith(day));
            assertEquals(stars[i], resId(views[i].findViewById(R.id.iv_assess_item_star)));
            // Row i holds i photos: 0, 1 and 2.
            assertEquals(i, ((ViewGroup) views[i].findViewById(R.id.item_assess_bga)).getChildCount());
        }
        // The anonymous review shows the default avatar.
        assertEquals(R.mipmap.default_user_image, resId(views[0].findViewById(R.id.iv_assess_item_user_avatar)));

        // With the storage permission granted, a photo tap opens the preview at once.
        shadowOf(reviews.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((ViewGroup) views[2].findViewById(R.id.item_assess_bga)).getChildAt(1).performClick();
        Intent preview = shadowOf(reviews).getNextStartedActivity();
        assertEquals(BGAPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("EXTRA_POSITION", -1));
        assertEquals(server.baseUrl() + "image/11.jpg", preview.getStringArrayListExtra("EXTRA_PHOTOS").get(1));
        ((ViewGroup) views[1].findViewById(R.id.item_assess_bga)).getChildAt(0).performClick();
        preview = shadowOf(reviews).getNextStartedActivity();
        assertEquals("[" + server.baseUrl() + "image/12.jpg]", preview.getStringArrayListExtra("EXTRA_PHOTOS").toString());
        // Building the preview from that intent checks that it starts with these extras.
        Robolectric.buildActivity(BGAPhotoPreviewActivity.class, preview).setup();

        // A row reused before its avatar arrives keeps the look of the review it shows now.
        View reused = list.getAdapter().getView(2, null, list);
        list.getAdapter().getView(0, reused, list);
        // A second row for 王五 is built, and the test waits until its avatar is a downloaded
        // bitmap.
        final ImageView avatar = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.iv_assess_item_user_avatar);
        waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable && shadowOf(avatar.getDrawable()).getCreatedFromResId() <= 0);
        // The pause and idle give any late delivery of the first load time to reach the reused
        // row, which must still show the default image.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.default_user_image, resId(reused.findViewById(R.id.iv_assess_item_user_avatar)));
    }

    @Test
    public void reviewsPageOnPullUpAndStartAgainOnPullDown() {
        List<JsonObject> assesses = server.state().table("assesses");
        // Twelve older copies of the first review (ids 100 to 111) make 15 reviews: pages of 10
        // show 10, then 15.
        for (int k = 0; k < 12; k++) {
            JsonObject older = new JsonParser().parse(assesses.get(0).toString()).getAsJsonObject();
            older.addProperty("id", 100 + k);
            older.addProperty("assess_time", 1700000000000L - k);
            assesses.add(older);
        }
        MainActivity main = signIn();
        tapTile(main, 4);
        final AssessInformationActivity reviews = awaitNext(main, AssessInformationActivity.class);
        final ListView list = (ListView) reviews.findViewById(R.id.assess_information_listView);
        final ViewGroup spring = (ViewGroup) reviews.findViewById(R.id.sv_refresh);
        // The spring view's last child is the footer, which is hidden once no more pages load.
        final View footer = spring.getChildAt(spring.getChildCount() - 1);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // A negative dy pulls up at the end for the next page; the second pull finds nothing and
        // the footer hides.
        pull(reviews, list, -200);
        waitUntil(() -> list.getAdapter().getCount() == 15);
        pull(reviews, list, -200);
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(15, list.getAdapter().getCount());
        // A pull down starts again at page one: 10 rows, newest first.
        pull(reviews, list, 200);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("匿名", text(list.getAdapter().getView(0, null, list), R.id.tv_assess_item_title));

        // A pull that cannot reach the server closes the footer and says so.
        int port = Uri.parse(server.baseUrl()).getPort();
        // With the server stopped, a pull up must toast 网络出错 and hide the footer; the finally
        // block restarts on the same port.
        server.stop();
        try {
            pull(reviews, list, -200);
            waitForToast("网络出错");
            assertEquals(View.GONE, footer.getVisibility());
        } finally {
            server = stub.backend.BackendServer.start(port);
        }
    }

    @Test
    public void reviewsPhotoPermissionAndEmptyShop() {
        MainActivity main = signIn();
        tapTile(main, 4);
        final AssessInformationActivity reviews = awaitNext(main, AssessInformationActivity.class);
        final ListView list = (ListView) reviews.findViewById(R.id.assess_information_listView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(2, null, list);

        // Without the storage permission a tap asks for it (after the rationale once refused).
        ((ViewGroup) row.findViewById(R.id.item_assess_bga)).getChildAt(0).performClick();
        // The first tap without the permission requests it with code 123.
        assertEquals(123, shadowOf(reviews).getLastRequestedPermission().requestCode);
        // Once the rationale flag is set, the next tap shows a dialog, and its 确定 asks for the
        // permission again.
        shadowOf(reviews.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        ((ViewGroup) row.findViewById(R.id.item_assess_bga)).getChildAt(0).performClick();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        clickButton(rationale, "确定");
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(reviews).getLastRequestedPermission().requestedPermissions);
        // Every activity started so far has no component, so the preview has not opened yet.
        for (Intent i; (i = shadowOf(reviews).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
        // Once the phone grants it, the screen hands the result on and the preview opens.
        shadowOf(reviews.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is passed by hand with code 123, and the screen then opens the preview.
        reviews.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(BGAPhotoPreviewActivity.class.getName(),
                shadowOf(reviews).getNextStartedActivity().getComponent().getClassName());

        // With no reviews stored, a new visit shows 0 rows, 0条评价信息 and the zero-star image.
        server.state().table("assesses").clear();
        reviews.finish();
        tapTile(main, 4);
        final AssessInformationActivity empty = awaitNext(main, AssessInformationActivity.class);
        final ListView none = (ListView) empty.findViewById(R.id.assess_information_listView);
        waitUntil(() -> none.getAdapter() != null && "0条评价信息".equals(text(empty, R.id.assess_shop_count)));
        assertEquals(0, none.getAdapter().getCount());
        assertEquals(R.mipmap.user_0010_star_0, resId(empty, R.id.assess_shop_star));
    }

    /** The launch's service fills the region tables on first start; then the user signs in. */
    private static MainActivity startAndSignIn() {
        Robolectric.buildService(MyService.class).create();
        return signIn();
    }

    /** The business centre's 店铺图片 row. */
    private static BusinessHeadActivity openShopImages(MainActivity main) {
        BusinessActivity center = openBusinessCenter(main);
        click(center, R.id.act_bus_rl_shop_head);
        return next(center, BusinessHeadActivity.class);
    }

    private static BusinessAddressActivity openAddress(MainActivity main) {
        BusinessActivity center = openBusinessCenter(main);
        click(center, R.id.act_bus_rl_address);
        return next(center, BusinessAddressActivity.class);
    }

    private static AMapLocationListener listener(BusinessAddressActivity address) throws Exception {
        // locationListener is private, so reflection reads it.
        Field field = BusinessAddressActivity.class.getDeclaredField("locationListener");
        field.setAccessible(true);
        return (AMapLocationListener) field.get(address);
    }

    /** Taps an item of the latest list dialog (the choose_picture dialog). */
    private static void chooseItem(int position) {
        // The choose_picture dialog is a support AlertDialog, and its list view gives the item to
        // click.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its end (dy < 0) or its top and drags the spring view by dy, as a finger does. */
    private static void pull(Activity screen, ListView list, float dy) {
        // The last row is selected for a pull up and the first for a pull down.
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        View root = screen.getWindow().getDecorView();
        // A full measure and layout at 1080x1920 gives the spring view a size, so the touches can
        // act.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View spring = screen.findViewById(R.id.sv_refresh);
        // Only down and up are sent; with dy -200 the finger goes from y 500 to 300.
        spring.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        spring.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
    }

    private static void clickButton(Dialog dialog, String label) {
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class)) {
            // contentEquals compares the CharSequence label, and a hidden button with the same
            // text is skipped.
            if (label.contentEquals(button.getText()) && button.getVisibility() == View.VISIBLE) {
                button.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing button fails the test.
        throw new AssertionError("no button " + label);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int resId(Activity activity, int id) {
        return resId(activity.findViewById(id));
    }

    private static int resId(View image) {
        // The shadow reports the resource id the drawable was made from, or 0 or less when it was
        // not made from one.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static Bitmap bitmapOrNull(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Only a bitmap not made from a resource counts, so placeholders and default images give
        // null.
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() <= 0
                ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static Bitmap bitmap(Activity activity, int id) {
        Bitmap bitmap = bitmapOrNull(activity, id);
        assertNotNull(bitmap);
        return bitmap;
    }

    private static int width(Activity activity, int id) {
        Bitmap bitmap = bitmapOrNull(activity, id);
        // Width 0 stands for no downloaded image yet, which keeps the waits polling.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /** Writes a plain JPEG, as a gallery or crop app leaves one. */
    private static File jpeg(File file, int w, int h) throws Exception {
        // The parent folders are created first, because the crop's output path may name a folder
        // that is not there yet.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The filled rectangle covers the middle half in each direction: for 400x320 it starts at
        // (100, 80) and is 200x160.
        image.getGraphics().fillRect(w / 4, h / 4, w / 2, h / 2);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
