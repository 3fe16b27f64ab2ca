package request;

import load.MatchedCallback;
import source.DataOrigin;
import target.MatchHelper;

/**
 * Notified when a load either fails or yields a resource for a target.
 */
public interface RequestListener<R> {

    boolean onLoadFailed(MatchedCallback e, Object model, MatchHelper<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, MatchHelper<R> target, DataOrigin dataSource,
                            boolean isFirstResource);
}
