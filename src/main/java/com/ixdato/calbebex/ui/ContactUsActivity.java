/*
 * Reads the company row through the content provider once, in onCreate, and copies its contact
 * fields into the bound views. The toolbar's up arrow closes the screen.
 */
package com.ixdato.calbebex.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import app.databinding.CompanyInfoBinding;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import base.BaseActivity;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

/**
 * Shows how to reach the distributor: the name, address, phone, email and website of the company
 * row the first sync stored. Before that sync the fields stay empty.
 */
public class ContactUsActivity extends BaseActivity {

    public CompanyInfoBinding binding;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping happens here because attachBaseContext runs before onCreate, so the layout
        // inflates with the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        binding.toolbarBinding.toolbarTitle.setText("Contact us");
        setSupportActionBar(binding.toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.companyLogo.setImageResource(R.mipmap.ic_launcher);

        // Only the first row is read, and the projection order fixes the indexes 0 to 4 used
        // below.
        Cursor cursor = getContentResolver().query(CALBEBEXContentProvider.companyUri,
                new String[]{"name", "address", "contact_no", "email", "website"}, null, null, null);
        // A null cursor or an empty table leaves every field as the layout set it.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                binding.companyName.setText(cursor.getString(0));
                binding.companyAddress.setText(cursor.getString(1));
                binding.companyPhone.setText(cursor.getString(2));
                binding.companyEmail.setText(cursor.getString(3));
                binding.website.setText(cursor.getString(4));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen rather than starting a parent one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
