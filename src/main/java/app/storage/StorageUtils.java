/*
 * Static helpers that read the package version and build attachment folder paths.
 */
package app.storage;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The app's version, and the folders its downloaded and attached files are kept in.
 */
public class StorageUtils {

    /**
     * The version name the requests report, e.g. "1.3.4", or "" when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 requests the basic PackageInfo, which already carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The path of the named folder in the app's own files, created when missing. It ends with a
     * separator, so a file name can be appended directly.
     */
    public static String getDirectoryPath(Context context, String folderName) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // For a folder named docs this returns the absolute path ending in docs followed by the
        // separator.
        return folder.getAbsolutePath() + File.separator;
    }
}
