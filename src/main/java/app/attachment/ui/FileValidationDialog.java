/*
 * Shows picked attachment URIs in a non-cancelable dialog fragment, in one of two modes. In select
 * mode it lists every URI for choosing; otherwise it lists only the invalid ones. newInstance
 * packs both URI lists and the mode into arguments, and onCreate reads them back. onAttach stores
 * the context, onCreateView builds the adapter and title, and onStart sizes the window and list.
 * The selection limit comes from the validator settings reached through ServiceLocator, and
 * updateTitle shows counts against it.
 */
package app.attachment.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import adapters.AttachmentAdapter;
import app.calbebex.callbacks.MultiClickListener;
import app.databinding.FileValidationDialogBinding;
import attachments.AttachmentValidator;
import locator.ServiceLocator;

import in.calbebex.customer.R;

import java.util.ArrayList;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileValidationDialog extends DialogFragment implements AttachmentAdapter.AttachmentAdapterListener {
    public FileValidationDialogBinding binding;
    public Context context;
    public ArrayList<Uri> validUris;
    public ArrayList<Uri> invalidUris;
    public boolean shouldSelect = false;
    public AttachmentAdapter adapter;
    /*Limit of the number of attachments that a user can select;*/
    public int selectionLimit;

    /**
     * The lists and flag go into the arguments Bundle, which is restored when the fragment is
     * re-created. Plain fields set here would be lost at that point.
     */
    public static FileValidationDialog newInstance(ArrayList<Uri> validUris, ArrayList<Uri> invalidUris, boolean shouldSelect) {
        FileValidationDialog fileValidationDialog = new FileValidationDialog();
        Bundle args = new Bundle();
        args.putBoolean("should_select", shouldSelect);
        args.putParcelableArrayList("valid_uris", validUris);
        args.putParcelableArrayList("invalid_uris", invalidUris);
        fileValidationDialog.setArguments(args);
        return fileValidationDialog;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_file_validation, container, false);
        selectionLimit = ServiceLocator.getInstance().container.validator.settings.maxCount;

        // In select mode the adapter gets the valid URIs first, then the invalid ones, with the
        // true flag. The title is first drawn with the limit itself as the count, so a limit of 5
        // shows Select Attachments (5/5).
        if (shouldSelect) {
            ArrayList<Uri> urisList = new ArrayList<>();
            urisList.addAll(validUris);
            urisList.addAll(invalidUris);
            adapter = new AttachmentAdapter(context, urisList, true);
            updateTitle(selectionLimit);
        } else {
            // In report mode only the invalid URIs are listed, with the false flag, under a fixed
            // string title.
            adapter = new AttachmentAdapter(context, invalidUris, false);
            binding.toolBar.setTitle(R.string.file_validation_dialog_title);
        }

        // The adapter calls back into this fragment through AttachmentAdapterListener.
        adapter.listener = this;

        DividerItemDecoration itemDecorator = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(itemDecorator);
        binding.recyclerView.setAdapter(adapter);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // okay button is the way out.
        setCancelable(false);

        binding.btnOkay.setOnClickListener(new MultiClickListener(this));

        return binding.getRoot();
    }

    /**
     * Numbers are formatted with the default locale. For example, 3 items with a limit of 10 give
     * Select Attachments (3/10), and with a limit of -1 they give Select Attachments (3).
     */
    public void updateTitle(int attachmentsCount) {
        // A limit of -1 means the selection is not limited
        if (selectionLimit == -1) {
            binding.toolBar.setTitle(String.format(Locale.getDefault(), "Select Attachments (%d)", attachmentsCount));
        } else {
            binding.toolBar.setTitle(String.format(Locale.getDefault(), "Select Attachments (%d/%d)", attachmentsCount, selectionLimit));
        }
    }

    @Override
    public void show(@NotNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size check counts valid and invalid URIs in both modes. Above six in total, the
        // window fills the screen height. At six or fewer, it wraps its content, and the list
        // height is fixed by a dimension ratio.
        int validUrisSize = validUris.size();
        int totalUrisSize = invalidUris.size() + validUrisSize;
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                totalUrisSize > 6 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT);

        if (totalUrisSize <= 6) {
            float itemAspectRatio = 0;
            // In report mode only the invalid URIs add to the ratio, matching what the adapter
            // shows.
            ArrayList<Uri> uris = new ArrayList<>(invalidUris);
            if (shouldSelect) {
                uris.addAll(validUris);
            }
            AttachmentValidator validator = ServiceLocator.getInstance().container.validator;
            for (Uri uri : uris) {
                // Each listed URI adds 0.176 if the validator accepts it and 0.223 if it rejects
                // it. For example, two valid URIs and one invalid URI in select mode sum to about
                // 0.575, so the list's ratio becomes 1:0.575.
                itemAspectRatio += validator.validate(uri).isValid() ? 0.176f : 0.223f;
            }
            ConstraintSet constraintSet = new ConstraintSet();
            // The set is cloned from the current root layout, so only the list's ratio changes
            // when it is applied back.
            constraintSet.clone(binding.rootLayout);
            constraintSet.getConstraint(binding.recyclerView.getId()).layout.dimensionRatio = "1:" + itemAspectRatio;
            constraintSet.applyTo(binding.rootLayout);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // Instances are expected to come from newInstance. Without arguments, the URI lists stay
        // null and are dereferenced in onCreateView and onStart.
        if (arguments != null) {
            validUris = arguments.getParcelableArrayList("valid_uris");
            invalidUris = arguments.getParcelableArrayList("invalid_uris");
            shouldSelect = arguments.getBoolean("should_select");
        }
    }
}
