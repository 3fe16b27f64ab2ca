/*
 * A FrameLayout that records whether a scale type or media content was set. Each setter raises its
 * flag and, when its holder is attached, requires that holder's target to be non-null.
 */
package media;

import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Objects;

import content.ContentSource;

import helper.MatchHelper;

public class MediaView extends FrameLayout {

  public boolean hasScaleType;
  public boolean hasMediaContent;

  /**
   * Either holder may be null; the setters check before reading its target.
   */
  public MatchHelper scaleTypeHolder;
  public CallbackAdapter mediaContentHolder;

  protected MediaView() {
    super(null);
  }

  /** Records that a {@link ImageView.ScaleType ScaleType} was set. */
  public void setImageScaleType(ImageView.ScaleType scaleType) {
    // The flag is set before the holder check, so it is recorded even with no holder attached.
    this.hasScaleType = true;
    if (scaleTypeHolder != null) {
      MediaViewContainer viewContainer = (MediaViewContainer) scaleTypeHolder.target;
      Objects.requireNonNull(viewContainer);
    }
  }

  /**
   * Records that {@link ContentSource media content} was set.
   */
  public void setMediaContent(ContentSource content) {
    this.hasMediaContent = true;
    if (mediaContentHolder != null) {
      MediaViewContainer viewContainer = (MediaViewContainer) mediaContentHolder.target;
      Objects.requireNonNull(viewContainer);
    }
  }
}
