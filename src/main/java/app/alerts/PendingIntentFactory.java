/*
 * Creates activity PendingIntents from the caller's flags, adding FLAG_IMMUTABLE on API 23 and
 * later.
 */
package app.alerts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class PendingIntentFactory {

  @NotNull
  public static final PendingIntent createActivityPendingIntent(
      @NotNull Context context,
      int requestCode,
      @NotNull Intent intent,
      int flags
  ) {
    Intrinsics.checkNotNullParameter(context, "context");
    int resolvedFlags = flags;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // From API 31 a mutability flag is required, and FLAG_IMMUTABLE stops holders of the
      // PendingIntent from filling in its intent.
      resolvedFlags |= PendingIntent.FLAG_IMMUTABLE;
    }

    PendingIntent pendingIntent = PendingIntent.getActivity(
        context,
        requestCode,
        intent,
        resolvedFlags
    );
    Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(\n           \u2026lags else flags\n        )");
    return pendingIntent;
  }
}
