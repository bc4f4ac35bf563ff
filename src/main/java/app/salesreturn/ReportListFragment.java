/*
 * Shows the report names from the array_reports string resource as a fixed vertical list handled
 * by ReportListAdapter.
 */
package app.salesreturn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.BindingInflater;
import app.adapter.ReportListAdapter;

import app.databinding.RecyclerBase;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ReportListFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is inflated with the container as parent but not attached; the fragment
        // returns its root view.
        final RecyclerBase binding = BindingInflater.inflateBinding(container, R.layout.fragment_report_list, container, false);


        Context context = getActivity();

        // The resource array is copied into an ArrayList for the adapter, and its order is the
        // display order.
        ArrayList<String> reports = new ArrayList<>(Arrays.asList(context.getResources()
                .getStringArray(R.array.array_reports)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        ReportListAdapter adapter = new ReportListAdapter(context, reports);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }
}
