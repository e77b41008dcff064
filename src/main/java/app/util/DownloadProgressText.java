package app.util;

import android.content.Context;

import com.msstudy.guru.R;

/** The download rows' texts: the time left of a download and its speed. */
public final class DownloadProgressText {
    private DownloadProgressText() {
    }

    /** "1 h 5 min left", "3 min 20 s left" or "12 s left" for a time left in milliseconds. */
    public static String timeLeft(Context context, long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        if (hours > 0) return context.getString(R.string.download_eta_hours, hours, minutes);
        if (minutes > 0) return context.getString(R.string.download_eta_minutes, minutes, seconds % 60);
        return context.getString(R.string.download_eta_seconds, seconds);
    }

    /** "1.5 MB/s", "300.0 KB/s" or "512 B/s" for a speed in bytes per second. */
    public static String speed(Context context, long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) return context.getString(R.string.download_speed_mb, bytesPerSecond / (1024.0 * 1024.0));
        if (bytesPerSecond >= 1024) return context.getString(R.string.download_speed_kb, bytesPerSecond / 1024.0);
        return context.getString(R.string.download_speed_b, bytesPerSecond);
    }
}
