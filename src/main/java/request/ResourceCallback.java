package request;

import load.ChatsCallback;
import load.MatchedCallback;
import source.DataOrigin;

/**
 * Receives either a ready resource with its data origin or a load failure.
 */
public interface ResourceCallback {

  void onResourceReady(ChatsCallback<?> resource, DataOrigin dataSource);

  void onLoadFailed(MatchedCallback e);
}
