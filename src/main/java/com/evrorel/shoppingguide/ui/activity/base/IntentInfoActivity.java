/*
 * Builds its whole content in code: a padded TextView with the activity title, then one key: value
 * line per intent extra, in the order the bundle returns its keys.
 */
package com.evrorel.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A screen that the app only navigates to: it shows its title and what its intent carries.
 */
public class IntentInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(getTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Values go through StringBuilder.append(Object), so a null extra prints as null.
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setPadding(40, 40, 40, 40);
        view.setText(text);
        setContentView(view);
    }
}
