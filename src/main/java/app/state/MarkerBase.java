package app.state;

import java.io.Serializable;

/**
 * Base class for serializable markers.
 */
public abstract class MarkerBase implements Serializable {
}
