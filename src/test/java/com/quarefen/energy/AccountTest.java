package com.quarefen.energy;

import android.widget.EditText;

import com.quarefen.energy.ui.LoginActivity;
import com.quarefen.energy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the account: login. */
public class AccountTest extends AppTest {

    @Test
    public void loginStoresTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_in).performClick();
        waitFor(login::isFinishing);
        assertEquals("13800000001", SPUtils.readShareMember(login).getUsername());
    }

    @Test
    public void loginWithWrongPasswordSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.bt_login_in).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_error)));
        assertNull(SPUtils.readShareMember(login));
    }
}
