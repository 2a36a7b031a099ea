/*
 * Shows the login layout with the system bars hidden, initialises the SDK with this package name,
 * and hands login-button taps to a SwitchClickListener built on this activity. Returning to the
 * screen hides the bars again.
 */
package com.example.a96;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SwitchClickListener;

import app.screen.DisplayUtils;

import com.zh.pocket.PocketSdk;

public final class LoginActivity extends AppCompatActivity {
    public LoginActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // instance is set first so that the listener built below receives this activity.
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        DisplayUtils.hideSystemBars(this);
        PocketSdk.initSDK(this, "com.example.a96", "YOUR_APP_ID");
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new SwitchClickListener(instance, 0));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        DisplayUtils.hideSystemBars(this);
    }
}
