/*
 * Shows the two texts passed in by the caller, error and description, and closes when its button
 * is pressed.
 */
package com.ixdato.calbebex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonRowBaseBinding;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

/**
 * Shown when sign-in is refused for this device (HTTP 406): the server's error and its
 * description, from the extras "error" and "errorDescription", with a button back to sign-in.
 */
public class DeviceErrorActivity extends BaseActivity {

    public ButtonRowBaseBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_error);
        // A missing extra yields null, which the view shows as empty text.
        binding.primaryText.setText(getIntent().getStringExtra("error"));
        binding.secondaryText.setText(getIntent().getStringExtra("errorDescription"));
        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen lies beneath; this screen does not start
                // sign-in itself.
                finish();
            }
        });
    }
}
