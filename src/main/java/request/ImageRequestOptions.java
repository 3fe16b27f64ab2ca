package request;

/**
 * Passes itself as the type argument of BaseImageRequestOptions and adds no members.
 */
public final class ImageRequestOptions extends BaseImageRequestOptions<ImageRequestOptions> {
}
