/*
 * Parse subclass bound to the AutoMessages class; it has no accessors, and its listener interface
 * declares no methods.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("AutoMessages")
public class AutoMessages extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    public interface AutoMessageListener{
    }
}
