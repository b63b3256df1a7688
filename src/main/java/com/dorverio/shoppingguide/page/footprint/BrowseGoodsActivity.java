/*
 * Shows the footprint page as one text view holding the footprint title string, built in code
 * without a layout resource or any data.
 */
package com.dorverio.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app411056.R;

/**
 * The footprint page (goods browsed): its title only.
 */
public class BrowseGoodsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this super call before the activity sets its content, and throws if it
        // is skipped.
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.footprint_title);
        setContentView(title);
    }
}
