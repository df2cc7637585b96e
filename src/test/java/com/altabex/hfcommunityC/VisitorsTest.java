/*
 * Robolectric tests that drive the visitor reservation form, visitor history, the owner QR code
 * tab, the face photo upload and the door access history through the app's screens, with
 * TestApp.server answering the app's requests. Each test checks what the user sees (toasts, row
 * titles, the QR bitmap read back with ZXing) and, through server.dump, what reached the server.
 * The class runs with native graphics so the QR bitmaps the app draws hold real pixels for ZXing,
 * and one test switches to legacy graphics. The private helpers at the end hold the shared steps:
 * opening the form, filling every field, turning the time wheels and reading the code.
 */
package com.altabex.hfcommunityC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altabex.hfcommunityC.activity.MainActivity;
import com.altabex.hfcommunityC.activity.OwnerQrCodeHistoryActivity;
import com.altabex.hfcommunityC.activity.VisitorMsgDetailActivity;
import com.altabex.hfcommunityC.activity.VisitorReservationActivity;
import com.altabex.hfcommunityC.activity.WebViewActivity;
import com.altabex.hfcommunityC.base.App;
import com.altabex.hfcommunityC.dialog.GenderChooseDialog;
import com.altabex.hfcommunityC.dialog.OperationSceneDialog;
import com.altabex.hfcommunityC.dialog.VisitTimeDialog;
import com.altabex.hfcommunityC.fragment.MainFragment;
import com.altabex.hfcommunityC.view.WheelView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * 访客预约与分享、访客记录、业主二维码、人脸照片、开门记录 (J28, J29, J31-J33)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorsTest extends AppTest {

    /**
     * With every field filled, generating must store the visitor on the server and open a web page
     * whose pass URL ends with the effective count and the qrMsg the server holds; the share menu
     * is then tried for WeChat and for SMS.
     */
    @Test
    public void reserveAVisitorAndShareThePass() {
        VisitorReservationActivity reservation = openReservation();
        fill(reservation);
        click(reservation.findViewById(R.id.tv_generate));
        WebViewActivity web = next();
        String visitors = TestApp.server.dump("visitors");
        assertTrue(visitors, visitors.contains("\"visitorName\":\"王五\"") && visitors.contains("\"receptionistId\":\"30001\""));
        String url = web.getIntent().getStringExtra("visitor_pass_card_url");
        // (?s) lets .* cross line breaks and the leading .* is greedy, so the last qrMsg value in
        // the dump is kept; a dump of [{"qrMsg":"abc"}] gives abc.
        String qrMsg = visitors.replaceAll("(?s).*\"qrMsg\":\"([^\"]+)\".*", "$1");
        // fill chose tv_two in VisitTimeDialog, which is why the URL must carry effectivenumber=2次
        // just before the qrmsg.
        assertTrue(url, url.startsWith("http://passcard.example/") && url.endsWith("&effectivenumber=2次&qrmsg=" + qrMsg));

        click(web.findViewById(R.id.tv_toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
        assertEquals(string(R.string.have_no_we_chat), toast());
        click(web.findViewById(R.id.tv_toolbar_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_msg));
        // The SMS choice must start an ACTION_VIEW intent whose sms_body is exactly the pass URL
        // read above.
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(url, sms.getStringExtra("sms_body"));
    }

    /**
     * Each click on generate must name the first field still missing, in the order of asks;
     * fills[i] then supplies exactly that field, so the next click moves on to asks[i + 1]. The
     * car plate is in neither array, so the form is expected to accept it empty.
     */
    @Test
    public void generateAsksForEachRequiredFieldInTurn() {
        VisitorReservationActivity a = openReservation();
        Runnable[] fills = {
                () -> typeInRow(a, R.id.item_visitor_name, "王五"),
                () -> choose(a, R.id.item_gender, GenderChooseDialog.class, R.id.tv_male),
                () -> typeInRow(a, R.id.item_visitor_phone, "13800000002"),
                () -> typeInRow(a, R.id.item_visitor_number, "2"),
                () -> typeInRow(a, R.id.item_other_visitor_name, "赵六"),
                () -> pickAddress(a),
                () -> pickTime(a, R.id.item_visitor_time, 0, 10, 0),
                () -> pickTime(a, R.id.item_leave_time, 0, 12, 30),
                null};
        int[] asks = {R.string.ple_set_name, R.string.ple_set_gender, R.string.ple_set_visitor_phone, R.string.ple_set_visitor_number,
                R.string.ple_set_other_visitor_name, R.string.ple_first_set_address, R.string.ple_set_start_time, R.string.ple_set_end_time, R.string.ple_set_effective_number};
        for (int i = 0; i < asks.length; i++) {
            click(a.findViewById(R.id.tv_generate));
            assertEquals(string(asks[i]), toast());
            // The last ask, for the effective number, has a null fill: it is never chosen, so
            // every click stops at some check.
            if (fills[i] != null) {
                fills[i].run();
            }
        }
        // As no click passed every check, the server must still hold an empty visitors list.
        assertEquals("[]", TestApp.server.dump("visitors"));
    }

    @Test
    public void leaveTimeMustFollowTheStartByMoreThanSixMinutesAndLessThanADay() {
        VisitorReservationActivity a = openReservation();
        click(a.findViewById(R.id.item_leave_time));
        // Before a start time exists, tapping the leave time must ask for the start time instead.
        assertEquals(string(R.string.ple_set_start_time), toast());
        pickTime(a, R.id.item_visitor_time, 0, 10, 0);
        // Rows are {day, hour, minute}: against a start of day 0 10:00, day 0 10:06 is only 6
        // minutes later and day 1 10:00 exactly 24 hours later, so both must be refused.
        int[][] refused = {{0, 10, 6}, {1, 10, 0}};
        for (int[] t : refused) {
            ShadowToast.reset();
            pickTime(a, R.id.item_leave_time, t[0], t[1], t[2]);
            assertEquals(string(R.string.time_interval), toast());
        }
        ShadowToast.reset();
        // 10:07 is 7 minutes after the start, inside the allowed gap, so there is no toast and the
        // row shows the time.
        pickTime(a, R.id.item_leave_time, 0, 10, 7);
        assertNull(toast());
        assertTrue(rightTitle(a, R.id.item_leave_time).contains("10:07"));
        // 到访时间改到离开时间之后: 离开时间要重选
        fill(a);
        // fill left the leave time at 12:30; a start of 13:00 now lies after it, so generate must
        // ask for the end time again and post nothing.
        pickTime(a, R.id.item_visitor_time, 0, 13, 0);
        click(a.findViewById(R.id.tv_generate));
        assertEquals(string(R.string.ple_set_end_time), toast());
        assertEquals("[]", TestApp.server.dump("visitors"));
    }

    @Test
    public void seeVisitorHistoryAndADetail() {
        VisitorReservationActivity a = openReservation();
        fill(a);
        click(a.findViewById(R.id.tv_generate));
        assertTrue(next() instanceof WebViewActivity);
        // The history is opened through a, the reservation screen, even though the web page was
        // started on top of it.
        click(a.findViewById(R.id.tv_visitors_msg));
        RecyclerView list = a.findViewById(R.id.recycle);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        click(list.getChildAt(0));
        VisitorMsgDetailActivity detail = next();
        assertEquals("王五", rightTitle(detail, R.id.item_name));
        assertEquals("浙A12345", rightTitle(detail, R.id.item_car));
        assertEquals("2", rightTitle(detail, R.id.item_effective));
        // 记录还没返回就离开
        ActivityController<VisitorReservationActivity> again = Robolectric.buildActivity(VisitorReservationActivity.class).setup();
        // The second screen asks for its records and is destroyed inside whileTheServerWaits, so
        // any reply can only come after destroy; nothing is asserted afterwards, and run(1000)
        // lets that late reply be handled.
        whileTheServerWaits(() -> {
            again.get().findViewById(R.id.tv_visitors_msg).performClick();
            again.pause().stop().destroy();
        });
        run(1000);
    }

    /**
     * A certified account with a second approved house must page between two QR codes with the
     * arrows, each label and decoded card following the page, and show the error image once the
     * server is gone.
     */
    @Test
    public void showMyOwnerQrCodesPageByPageAndTheErrorImage() {
        MainActivity main = certifiedNeighbour();
        // 再认证一套房屋 (1403), 物业审核通过: 两个可翻页的二维码
        App.getApiService().addHouse("1001", "1403", "1").blockingFirst();
        TestApp.server.approveCertifications();
        tab(main, R.id.qr_code_rb);
        TextView house = main.findViewById(R.id.tv_qr_code);
        assertTrue(until(() -> house.length() > 0));
        String first = house.getText().toString();
        String card = card(main);
        assertTrue(card, card.startsWith("HF30001"));
        click(main.findViewById(R.id.iv_right));
        assertTrue(until(() -> !first.equals(house.getText().toString())));
        assertTrue(house.getText().toString().endsWith("201室"));
        // The second page must carry a different card from the first.
        assertNotEquals(card, card(main));
        click(main.findViewById(R.id.iv_left));
        assertTrue(until(() -> first.equals(house.getText().toString())));
        assertTrue(card(main).startsWith("HF30001"));

        // With the stub server stopped, the next page cannot load and the ImageView must show
        // exactly the qr_code_error bitmap; sameAs compares size, config and pixels.
        TestApp.server.stop();
        click(main.findViewById(R.id.iv_right));
        Bitmap error = BitmapFactory.decodeResource(main.getResources(), R.mipmap.qr_code_error);
        assertTrue(until(() -> shown(main).sameAs(error)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // NATIVE 读文件要 --add-opens java.base/java.io
    public void updateTheFacePhotoOfAMembership() throws Exception {
        MainActivity main = qrTab();
        grantCameraAndStorage();
        click(main.findViewById(R.id.item_face_recognition));
        // A gallery image must be uploaded: the success toast, the row reading update_yes, and a
        // path under upload/face/ stored for the house member.
        pickFromGallery(main);
        expectToast(R.string.modify_success);
        assertEquals(string(R.string.update_yes), rightTitle(main, R.id.item_face_recognition));
        assertTrue(TestApp.server.dump("houseMembers").contains("upload/face/"));

        // 拍照时页面被系统回收重建: 回来后照片仍然上传
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        tab(again.get(), R.id.qr_code_rb);
        click(again.get().findViewById(R.id.item_face_recognition));
        click(dialog(OperationSceneDialog.class).findViewById(R.id.btn_edit));
        // Clears toasts so the success toast from the gallery upload above cannot satisfy the
        // check that follows.
        ShadowToast.reset();
        takePictureAfterRecreate(again, () -> ((TextView) again.get().findViewById(R.id.tv_qr_code)).length() > 0);
        expectToast(R.string.modify_success);
        // 重建后的首页只有恢复的那一个
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream().filter(MainFragment.class::isInstance).count());
    }

    @Test
    public void seeTheDoorAccessHistory() {
        MainActivity main = qrTab();
        // The card decoded from the screen is scanned on the server, which must accept it; the
        // history must then list one row titled 东门.
        assertTrue(TestApp.server.scanCard(card(main)));
        click(main.findViewById(R.id.item_face_history));
        OwnerQrCodeHistoryActivity history = next();
        RecyclerView list = history.findViewById(R.id.recycle);
        assertTrue(until(() -> list.getAdapter().getItemCount() == 1));
        layout(list);
        assertEquals("东门", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    // ---------- 业主二维码 ----------

    private static MainActivity qrTab() {
        // Opens the QR tab of a certified account and waits until its label is filled, so the code
        // image is there for card(); the result of until is not asserted here.
        MainActivity main = certifiedNeighbour();
        tab(main, R.id.qr_code_rb);
        until(() -> main.findViewById(R.id.tv_qr_code) != null && ((TextView) main.findViewById(R.id.tv_qr_code)).length() > 0);
        return main;
    }

    /** 屏幕上二维码所载的卡号 (用 ZXing 读回) */
    private static String card(Activity main) {
        Bitmap bitmap = shown(main);
        // Pixels are read row by row with a stride equal to the width, so a 400 by 400 bitmap
        // fills an array of 160000 ARGB ints, which RGBLuminanceSource turns into luminance.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white for QRCodeReader; any
            // decode failure becomes an AssertionError, so the test fails with the ZXing cause
            // attached.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    // the bitmap itself, not a photo of it: without this hint about 1 in 100 codes fails to read
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Bitmap shown(Activity main) {
        // Precondition: the ImageView holds a BitmapDrawable; any other drawable, or none, makes
        // this throw.
        return ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
    }

    // ---------- helpers ----------

    private static void layout(View view) {
        // Measures at exactly 1000 by 2000 pixels and lays out over the same box, giving a
        // RecyclerView room to create its first rows before getChildAt is called.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    private static VisitorReservationActivity openReservation() {
        // Reaches the form as a user does: the my tab, then the visitor reservation row.
        MainActivity main = certifiedNeighbour();
        tab(main, R.id.my_rb);
        click(main.findViewById(R.id.item_visitor_reservation));
        return next();
    }

    private static void fill(Activity a) {
        // Fills every field with values that pass all checks: a start of day 0 10:00 and a leave
        // of 12:30 are 2.5 hours apart, inside the six-minute to one-day gap, and the effective
        // count is two.
        typeInRow(a, R.id.item_visitor_name, "王五");
        choose(a, R.id.item_gender, GenderChooseDialog.class, R.id.tv_male);
        typeInRow(a, R.id.item_visitor_phone, "13800000002");
        typeInRow(a, R.id.item_visitor_car, "浙A12345");
        typeInRow(a, R.id.item_visitor_number, "2");
        typeInRow(a, R.id.item_other_visitor_name, "赵六");
        pickAddress(a);
        pickTime(a, R.id.item_visitor_time, 0, 10, 0);
        pickTime(a, R.id.item_leave_time, 0, 12, 30);
        choose(a, R.id.item_effective_time, VisitTimeDialog.class, R.id.tv_two);
    }

    private static void pickAddress(Activity a) {
        // Chooses the first house offered in the address dialog, after laying out its list so that
        // row exists.
        click(a.findViewById(R.id.item_visit_to_address));
        RecyclerView houses = ShadowDialog.getLatestDialog().findViewById(R.id.recycle);
        layout(houses);
        click(houses.getChildAt(0));
    }

    /** 滚动时间选择器的日(当月第几天, 从0起)、时、分滚轮, 再确定 */
    private static void pickTime(Activity a, int item, int day, int hour, int min) {
        // Children 0 and 1 of ll_wheels are left as they are; only the day, hour and minute wheels
        // at children 2, 3 and 4 are set before confirming.
        click(a.findViewById(item));
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.ll_wheels);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(day);
        ((WheelView) wheels.getChildAt(3)).setCurrentItem(hour);
        ((WheelView) wheels.getChildAt(4)).setCurrentItem(min);
        click(picker.findViewById(R.id.tv_confirm));
    }
}
