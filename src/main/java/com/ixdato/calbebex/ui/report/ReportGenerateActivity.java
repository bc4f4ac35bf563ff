/*
 * Lets the user pick a date range for a report and opens the report screen chosen by the caller's
 * report_index extra. onCreate defaults the range to the last 30 days and shows both dates in the
 * two inputs, and showDatePicker updates an input and its Calendar together. Submitting checks the
 * two Calendars, then passes the inputs' display text on as report_from_date and report_to_date.
 */
package com.ixdato.calbebex.ui.report;

import app.util.DateUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.AddAttributeBinding;

import in.calbebex.customer.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import locale.LocaleContextWrapper;

public class ReportGenerateActivity extends AppCompatActivity implements View.OnClickListener {
    public AddAttributeBinding binding;
    public Calendar fromDate, toDate;
    public int reportIndex;

    @Override
    public void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_generate);
        binding.toolbar.toolbarTitle.setText(R.string.string_title_generate_report);
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes at once, so reportIndex, fromDate and toDate are
        // only set on this path.
        if (extras != null) {
            reportIndex = extras.getInt("report_index");
            toDate = Calendar.getInstance();
            fromDate = Calendar.getInstance();
            // default range: the last 30 days
            fromDate.set(Calendar.DAY_OF_YEAR, toDate.get(Calendar.DAY_OF_YEAR) - 30);
            // Calendar months are zero-based, hence the +1 for the displayed month.
            binding.inputTwo.setText(DateUtils.toDisplayDate(toDate.get(Calendar.DAY_OF_MONTH), toDate.get(Calendar.MONTH) + 1, toDate.get(Calendar.YEAR)));
            binding.inputOne.setText(DateUtils.toDisplayDate(fromDate.get(Calendar.DAY_OF_MONTH), fromDate.get(Calendar.MONTH) + 1, fromDate.get(Calendar.YEAR)));
            binding.inputOne.setOnClickListener(this);
            binding.inputTwo.setOnClickListener(this);
            binding.submitButton.setOnClickListener(this);
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Every menu selection finishes the activity; the toolbar's up arrow is the one enabled
        // here.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
        int i = v.getId();
        if (i == R.id.report_generate_from_date_edit_text) {
            showDatePicker(v, true, fromDate);
        } else if (i == R.id.report_generate_to_date_edit_text) {
            showDatePicker(v, false, toDate);
        } else if (i == R.id.report_generate_button) {
            boolean valid = true;
            // before is strict, so equal instants fail. Both Calendars keep the time of day they
            // were created with, and fromDate was created after toDate, so picking the same day
            // for both shows the to-date error.
            if (fromDate.before(toDate)) {
                long difference = toDate.getTimeInMillis() - fromDate.getTimeInMillis();
                // TimeUnit.convert truncates, so a span of 365 days and some hours still passes
                // while 366 days fails.
                long days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                if (days > 365) {
                    binding.inputLabel.setText(R.string.string_error_report_generate_duration_between_year);
                    valid = false;
                }
            } else {
                binding.inputLabel.setText(R.string.string_error_report_generate_to_greater_than_from_date);
                valid = false;
            }
            if (valid) {
                // Clears any earlier error text once the range is accepted.
                binding.inputLabel.setText("");
                // 1001 opens OrderReportActivity and 1002 opens SalesReportActivity; any other
                // value passes validation and starts nothing.
                if (reportIndex == 1001) {
                    final Intent orderReportIntent = new Intent(ReportGenerateActivity.this, OrderReportActivity.class);
                    // The inputs' display text is sent, not the Calendars; SalesReportActivity
                    // converts it with DateUtils.toFromDate and toToDate.
                    orderReportIntent.putExtra("report_from_date", binding.inputOne.getText().toString());
                    orderReportIntent.putExtra("report_to_date", binding.inputTwo.getText().toString());
                    startActivity(orderReportIntent);
                } else if (reportIndex == 1002) {
                    final Intent salesReportIntent = new Intent(ReportGenerateActivity.this, SalesReportActivity.class);
                    salesReportIntent.putExtra("report_from_date", binding.inputOne.getText().toString());
                    salesReportIntent.putExtra("report_to_date", binding.inputTwo.getText().toString());
                    startActivity(salesReportIntent);
                }
            }
        }
    }

    /**
     * Opens a date dialog seeded from calendar; on confirm it writes the chosen date to the tapped
     * input and to fromDate or toDate as isFromDate says. The picker's month is zero-based like
     * Calendar's, so it goes to set unchanged and gets +1 only for display, and set keeps the
     * existing time of day.
     */
    public final void showDatePicker(final View view, final boolean isFromDate, final Calendar calendar) {
        final EditText dateView = (EditText) view;
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                dateView.setText(DateUtils.toDisplayDate(day, month + 1, year));
                if (isFromDate) {
                    fromDate.set(year, month, day);
                } else {
                    toDate.set(year, month, day);
                }
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this, 0, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }
}
