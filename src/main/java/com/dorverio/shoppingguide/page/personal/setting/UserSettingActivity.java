/*
 * Settings screen that shows only its title. The title is a TextView built in code instead of an
 * inflated layout.
 */
package com.dorverio.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;

/**
 * The settings page: its title only.
 */
public class UserSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lone TextView is the whole content view.
        TextView title = new TextView(this);
        title.setText(R.string.setting_title);
        setContentView(title);
    }
}
