/*
 * Drives the sync screen's circular bar title during the final animation and, on reaching 100,
 * switches the screen to its success state.
 */
package app.calbebex.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixdato.calbebex.utils.CircularProgressBar;

import in.calbebex.customer.R;

public class SyncProgressListener implements CircularProgressBar.ProgressListener {
    public final SyncApiCallback callback;
    public SyncProgressListener(SyncApiCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onProgress(int progress) {
        callback.activity.binding.centerProgress.setTitle(progress + "%");
        // Only an exact 100 shows success: the status turns green, the spinner and value text are
        // hidden and the finish button appears. Lower values only update the title, so 95 shows
        // "95%".
        if (progress == 100) {
            callback.activity.binding.statusText
                    .setText(R.string.string_sync_sync_success);
            callback.activity.binding.statusText.setTextColor(
                    ContextCompat.getColor(callback.activity.context, R.color.color_calbebex_green)
            );
            callback.activity.binding.statusText.setVisibility(View.VISIBLE);
            callback.activity.binding.progressBar.setVisibility(View.GONE);
            callback.activity.binding.valueText.setVisibility(View.GONE);
            callback.activity.binding.finishButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onComplete() {
    }
}
