/*
 * Receives the end of a resource load: either the loaded Resource with its DataSource, or a
 * GlideException.
 */
package request;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

public interface ResourceCallback {

  void onResourceReady(Resource<?> resource, DataSource dataSource);

  void onLoadFailed(GlideException e);
}
