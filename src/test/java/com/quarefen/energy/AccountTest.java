/*
 * Robolectric tests of the account flows, run through the real screens against the in-process
 * NevsApiServer. Each test types into fields, clicks, and then checks the toasts, the member
 * SPUtils stores and the user records on the server. Screens are reached with AppTest's home, tap
 * and next. Because replies arrive on the main looper, results are awaited with waitFor or settle.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.quarefen.energy.ui.CouponActivity;
import com.quarefen.energy.ui.FeedBackActivity;
import com.quarefen.energy.ui.LoginActivity;
import com.quarefen.energy.ui.MainActivity;
import com.quarefen.energy.ui.ModifyCarInfoActivity;
import com.quarefen.energy.ui.ModifyPWDActivity;
import com.quarefen.energy.ui.ModifyUserInfoActivity;
import com.quarefen.energy.ui.RealNameUploadActivity;
import com.quarefen.energy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import nevsapi.NevsApiServer;

import static com.quarefen.energy.HomeTest.idle;
import static com.quarefen.energy.HomeTest.myTab;
import static com.quarefen.energy.HomeTest.prompt;
import static com.quarefen.energy.HomeTest.settleShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the account: register, login, password, settings, profile, coupons, real name. */
public class AccountTest extends AppTest {

    @Test
    public void loginStoresTheUser() {
        // setup() runs create, start and resume, so the views are ready to fill.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_in).performClick();
        // A successful login finishes the screen; waitFor keeps idling the main looper until the
        // reply has done so.
        waitFor(login::isFinishing);
        assertEquals("13800000001", SPUtils.readShareMember(login).getUsername());
    }

