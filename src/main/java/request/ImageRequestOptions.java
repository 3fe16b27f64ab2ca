package request;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Passes itself as the type argument of BaseRequestOptions and adds no members.
 */
public final class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {
}
