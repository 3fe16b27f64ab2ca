/*
 * Parse model for Gift rows with a credit price and a file.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Gift")
public class Gift extends ParseObject {

    public static final int DEFAULT_VALUE = 0;

    public Gift() {

    }

    public int getCredits() {
       // The column is named Credits with a capital C; a missing value reads as 0.
       return getInt("Credits");
    }

    public ParseFile getFile() {
       try {
           // Blocking fetch when the data is not loaded yet. On failure the trace is printed and
           // null is returned, so callers must check for null.
           return (ParseFile)fetchIfNeeded().getParseFile("file");
       } catch (ParseException e) {
           e.printStackTrace();
       }
       return null;
    }

}
