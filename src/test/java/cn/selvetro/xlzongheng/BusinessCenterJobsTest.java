/*
 * Drives the app's business centre end to end under Robolectric. Each test signs in, opens the
 * centre from home tile 0, taps a row and works the screen it opens, then checks both the stub
 * backend's rows and what the centre shows on return. The centre's controller is kept in a field,
 * so a test can stop it while another screen is on top and restart it afterwards, which is when
 * the centre refreshes from the server. Picture flows are played by answering the gallery, camera
 * and crop intents with files the test writes. Error tests clear backend tables or stop the
 * server, then restart it on the same port.
 */
package cn.selvetro.xlzongheng;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessExpensesActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessManagerNameActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessQualificationActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessRangeActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessServerNumberActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessShopDescribeActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessShopNameActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business centre jobs (shop profile, avatar, freight, scopes, qualifications) from the home screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCenterJobsTest extends AppTestCase {
    /**
     * Controller of the centre that openCenter builds; openRow stops it and back restarts it, so
     * both need openCenter to have run earlier in the same test.
     */
    private ActivityController<BusinessActivity> center;

    @Before
    public void phoneStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Checks every shown field of seeded shop 11, then edits its row on the server behind the
     * app's back; the new name and the certified icon can only appear if the centre reloads when
     * it comes to the front again.
     */
    @Test
    public void centreShowsShopAndReloadsOnReturn() {
        BusinessActivity ba = openCenter();
        assertEquals("山水农家乐", text(ba, R.id.act_bus_tv_name));
        assertEquals("张三", text(ba, R.id.act_bus_tv_manager_name));
        assertEquals("13800000000", text(ba, R.id.act_bus_tv_number));
        assertEquals("浙江省-杭州市-西湖区 龙井路1号", text(ba, R.id.act_bus_tv_address));
        assertEquals("景区门票 土特产", text(ba, R.id.act_bus_tv_range));
        assertEquals("坐落在龙井茶园旁的农家乐。\n提供景区门票、民宿和本地特产。", text(ba, R.id.act_bus_tv_describe));
        // The freight line fills in later than the name, so the test waits for it; 10 and 5 come
        // from the seeded row.
        waitUntil(() -> text(ba, R.id.act_bus_tv_expenses).equals("首重: 10 元/KG  续重:5 元/KG"));
        assertTrue(showsResource(ba, R.id.act_bus_iv_Authentication, R.drawable._0001_icon_weirenzheng));
        final ImageView head = (ImageView) ba.findViewById(R.id.act_business_iv_head);
        // The expected avatar is the image the stub server serves at the row's URL, decoded here,
        // so the check does not depend on how the image is stored.
        final Bitmap shop = served(shopRow().get("image").getAsString());
        waitUntil(() -> shows(head, shop));

        // These changes are made directly in the server data, so the app learns of them only by
        // asking again.
        shopRow().addProperty("shop_name", "竹林小院");
        shopRow().addProperty("is_cert", 1);
        // Opening any row stops the centre; leaving the describe screen by its left title button
        // and calling back() restarts it.
        click(openRow(R.id.act_bus_rl_describe, BusinessShopDescribeActivity.class), R.id.common_title_left_relative);
        back();
        waitUntil(() -> text(ba, R.id.act_bus_tv_name).equals("竹林小院"));
        waitUntil(() -> showsResource(ba, R.id.act_bus_iv_Authentication, R.drawable._0000_icon_yirenzheng));
    }

    /**
     * Choice 0 of the head dialog is the album. The upload must store a type-1 image whose bytes
     * equal the picked file, point the shop's image at it and show it as the head.
     */
    @Test
    public void avatarFromAlbumIsCroppedUploadedAndMadeTheShopImage() throws Exception {
        BusinessActivity ba = openCenter();
        click(ba, R.id.act_bus_rl_head);
        chooseItem(0);
        File picture = picture(Color.RED);
        answerAlbumAndCrop(ba, picture);
        waitForToast("头像上传成功");
        JsonObject image = latestImage();
        assertEquals(1, image.get("type").getAsInt());
        // The crop step receives an exact copy of the picture, so any change to the bytes on the
        // way up fails here.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picture.toPath()), server.state().files.get(id(image))));
        // E.g. with image id 42, the row must hold baseUrl + "image/42.jpg".
        assertEquals(server.baseUrl() + "image/" + id(image) + ".jpg", shopRow().get("image").getAsString());
        final Bitmap expected = BitmapFactory.decodeFile(picture.getPath());
        waitUntil(() -> shows((ImageView) ba.findViewById(R.id.act_business_iv_head), expected));
    }

    @Test
    public void shopNameIsSavedAndShown() {
        openCenter();
        BusinessShopNameActivity screen = openRow(R.id.act_bus_rl_shop_name, BusinessShopNameActivity.class);
        assertEquals("山水农家乐", text(screen, R.id.act_business_shop_et_name));
        // The name is typed with a space on each side, and must be stored without them.
        type(screen, R.id.act_business_shop_et_name, " 竹林小院 ");
        click(screen, R.id.common_title_right_relative);
        // The server row is polled because the save reply is handled on the main looper only while
        // waitUntil idles it.
        waitUntil(() -> shopRow().get("shop_name").getAsString().equals("竹林小院"));
        backAndSee(R.id.act_bus_tv_name, "竹林小院");
    }

    @Test
    public void managerNameIsSavedAndShown() {
        openCenter();
        BusinessManagerNameActivity screen = openRow(R.id.act_bus_rl_manager_name, BusinessManagerNameActivity.class);
        assertEquals("张三", text(screen, R.id.act_business_manager_et_name));
        type(screen, R.id.act_business_manager_et_name, "李四");
        click(screen, R.id.common_title_right_relative);
        // Each screen reports success with its own toast text: 保存成功 here, 修改成功 for the service
        // phone.
        waitForToast("保存成功");
        backAndSee(R.id.act_bus_tv_manager_name, "李四");
    }

    @Test
    public void servicePhoneIsSavedAndShown() {
        openCenter();
        BusinessServerNumberActivity screen = openRow(R.id.act_bus_rl_number, BusinessServerNumberActivity.class);
        assertEquals("13800000000", text(screen, R.id.act_business_server_et_name));
        // A landline number with an area code and a dash is accepted unchanged.
        type(screen, R.id.act_business_server_et_name, "0571-88886666");
        click(screen, R.id.common_title_right_relative);
        waitForToast("修改成功");
        backAndSee(R.id.act_bus_tv_number, "0571-88886666");
    }

    @Test
    public void descriptionShowsLineBreaksAndIsSaved() {
        openCenter();
        BusinessShopDescribeActivity screen = openRow(R.id.act_bus_rl_describe, BusinessShopDescribeActivity.class);
        assertEquals("坐落在龙井茶园旁的农家乐。\n提供景区门票、民宿和本地特产。", text(screen, R.id.act_bus_shop_et_describe));
        // The newline must survive the round trip to the server and back into the centre's text.
        type(screen, R.id.act_bus_shop_et_describe, "茶园民宿\n欢迎预订");
        click(screen, R.id.common_title_right_relative);
        waitUntil(() -> shopRow().get("content").getAsString().equals("茶园民宿\n欢迎预订"));
        backAndSee(R.id.act_bus_tv_describe, "茶园民宿\n欢迎预订");
    }

    /**
     * Validation happens before any request: each refusal toast is read at once, without waiting,
     * and the server still holds the seeded start weight of 10 after both refusals.
     */
    @Test
    public void freightRefusesEmptyFieldsAndShowsSavedValues() {
        openCenter();
        BusinessExpensesActivity screen = openRow(R.id.act_bus_rl_expenses, BusinessExpensesActivity.class);
        click(screen, R.id.common_title_right_relative);
        assertEquals("首重不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.act_business_expenses_et_name, "12");
        click(screen, R.id.common_title_right_relative);
        assertEquals("续重不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shopRow().get("start_weight").getAsInt());
        type(screen, R.id.act_business_expenses_et_name1, "6");
        click(screen, R.id.common_title_right_relative);
        waitForToast("保存成功");
        // The text reads 首重: 12 元/KG, then two spaces, then 续重:6 元/KG with no space after the
        // colon, and the check matches it exactly.
        backAndSee(R.id.act_bus_tv_expenses, "首重: 12 元/KG  续重:6 元/KG");
    }

    /**
     * The range choices load from the server, so the test waits for the grid's adapter. Saving
     * with none ticked, then with three, is refused; unticking position 2 leaves positions 1 and
     * 4, which the centre shows by name, separated by a space.
     */
    @Test
    public void scopesNeedOneOrTwoAndShowByName() {
        openCenter();
        BusinessRangeActivity screen = openRow(R.id.act_bus_rl_range, BusinessRangeActivity.class);
        AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.business_range_gridView);
        waitUntil(() -> grid.getAdapter() != null);
        click(screen, R.id.common_title_right_relative);
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());
        tick(screen, grid, 1);
        tick(screen, grid, 2);
        tick(screen, grid, 4);
        click(screen, R.id.common_title_right_relative);
        assertEquals("最多选择两个", ShadowToast.getTextOfLatestToast());
        // A second tap on the same checkbox unticks it.
        tick(screen, grid, 2);
        click(screen, R.id.common_title_right_relative);
        waitForToast("保存成功");
        backAndSee(R.id.act_bus_tv_range, "餐饮美食 休闲娱乐");
    }

    @Test
    public void qualificationRowsShowTypesUploadAndSave() throws Exception {
        // Adds type 6 and type 7 images (ids 906 and 907) to shop 11 before the centre opens, so
        // each of the three rows, types 5 to 7, has an image to show.
        addImage(6);
        addImage(7);
        openCenter();
        BusinessQualificationActivity screen = openRow(R.id.act_bus_rl_certification, BusinessQualificationActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.act_business_qualification_listView);
        waitUntil(() -> list.getAdapter() != null);
        // typed[k] is the served image of the newest type 5 + k row, e.g. typed[0] for type 5 and
        // typed[2] for type 7.
        final Bitmap[] typed = new Bitmap[3];
        for (int row = 0; row < 3; row++) {
            typed[row] = served(server.baseUrl() + "image/" + id(aptitude(5 + row)) + ".jpg");
        }
        // The product is non-zero only when no row still gives 0, that is, when every row shows
        // one of the known images.
        waitUntil(() -> shownType(rowImage(screen, list, 0), typed) * shownType(rowImage(screen, list, 1), typed)
                * shownType(rowImage(screen, list, 2), typed) != 0);
        for (int row = 0; row < 3; row++) {
            // Row 0 must then show type 5, row 1 type 6 and row 2 type 7.
            assertEquals("type shown in row " + row, 5 + row, shownType(rowImage(screen, list, row), typed));
        }
        // Replacing row 1's picture must upload a new image, which becomes the shop's newest type
        // 6 image.
        rowImage(screen, list, 1).performClick();
        chooseItem(0);
        File picture = picture(Color.BLUE);
        answerAlbumAndCrop(screen, picture);
        final Bitmap expected = BitmapFactory.decodeFile(picture.getPath());
        waitUntil(() -> shows(rowImage(screen, list, 1), expected));
        // The ids match only if the newest row of the images table is also the shop's newest type
        // 6 row.
        assertEquals(id(latestImage()), id(aptitude(6)));
        click(screen, R.id.common_title_right_relative);
        waitForToast("保存成功");
        // A successful save closes the screen; back() then resumes the centre, whose reload must
        // show the certified icon.
        assertTrue(screen.isFinishing());
        back();
        waitUntil(() -> showsResource(center.get(), R.id.act_bus_iv_Authentication, R.drawable._0000_icon_yirenzheng));
    }

    // Checks and error paths the jobs rest on

    @Test
    public void centreWithoutFreightLeavesItBlankAndShowsTheServersRefusal() {
        // Without start_weight, the freight line must stay empty; settle gives the freight reply a
        // second, since there is no change to wait for.
        shopRow().remove("start_weight");
        BusinessActivity ba = openCenter();
        settle();
        assertEquals("", text(ba, R.id.act_bus_tv_expenses));
        // Emptying the businesses table makes the reload on return fail; the centre must show the
        // server's 商户不存在 message and keep the name it already had.
        server.state().table("businesses").clear();
        click(openRow(R.id.act_bus_rl_shop_name, BusinessShopNameActivity.class), R.id.common_title_left_relative);
        back();
        waitForToast("商户不存在");
        assertEquals("山水农家乐", text(ba, R.id.act_bus_tv_name));
    }

    /**
     * With only the camera permission granted, the centre asks for both camera and storage under
     * request code 123, and a denial must toast and start nothing. With both granted, the camera
     * gets a content Uri from MediaScanner, and its photo goes through crop and upload.
     */
    @Test
    public void cameraAvatarAsksForPermissionThenCropsThePhoto() throws Exception {
        BusinessActivity ba = openCenter();
        // The camera alone is not enough: the photo is read from storage too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(ba, R.id.act_bus_rl_head);
        chooseItem(1);
        assertEquals(123, shadowOf(ba).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(ba).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity; taking it here lets
        // the later assertNull show that the denial started nothing new.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ba).getNextStartedActivity().getAction());
        ba.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("相机权限已被禁止", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ba).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers MediaScanner under the media authority, so the app's request for a content Uri
        // reaches it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(ba, R.id.act_bus_rl_head);
        chooseItem(1);
        Intent camera = shadowOf(ba).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera must be told to write to the content Uri that MediaScanner returned.
        assertEquals(MediaScanner.CONTENT, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Plays the camera by writing a green picture at the path MediaScanner received.
        Files.copy(picture(Color.GREEN).toPath(), MediaScanner.scanned.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(ba).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(ba).getNextStartedActivityForResult().intent;
        // The crop is asked to read the photo back through a file Uri for that same path.
        assertEquals(Uri.fromFile(MediaScanner.scanned), crop.getData());
        // Plays the crop app by copying the photo to the output it asked for.
        Files.copy(MediaScanner.scanned.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
        shadowOf(ba).receiveResult(crop, Activity.RESULT_OK, null);
        waitForToast("头像上传成功");
        assertEquals(server.baseUrl() + "image/" + id(latestImage()) + ".jpg", shopRow().get("image").getAsString());
    }

    /**
     * Runs the album flow twice with a file Uri that points nowhere. The first time the crop is
     * cancelled; the second time it returns OK without writing its output. Neither run may add an
     * image row or show any toast.
     */
    @Test
    public void cancelledOrEmptyCropUploadsNothing() {
        BusinessActivity ba = openCenter();
        int images = server.state().table("images").size();
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            click(ba, R.id.act_bus_rl_head);
            chooseItem(0);
            Intent pick = shadowOf(ba).getNextStartedActivityForResult().intent;
            // The file does not exist, yet a crop intent is still expected to start, since the
            // next line reads it.
            shadowOf(ba).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/none.jpg")));
            shadowOf(ba).receiveResult(shadowOf(ba).getNextStartedActivityForResult().intent, result, null);
        }
        // No reply is awaited, so settle gives any request a second before the table is counted.
        settle();
        assertEquals(images, server.state().table("images").size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void qualificationRowWithoutImageOffersToAddOne() {
        // With only the seeded images, row 1 is labelled 卫生许可, and rows 1 and 2 show the
        // add-picture icon instead of an image.
        openCenter();
        BusinessQualificationActivity screen = openRow(R.id.act_bus_rl_certification, BusinessQualificationActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.act_business_qualification_listView);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("卫生许可", text(child(screen, list, 1), R.id.act_business_qualification_list_item_tv));
        for (int row = 1; row < 3; row++) {
            assertTrue(showsResource(rowImage(screen, list, row), R.drawable._0001_icon_addpic));
        }
    }

    @Test
    public void qualificationRowsComeUpWhenLookupsFailAndTheCameraStartsOnGrant() {
        // Opens the qualification screen while the server is down: the lookups fail with 网络出错, yet
        // the rows still come up, row 0 with the add icon. Its camera choice asks for permission,
        // and a grant under request code 1 starts the capture.
        openCenter();
        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        BusinessQualificationActivity screen;
        ListView list;
        try {
            screen = openRow(R.id.act_bus_rl_certification, BusinessQualificationActivity.class);
            list = (ListView) screen.findViewById(R.id.act_business_qualification_listView);
            final ListView rows = list;
            waitUntil(() -> rows.getAdapter() != null);
        } finally {
            // The server is restarted on the same port in finally, so a failure above still leaves
            // one running for the base class's @After and for the tests that follow.
            server = stub.backend.BackendServer.start(port);
        }
        // showedToast looks at every toast shown so far, so the one from the failed lookup is
        // still found.
        assertTrue(ShadowToast.showedToast("网络出错"));
        assertTrue(showsResource(rowImage(screen, list, 0), R.drawable._0001_icon_addpic));

        rowImage(screen, list, 0).performClick();
        chooseItem(1);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The qualification screen answers request code 1, while the centre uses 123.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void refusedOrUnreachableSavesKeepTheScreenOpen() {
        // First the server refuses: with the businesses table empty, the freight, manager and
        // phone saves each toast their failure, and the first two screens stay open. Then the
        // server is stopped, and the centre's reload and each later save must report the network
        // error in that screen's own words.
        openCenter();
        BusinessExpensesActivity freight = openRow(R.id.act_bus_rl_expenses, BusinessExpensesActivity.class);
        server.state().table("businesses").clear();
        type(freight, R.id.act_business_expenses_et_name, "12");
        type(freight, R.id.act_business_expenses_et_name1, "6");
        click(freight, R.id.common_title_right_relative);
        waitForToast("保存失败,请重新设置");
        assertFalse(freight.isFinishing());
        click(freight, R.id.common_title_left_relative);
        back();
        BusinessManagerNameActivity refused = openRow(R.id.act_bus_rl_manager_name, BusinessManagerNameActivity.class);
        // The manager name is saved unchanged, and is still refused because the table is empty.
        click(refused, R.id.common_title_right_relative);
        waitForToast("保存失败");
        assertFalse(refused.isFinishing());
        back();
        click(openRow(R.id.act_bus_rl_number, BusinessServerNumberActivity.class), R.id.common_title_right_relative);
        waitForToast("修改失败");

        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        try {
            // With no server, restarting the centre makes its reload fail.
            back();
            waitForToast("请检查网络是否开启");
            // Clears the recorded toasts, so the next wait needs a new 请检查网络是否开启 and cannot pass
            // on the one just shown.
            ShadowToast.reset();
            BusinessManagerNameActivity manager = openRow(R.id.act_bus_rl_manager_name, BusinessManagerNameActivity.class);
            click(manager, R.id.common_title_right_relative);
            waitForToast("请检查网络是否开启");
            assertFalse(manager.isFinishing());
            // Screens that close at once still tell of a save that never arrived.
            back();
            click(openRow(R.id.act_bus_rl_number, BusinessServerNumberActivity.class), R.id.common_title_right_relative);
            waitForToast("网络出错");
            back();
            click(openRow(R.id.act_bus_rl_describe, BusinessShopDescribeActivity.class), R.id.common_title_right_relative);
            waitForToast("网络偷了一会懒");
        } finally {
            // As in the lookup test, the server comes back on the same port even if an assertion
            // above failed.
            server = stub.backend.BackendServer.start(port);
        }
    }

    // Helpers

    /** The phone's media provider: hands the camera a content Uri for the app's file Uri (targetSdk < 30). */
    public static class MediaScanner extends ContentProvider {
        /**
         * Returned from every call, and expected as the camera's EXTRA_OUTPUT.
         */
        static final Uri CONTENT = Uri.parse("content://media/external/images/media/1");
        /**
         * Static, so the test can find the file whose path the app passed to call and write the
         * photo there; each call sets it again.
         */
        static File scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = new File(arg);
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, CONTENT);
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Nothing is stored, so queries return no cursor and writes change nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Unlike the base class's openBusinessCenter, this keeps the controller in center so other
     * helpers can drive its lifecycle, and returns only once the shop name is on screen.
     */
    private BusinessActivity openCenter() {
        final MainActivity main = signIn();
        tapTile(main, 0);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        center = Robolectric.buildActivity(BusinessActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        final BusinessActivity ba = center.get();
        waitUntil(() -> !text(ba, R.id.act_bus_tv_name).isEmpty());
        return ba;
    }

    /** Taps a row of the centre and brings up the screen it opens; the centre goes behind it. */
    private <T extends Activity> T openRow(int rowId, Class<T> cls) {
        click(center.get(), rowId);
        // next checks that the row started exactly this class, then builds the screen from that
        // intent.
        T screen = next(center.get(), cls);
        // Pausing and stopping leave the centre where a phone leaves it under another screen;
        // back() needs this state to call restart().
        center.pause().stop();
        return screen;
    }

    /** The screen on top has closed: the centre comes to the front again. */
    private void back() {
        // Valid only after openRow has stopped the centre; restart followed by resume is the
        // lifecycle path on which the centre refreshes from the server.
        center.restart().resume();
    }

    private void backAndSee(final int id, final String expected) {
        back();
        // The refreshed data arrives asynchronously, so the text is polled rather than read once.
        waitUntil(() -> text(center.get(), id).equals(expected));
    }

    private static String text(Activity activity, int id) {
        // Looks the view up from the decor view; the overload below searches within any view, such
        // as a list row.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Gives replies that nothing waits for a second to arrive. */
    private static void settle() {
        // Idles the main looper continuously for one second with no condition, for checks that
        // nothing has changed.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps an item of the shown choice dialog. */
    private static void chooseItem(int index) {
        // The latest dialog must be a support AlertDialog with an item list, as
        // DialogHelp.getSelectDialog builds; the idle after the click lets posted work run.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the gallery (picks the file) and the crop app (writes it where asked). */
    private static void answerAlbumAndCrop(Activity screen, File picture) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The album is opened through a chooser that wraps ACTION_PICK; its answer is the
        // picture's file Uri.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The app must crop the picked Uri with the camera's crop action.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picture), crop.getData());
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        // Files.copy without REPLACE_EXISTING throws if the output file already exists, so the
        // crop output must be a path not yet written.
        Files.copy(picture.toPath(), out.toPath());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static File picture(int color) throws Exception {
        // A 40 x 32 solid-colour PNG. PNG is lossless, so decoding the file gives back exactly
        // these pixels for the sameAs checks, and each test's colour tells its picture apart.
        Bitmap bitmap = Bitmap.createBitmap(40, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap served(String url) {
        // Fetches over HTTP from the running server; any failure becomes a test failure.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(ImageView view, Bitmap expected) {
        Drawable drawable = view.getDrawable();
        // sameAs needs equal size, config and pixels, so a scaled or recompressed copy does not
        // count as shown.
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(expected);
    }

    /** The aptitude type (5, 6, 7) whose image the view shows, or 0. */
    private static int shownType(ImageView view, Bitmap[] typed) {
        // Returns the first matching type; e.g. a view showing typed[1] gives 6.
        for (int k = 0; k < typed.length; k++) {
            if (shows(view, typed[k])) {
                return 5 + k;
            }
        }
        return 0;
    }

    private static boolean showsResource(Activity activity, int viewId, int drawableId) {
        return showsResource((ImageView) activity.findViewById(viewId), drawableId);
    }

    private static boolean showsResource(ImageView view, int drawableId) {
        Drawable drawable = view.getDrawable();
        // Drawables loaded from the same resource share a ConstantState, so comparing those tells
        // whether the view shows that resource.
        return drawable != null
                && drawable.getConstantState() == view.getContext().getDrawable(drawableId).getConstantState();
    }

    /** Lays the screen out when it asks for it, as the phone's next frame does, so that list rows exist. */
    private static View child(Activity screen, AdapterView<?> list, int position) {
        View root = screen.getWindow().getDecorView();
        // A ListView creates row views only during layout; 1080 x 1920 is the screen size used
        // when a layout is pending.
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // getChildAt counts visible rows, which match adapter positions only while the list is not
        // scrolled, as in these tests.
        return list.getChildAt(position);
    }

    private static ImageView rowImage(Activity screen, ListView list, int row) {
        return (ImageView) child(screen, list, row).findViewById(R.id.act_business_qualification_list_item_iv);
    }

    private static void tick(Activity screen, AdapterView<?> grid, int position) {
        // Clicks the checkbox inside the grid cell, which toggles it.
        child(screen, grid, position).findViewById(R.id.item_adapter_range_cb).performClick();
    }

    private static JsonObject shopRow() {
        // Shop 11 belongs to the demo merchant; tests edit the returned row to change what the
        // server answers.
        return server.state().find("businesses", 11);
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static JsonObject latestImage() {
        java.util.List<JsonObject> images = server.state().table("images");
        // Rows are appended as they are added, so the last one is the newest image in the table.
        return images.get(images.size() - 1);
    }

    /** The newest image of this type that the shop holds. */
    private static JsonObject aptitude(int type) {
        JsonObject found = null;
        // Keeps the last match in table order, so later rows win; returns null when the shop has
        // no image of this type.
        for (JsonObject row : server.state().rows("images", "business_id", 11)) {
            if (row.get("type").getAsInt() == type) {
                found = row;
            }
        }
        return found;
    }

    private static void addImage(int type) {
        JsonObject row = new JsonObject();
        // Ids are 900 + type, e.g. 906 for type 6, so the two added types get distinct ids.
        row.addProperty("id", 900 + type);
        row.addProperty("type", type);
        row.addProperty("business_id", 11);
        row.addProperty("name", "aptitude" + type + ".jpg");
        row.addProperty("add_time", 1711929600000L);
        row.addProperty("is_main", 0);
        server.state().table("images").add(row);
    }
}
