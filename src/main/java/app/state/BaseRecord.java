package app.state;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Base class for serializable state records.
 */
public abstract class BaseRecord implements Serializable {

    /**
     * Static, so one value is shared by every record; starts null.
     */
    public static Integer cachedHeight = null;

    public BaseRecord() {
        new TreeMap<>();
    }
}
