/*
 * Handles a date chosen in the complaint form's picker. It writes the date into the shared
 * calendar, shows it in the field as day-month-year, and stores a server-format date-time string
 * in the activity's complaintDate.
 */
package app.complaint.tasks;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.util.DateUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class ComplaintDateListener implements
    DatePickerDialog.OnDateSetListener {
  public final AddComplaintActivity activity;
  public final Calendar calendar;
  public final View field;

  public ComplaintDateListener(AddComplaintActivity activity, Calendar calendar, View field) {
    this.activity = activity;
    this.calendar = calendar;
    this.field = field;
  }

  @Override
  public final void onDateSet(DatePicker view, int y, int m, int d) {
    AddComplaintActivity p = activity;
    Calendar c = calendar;
    View f = field;
    int n = AddComplaintActivity.NO_COMPLAINT_TYPE;
    Objects.requireNonNull(p);

    // Only the year, month and day are set, so the calendar keeps its earlier time of day, and the
    // formatted string below includes that time.
    c.set(Calendar.YEAR, y);
    c.set(Calendar.MONTH, m);
    c.set(Calendar.DATE, d);

    // The picker's month is zero-based
    ((TextInputEditText) f).setText(d + "-" + (m + 1) + "-" + y);

    String complaintDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(c.getTime());
    // The string is first formatted with the default locale, then handed to
    // DateUtils.toServerDateTime for conversion.
    p.complaintDate = DateUtils.toServerDateTime(complaintDateTime);
  }
}
