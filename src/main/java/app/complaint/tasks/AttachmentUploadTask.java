/*
 * Saves the attachments of a newly stored complaint and then reports the result on the UI thread.
 * When the complaint id is stored, each valid attachment URI is copied into the complaint
 * attachment directory under a generated name and recorded as a row through the content provider.
 * After that, an activity entry and the form's attributes are saved. In both branches, a
 * ComplaintToastTask and then a DialogDismissTask are passed to runOnUiThread, in that order.
 */
package app.complaint.tasks;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.net.Uri;

import app.util.DateUtils;

import app.alerts.AppUtils;
import app.salesreturn.ActivityLogFragment;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;
import com.ixdato.calbebex.utils.FileCopier;

import app.storage.StorageUtils;
import validation.UriValidator;
import app.document.UriInfo;
import app.dialogs.DialogDismissTask;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

public final class AttachmentUploadTask implements Runnable {
  public final AddComplaintActivity activity;
  public final long complaintId;
  public final ProgressDialog progressDialog;

  public AttachmentUploadTask(AddComplaintActivity activity, long complaintId, ProgressDialog progressDialog) {
    this.activity = activity;
    this.complaintId = complaintId;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    Runnable uiTask = null;
    AddComplaintActivity p = activity;
    long l = complaintId;
    ProgressDialog d = progressDialog;
    int n = AddComplaintActivity.NO_COMPLAINT_TYPE;
    // -1 marks a complaint that was not stored
    if (l != -1) {
      Iterator<Uri> i = p.attachments.iterator();
      while (i.hasNext()) {
        Uri inputUri = i.next();
        UriInfo uriDetails = UriInfo.from(p, inputUri);
        // URIs that fail validation are skipped with no copy and no row, and the loop moves on to
        // the next one.
        if (UriValidator.isValid(p, inputUri)) {
          String attachmentName = "";
          if (uriDetails.getName() != null) {
            attachmentName = uriDetails.getName();
          }
          String extension = AppUtils.getFileExtension(attachmentName);
          Date now = new Date();
          long tt = now.getTime();
          long pos = Math.abs(new Random().nextInt());
          // The timestamp and the random value are both numbers, so they are summed before the dot
          // is appended: 1000 and 5 give "1005." followed by the extension.
          String originalName = tt + pos + "." + extension;
          File oFile = new File(StorageUtils.getDirectoryPath(p.context, "Complaint Attachment") + originalName);
          if (AppUtils.isImageExtension(extension)) {
            FileCopier.copyImage(p, inputUri, oFile);
          } else {
            FileCopier.copyFile(p, inputUri, oFile);
          }

          // The row keeps the path of the local copy written above in "_url" and leaves "url"
          // null.
          ContentValues cv = new ContentValues();
          cv.put("_complaint_id", l);
          cv.put("date", DateUtils.getCurrentDateTime());
          cv.put("name", attachmentName);
          cv.putNull("url");
          cv.put("_url", StorageUtils.getDirectoryPath(p.context,
            "Complaint Attachment") + originalName);
          cv.putNull("type");
          cv.put("status", 0);
          p.getContentResolver().insert(CALBEBEXContentProvider.complaintAttachmentUri, cv);
        }
      }
      ActivityLogFragment.insertActivity(p.context, "complaint", 0L, l, Long.parseLong(p.accountId), 0L, "account", "Complaint :module_name generated.", null
      );
      p.attributeFragment.saveAttributes(0L, l, false);
      // Mode 0 makes the toast task post "complaint_added", request a sync when online and finish
      // the activity, while mode 1 only shows the error toast.
      uiTask = new ComplaintToastTask(p, 0);
    } else {
      uiTask = new ComplaintToastTask(p, 1);
    }
    p.runOnUiThread(uiTask);
    p.runOnUiThread(new DialogDismissTask(p, d));
  }
}