    @Test
    public void loginWithWrongPasswordSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.bt_login_in).performClick();
        // Waits for any toast, then requires it to be the login_error string and that no member
        // was stored.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_error)));
        assertNull(SPUtils.readShareMember(login));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and checks the toast it brings. */
    private static void toasts(Activity activity, int id, String toast) {
        // The count is taken before the click, so an earlier toast with the same text cannot
        // satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The login screen as a logged-out user reaches it: an item of the My tab. */
    private Activity loginScreen() {
        // With no member stored, the My tab's coupon item leads to the login screen;
        // couponsShowThereAreNone shows the same item opening coupons for a logged-in user.
        return tap(myTab(home()), R.id.ll_coupon);
    }

    private static String freshPhone() {
        // "139" plus eight zero-padded random digits makes 11 digits that pass
        // GemUtils.checkMobileNumber, and a number unlikely to be registered already.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    @Test
    public void registerFromLoginSendsACodeAndStoresTheNewUser() {
        Activity register = tap(loginScreen(), R.id.tv_regist_now);
        String phone = freshPhone();
        type(register, R.id.et_username, phone);
        register.findViewById(R.id.tv_get_checkcode).performClick();
        // A countdown like MyCountTimer's shows seconds ending in 秒 and disables the button, which
        // here means the code request was accepted.
        waitFor(() -> text(register, R.id.tv_get_checkcode).endsWith("秒"));
        assertFalse(register.findViewById(R.id.tv_get_checkcode).isEnabled());
        // The code the server issued for this phone is read back from the server rather than typed
        // as a fixed value.
        type(register, R.id.et_checkcode, server.lastCode(phone));
        type(register, R.id.et_pwd, "abc123");
        type(register, R.id.et_pwd_again, "abc123");
        // Success both toasts 操作成功 and stores the new user as member before the next screen
        // starts.
        toasts(register, R.id.bt_regist, "操作成功");
        assertEquals(phone, SPUtils.readShareMember(register).getUsername());
        // Registering opens MainActivity on the My tab, whose title is 我的 and whose right button
        // is 设置.
        MainActivity main = (MainActivity) next(register);
        assertEquals("我的", text(main, R.id.tv_top_title));
        assertEquals("设置", text(main, R.id.tv_top_right));
        // HomeTest.idle is given 60 s, after which the button must read 获取验证码 again and be
        // enabled, as onFinish leaves it.
        idle(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.tv_get_checkcode));
        assertTrue(register.findViewById(R.id.tv_get_checkcode).isEnabled());
    }

    @Test
    public void loginAndRegisterRejectBadInput() {
        Activity login = loginScreen();
        // Each step fills just enough fields to get past the earlier checks, so the toasts appear
        // in the order the screens validate in.
        toasts(login, R.id.bt_login_in, "用户名和密码不能为空");
        Activity register = tap(login, R.id.tv_regist_now);
        // Five digits cannot fit the 1[3-9] plus nine digits pattern.
        type(register, R.id.et_username, "12345");
        toasts(register, R.id.tv_get_checkcode, "手机号码格式不正确");
        toasts(register, R.id.bt_regist, "用户名和密码不能为空");
        type(register, R.id.et_username, "13800000001");
        type(register, R.id.et_pwd, "abc123");
        toasts(register, R.id.bt_regist, "验证码不能为空");
        type(register, R.id.et_checkcode, "123456");
        type(register, R.id.et_pwd_again, "abc124");
        toasts(register, R.id.bt_regist, "两次输入的密码不一致");
        type(register, R.id.et_pwd_again, "abc123");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(false);
        toasts(register, R.id.bt_regist, "请先同意用户协议");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        // With every field valid, 13800000001 is still refused because it is a seeded user on the
        // server.
        toasts(register, R.id.bt_regist, "该手机号已注册");
        String phone = freshPhone();
        type(register, R.id.et_username, phone);
        register.findViewById(R.id.tv_get_checkcode).performClick();
        waitFor(() -> server.lastCode(phone) != null);
        // Appending a digit makes the code longer than the issued one, so it is always wrong.
        type(register, R.id.et_checkcode, server.lastCode(phone) + "0");
        register.findViewById(R.id.bt_regist).performClick();
        // A wrong code is answered with a dialog, found by its text through HomeTest.prompt, not
        // with a toast; no member may be stored.
        settleShown();
        assertNotNull(prompt("验证码错误"));
        assertNull(SPUtils.readShareMember(register));
    }

    @Test
    public void passwordIsChangedLoggedOutFromLoginAndLoggedInFromSettings() {
        NevsApiServer.User user = user("13800000003");
        try {
            Activity modify = tap(loginScreen(), R.id.tv_forget_pwd);
            // Opened from the login screen while logged out, the form shows the username row; from
            // settings while logged in, the row is GONE.
            assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_username).getVisibility());
            type(modify, R.id.et_username, "13800000003");
            type(modify, R.id.et_old_password, "123456");
            type(modify, R.id.et_pwd, "654321");
            toasts(modify, R.id.bt_regist, "操作成功");
            // The server's user record changing shows the request reached the server, not just the
            // toast.
            assertEquals("654321", user.password);
            // logIn stores the member directly, so the new password is not needed to get in.
            logIn("13800000003");
            modify = tap(tap(myTab(home()), R.id.rl_top_right), R.id.ll_modify_password);
            assertEquals(View.GONE, modify.findViewById(R.id.ll_username).getVisibility());
            type(modify, R.id.et_old_password, "654321");
            type(modify, R.id.et_pwd, "123457");
            toasts(modify, R.id.bt_regist, "操作成功");
            assertEquals("123457", user.password);
        } finally {
            // Runs even when an assertion fails, so the seeded user always gets back the password
            // 123456.
            user.password = "123456";
        }
    }

    @Test
    public void settingsOpenTheirScreensAndLogoutClearsTheUser() {
        logIn("13800000001");
        Activity settings = tap(myTab(home()), R.id.rl_top_right);
        // Each tap starts whatever activity the click launched, so the instanceof checks confirm
        // which screen each settings item opens.
        assertTrue(tap(settings, R.id.ll_modify_password) instanceof ModifyPWDActivity);
        assertTrue(tap(settings, R.id.ll_feedback) instanceof FeedBackActivity);
        // Logout opens LoginActivity, finishes settings and clears the stored member.
        assertTrue(tap(settings, R.id.bt_login_out) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertNull(SPUtils.readShareMember(settings));
    }

    @Test
    public void profileEditedInSettingsReachesTheServer() {
        NevsApiServer.User user = user("13800000002");
        logIn("13800000002");
        Activity edit = tap(tap(myTab(home()), R.id.rl_top_right), R.id.ll_modify_username);
        ((RadioGroup) edit.findViewById(R.id.rp_sex)).check(R.id.rb_women);
        type(edit, R.id.et_interest, "自驾游");
        ((RatingBar) edit.findViewById(R.id.rb_satisfied)).setRating(4);
        type(edit, R.id.et_sign, "绿色出行");
        toasts(edit, R.id.bt_submit, "操作成功");
        assertTrue(edit.isFinishing());
        // The server keeps profile fields as strings: choosing rb_women arrives as "2" and a
        // rating of 4 as "4".
        assertEquals("2", user.profile.get("sex"));
        assertEquals("自驾游", user.profile.get("interest"));
        assertEquals("4", user.profile.get("satisfied"));
        assertEquals("绿色出行", user.profile.get("sign"));
    }

    @Test
    public void userInfoSettingOpensProfileAndCarEditing() {
        logIn("13800000001");
        Activity info = tap(myTab(home()), R.id.rl_header);
        assertEquals("个人信息", text(info, R.id.tv_top_title));
        assertTrue(tap(info, R.id.ll_userinfo_setting) instanceof ModifyUserInfoActivity);
        assertTrue(tap(info, R.id.ll_carinfo_setting) instanceof ModifyCarInfoActivity);
    }

    @Test
    public void couponsShowThereAreNone() {
        logIn("13800000001");
        Activity coupons = tap(myTab(home()), R.id.ll_coupon);
        assertTrue(coupons instanceof CouponActivity);
        // texts() collects only visible, non-empty TextViews, so the empty-list message must
        // actually be shown.
        assertTrue(texts(coupons).contains("暂无优惠券"));
    }

    @Test
    public void realNamePhotoFromTheGalleryIsUploaded() throws Exception {
        logIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameUploadActivity.class).putExtra("isBlackList", true);
        Activity upload = Robolectric.buildActivity(RealNameUploadActivity.class, intent).setup().get();
        upload.findViewById(R.id.bt_select_image).performClick();
        // Item 1 of ImageUpload's dialog is the gallery, so the started activity is the
        // ACTION_PICK request with code 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        // A 40×30 PNG is written to the cache dir, and its file uri is handed back as the result
        // of that pick.
        File photo = new File(upload.getCacheDir(), "identity.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the same intent the screen started, so it reaches the handler for
        // request code 2.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        toasts(upload, R.id.bt_upload, "操作成功");
        assertTrue(upload.isFinishing());
        // The server must hold the exact bytes of the file, so what was uploaded is the picked
        // file itself.
        byte[] sent = Files.readAllBytes(photo.toPath());
        assertTrue(server.files.values().stream().anyMatch(stored -> Arrays.equals(stored, sent)));
    }
}
