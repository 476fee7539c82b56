/*
 * Shows the about string resource in a TextView built in code and set as the whole content view,
 * with no layout file.
 */
package com.evdavo.awesomerecipes.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evdavo.awesomerecipes.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setText(R.string.about);
        setContentView(about);
    }
}
