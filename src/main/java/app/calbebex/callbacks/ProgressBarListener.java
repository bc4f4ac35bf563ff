/*
 * Mirrors a circular progress bar's value into its title text; the start and completion events are
 * ignored.
 */
package app.calbebex.callbacks;

import com.ixdato.calbebex.ui.SyncActivity;
import com.ixdato.calbebex.utils.CircularProgressBar;

public class ProgressBarListener implements CircularProgressBar.ProgressListener {
    public final CircularProgressBar progressBar;
    public ProgressBarListener(SyncActivity activity, CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onProgress(int progress) {
        // A progress of 45 sets the title to "45%".
        progressBar.setTitle(progress + "%");
    }
    @Override
    public void onComplete() {
    }
}
