/*
 * Shows a splash screen with a letter-spaced title and a tag line, queries the provider's tables
 * URI and closes the cursor. After one second it runs SplashNavigationRunnable with this activity
 * to move on.
 */
package com.ixdato.calbebex.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractLetterSpacingBinding;
import app.calbebex.callbacks.SplashNavigationRunnable;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

public class SplashScreenActivity extends AppCompatActivity {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractLetterSpacingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        context = getApplicationContext();
        binding.titleView.setLetterSpacing(1.5f);
        binding.subtitleView.setTagLine('B');

        Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.tablesUri, new String[]{"min_id"}, "min_id=1", null, null);
        if (cursor != null) {
            cursor.close();
        }

        // The runnable runs once, 1000 ms after this post, on the current thread's looper.
        new Handler().postDelayed(new SplashNavigationRunnable(this), 1000L);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleContextWrapper before attaching it, so this screen's
        // resources resolve through the wrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
