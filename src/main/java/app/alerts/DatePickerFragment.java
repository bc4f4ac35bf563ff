/*
 * Builds a DatePickerDialog on the hosting activity from the fragment's arguments. dateSetListener
 * is handed straight to the dialog.
 */
package app.alerts;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker dialog that opens on the "year", "month" (0 to 11) and "day" arguments, today
 * when they are missing, and hands the chosen date to dateSetListener.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Public and not set here, so it must be assigned before the dialog is created; the dialog
     * takes whatever value it holds then.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        // Missing arguments are replaced by an empty bundle so every key falls back on its own.
        // For example, a bundle with only "year" opens on that year with today's month and day.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        return new DatePickerDialog(requireActivity(), dateSetListener,
                args.getInt("year", today.get(Calendar.YEAR)),
                args.getInt("month", today.get(Calendar.MONTH)),
                args.getInt("day", today.get(Calendar.DAY_OF_MONTH)));
    }
}
