/*
 * ConfigCallback that stores a key, a value and an AutoMessageListener; when the config fetch
 * completes, successfully or not, done takes no action.
 */
package app.model;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

public final class ConfigCallbackAdapter
  implements ConfigCallback {

  public ConfigCallbackAdapter(
    String key, String value,
    AutoMessages.AutoMessageListener listener) {

    this.key = key;

    this.value = value;

    this.listener = listener;
  }

  @Override
  public void done(ParseConfig config, ParseException error) {
  }

  public final String key;

  public final String value;

  public final AutoMessages.AutoMessageListener listener;
}
