/*
 * Exit prompt with two buttons. Yes finishes this activity and every activity below it with the
 * same affinity, which closes the app's screens. No starts HomeActivity and finishes this screen,
 * so the prompt does not stay on the back stack.
 */
package com.dalnono.stadiumphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Exit screen: yes closes the app, no goes back home.
 */
public class AppAdExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppAdExitActivity.this, HomeActivity.class));
                finish();
            }
        });
    }
}
