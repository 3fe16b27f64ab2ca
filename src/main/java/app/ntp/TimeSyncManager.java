package app.ntp;

import android.os.Handler;
import android.os.Looper;

/** Keeps the outcome of an NtpSyncThread run, which posts it as a SyncResult to the main thread. */
public class TimeSyncManager {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean synced;
    public long ntpTime;

    public class SyncResult implements Runnable {
        public final boolean success;
        public final long time;

        public SyncResult(boolean success, long time) {
            this.success = success;
            this.time = time;
        }

        @Override
        public void run() {
            synced = success;
            ntpTime = time;
        }
    }
}
