/*
 * Parse subclass bound to the Report class; it declares only a constant and an empty constructor.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Report")
public class Report extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    public Report(){}

}
