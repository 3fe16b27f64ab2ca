/*
 * Immutable media settings copied field by field from a Builder whose public fields hold the
 * defaults: no auth, zero attempts, no caching, orientation 1, unmuted.
 */
package media;

import content.ContentOptions;

public final class MediaOptions {
  public final boolean requireAuth;
  public final int maxAttempts;
  public final boolean allowCache;
  public final int orientation;
  public final ContentOptions customOptions;
  public final boolean startMuted;

  /**
   * Copies values once, so later builder changes don't affect this instance.
   */
  public MediaOptions(Builder builder) {
    requireAuth = builder.requireAuthValue;
    maxAttempts = builder.maxAttemptsValue;
    allowCache = builder.allowCacheValue;
    orientation = builder.orientationValue;
    customOptions = builder.customOptionsValue;
    startMuted = builder.startMutedValue;
  }

  /** Builder for configuring {@link MediaOptions}. */
  public static final class Builder {
    public boolean requireAuthValue = false;
    public int maxAttemptsValue = 0;
    public boolean allowCacheValue = false;
    public int orientationValue = 1;
    /**
     * Stays null unless a caller assigns it.
     */
    public ContentOptions customOptionsValue;
    public boolean startMutedValue = false;
  }
}
