/*
 * Abstract read-only view of one poll outcome: timing, status, message, error details, items and
 * platform.
 */
package poll;

import java.util.List;

public abstract class PollResult {
  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract Integer getStatusCode();

  public abstract String getMessage();

  public abstract PollError getErrorInfo();

  public abstract List<PollItem> getItems();

  public abstract PhotoSelectionHolder getPlatform();
}
