/*
 * Parse model for the Calls class, exposing a duration string and accepted and voice-call flags.
 */
package app.model;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;

@ParseClassName("Calls")
public class Call extends ParseObject {

    public Call() {
        super();
    }

    public String getDuration() {
        return getString("duration");
    }

    public boolean isAccepted() {
        try {
            // fetchIfNeeded blocks on a network fetch when the object has no data yet. A failed
            // fetch is printed and read as not accepted.
            return fetchIfNeeded().getBoolean("accepted");
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isVoiceCall() {
        return getBoolean("isVoiceCall");
    }

}
