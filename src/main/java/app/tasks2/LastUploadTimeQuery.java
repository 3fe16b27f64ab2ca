/*
 * Reads last_metrics_upload_ms from the first row of global_log_event_state. The cursor and the
 * constructor's millisecond value go to UploadStateReader via EventStore.useCursor, and the result
 * is returned as GlobalMetricsState.
 */
package app.tasks2;

import android.database.sqlite.SQLiteDatabase;

import metrics.GlobalMetricsState;

public final class LastUploadTimeQuery implements EventStore.DbFunction {

  public final long lastUploadMillis;

  public LastUploadTimeQuery(long lastUploadMillis) {
    this.lastUploadMillis = lastUploadMillis;
  }

  @Override
  public final Object apply(Object o) {
    long lastUploadMillis = this.lastUploadMillis;
    return (GlobalMetricsState) EventStore.useCursor(((SQLiteDatabase) o)
            .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
            new UploadStateReader(lastUploadMillis));
  }
}
