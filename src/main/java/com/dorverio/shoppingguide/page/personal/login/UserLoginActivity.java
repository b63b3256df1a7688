/*
 * Login screen. The button sends the phone field's text to the "login" endpoint. On success the
 * returned token is stored through UserStore, where loadData later reads it, and the screen
 * closes; on failure it stays open.
 */
package com.dorverio.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app411056.R;
import com.dorverio.shoppingguide.data.net.ApiClient;
import com.dorverio.shoppingguide.data.store.UserStore;
import com.dorverio.shoppingguide.model.UserBean;

import java.util.Collections;

/**
 * Login by phone number: the server gives a token, which is stored, and the page closes.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText phone = findViewById(R.id.edit_login_phone);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone text is sent exactly as typed, with no local check. An empty field
                // still makes a request, and any rejection comes back through onError.
                ApiClient.request(UserLoginActivity.this, "login",
                        Collections.singletonMap("phone", phone.getText().toString()), true, UserBean.class,
                        new ApiClient.Callback<UserBean>() {
                            @Override
                            public void onSuccess(UserBean user) {
                                // The token is stored before finish, so it is already in place
                                // when the previous screen returns.
                                UserStore.setToken(UserLoginActivity.this, user.getToken());
                                finish();
                            }

                            @Override
                            public void onError(String message) {
                                // On failure the page stays open with the server's message, so the
                                // user can correct the number and tap again.
                                Toast.makeText(UserLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }
}
