/*
 * Parse subclass for the _User class, covering the signed-in account and the profiles shown to it.
 * Many getters replace a missing column with a fallback: an empty string for text, default numbers
 * for filters and ages, or null for dates. Some getters call fetchIfNeeded, which blocks on the
 * network when the object has no data; the others read only fields already loaded. Credits and
 * tokens change through increment, so the server applies the difference. getCurrent returns the
 * cached current user at once and loads its data in the background.
 */
package app.model;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.AppConfig;

@ParseClassName("_User")
public class User extends ParseUser {

    public User() {
    }

    public static ParseQuery<User> newQuery() {
        return ParseQuery.getQuery(User.class);
    }

    /**
     * Never returns null; a missing fbId reads as an empty string.
     */
    public String getFbId() {
        return getString("fbId") != null ? getString("fbId") : "";
    }

    public void setFbId(String fbId) {
        // Passing null removes the column instead of storing a null value.
        if (fbId == null) {
            remove("fbId");
        } else {
            put("fbId", fbId);
        }
    }

    public Date getCrushAdsDate() {
        return getDate("crush_ads_date") != null ? getDate("crush_ads_date") : null;
    }

    /**
     * The privacy flags are stored inverted: privacyShowDistance and privacyShowOnlineStatus hold
     * true when the user hides the item (the settings switches write !checked). A missing flag
     * reads as false, so the item is shown.
     */
    public boolean isDistanceShown() {
        return !getBoolean("privacyShowDistance");
    }

    public boolean isOnlineStatusShown() {
        return !getBoolean("privacyShowOnlineStatus");
    }

    public String getFirstName() {
        // Blocking fetch. A missing name and a failed fetch both give an empty string, so callers
        // cannot tell them apart.
        try {
            String mName = fetchIfNeeded().getString("first_name");
            return mName != null ? mName : "";
        } catch (ParseException e) {
            Log.v(AppConfig.TAG, e.toString());
            e.printStackTrace();
            return "";
        }
    }

    public String getDisplayName() {
        try {
            // Same rules as getFirstName, but reads the name column.
            String mName = fetchIfNeeded().getString("name");
            return mName != null ? mName : "";

        } catch (ParseException e) {
            Log.v(AppConfig.TAG, e.toString());
            e.printStackTrace();
            return "";
        }
    }

    public String getUserEmail() {
        // Fetch errors are swallowed without logging, and the result falls back to an empty
        // string.
        try {
            String mEmail = fetchIfNeeded().getString("email");
            return mEmail != null ? mEmail : "";
        } catch (ParseException e) {

        }
        return "";
    }

    public Date getBirthday() {
        // Null when no birthday is stored.
        return getDate("birthday");
    }

    public String getGender() {
        String mGender = getString("gender");
        // A missing gender reads as an empty string.
        return mGender != null ? mGender : "";
    }

    public void setHasPassword(boolean value) {
        put("has_password", value);
    }

    public ParseInstallation getInstallation() {
        try {
            // Fetches if needed, then reads the installation pointer. The result is null when the
            // pointer is unset or the fetch fails.
            return ((ParseInstallation) fetchIfNeeded().get("installation") != null) ? (ParseInstallation) get("installation") : null;
        } catch (ParseException e) {

        }
        return null;
    }

    public int getUid() {
        return getInt("uid");
    }

    public void setUid(int uid) {
        put("uid", uid);
    }

    /**
     * Returns the cached user immediately. The background fetch loads data only if none is loaded
     * yet, and that data arrives after this method returns.
     */
    public static User getCurrent() {
        // Null when nobody is signed in; the cast assumes User is the registered ParseUser
        // subclass.
        User user = (User) ParseUser.getCurrentUser();
        if(user != null) {
            user.fetchIfNeededInBackground();
        }
        return user;
    }

    public boolean isBlockedByAdmin() {
        // A true activationStatus is reported as blocked; a missing value reads as false.
        return getBoolean("activationStatus");
    }

    public String getLanguage() {
        // Defaults to es when no profile_language is stored.
        return (getString("profile_language")) != null ? getString("profile_language") : "es";
    }

    public void setHasGeopoint(boolean hasGeopoint) {
        put("hasGeopoint", hasGeopoint);
    }

    public ParseGeoPoint getGeoPoint() {
        return (ParseGeoPoint) get("geopoint");
    }

    public void setAudioCallStatus(boolean enabled) {
        put("voiceCallEnabled", enabled);
    }

    public void setVideoCallStatus(boolean enabled) {
        put("videoCallEnabled", enabled);
    }

    public String getHonestlyWant() {
        return (getString("profile_honestly_want")) != null ? getString("profile_honestly_want") : "";
    }

    public Date getLastOnline() {
        try {
            // Blocking fetch. On failure the error is logged and null is returned.
            return (Date) fetchIfNeeded().getDate("lastOnline");
        } catch (ParseException e) {
            Log.v(AppConfig.TAG, e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public void setPopularity(int popularity) {
        put("popularity", popularity);
    }

    public List<User> getBlockedUsers() {
        // Null when the column is missing.
        return getList("blockedUsers");
    }

    public int getTokens() {
        return getInt("tokens");
    }

    public String getBotyType() {
        return (getString("profile_boty_type")) != null ? getString("profile_boty_type") : "";
    }

    public String getKids() {
        return (getString("profile_kids")) != null ? getString("profile_kids") : "";
    }

    public String getLiving() {
        return (getString("profile_living")) != null ? getString("profile_living") : "";
    }

    public String getRelationship() {
        return (getString("profile_relationship")) != null ? getString("profile_relationship") : "";
    }

    public String getSexuality() {
        return (getString("profile_sexuality")) != null ? getString("profile_sexuality") : "";
    }

    public String getDrinking() {
        return (getString("profile_drinking")) != null ? getString("profile_drinking") : "";
    }

    public String getSmoking() {
        return (getString("profile_smoking")) != null ? getString("profile_smoking") : "";
    }

    public int getBodyHeight() {
        // 0 when no height is stored.
        return getInt("profile_body_height");
    }

    public String getAboutMe() {
        return (getString("aboutMe")) != null ? getString("aboutMe") : "";
    }

    public String getLocation() {
        return (getString("location")) != null ? getString("location") : "";
    }

    public int getDistanceFilter() {
        // A zero or negative value falls back to 1000. For example, a stored 0 gives 1000 and a
        // stored 50 gives 50.
        return getInt("distanceFilter") > 0 ? getInt("distanceFilter") : 1000;
    }

    public String getPrefGender() {
        // Defaults to both when unset.
        return (getString("prefGender")) != null ? getString("prefGender") : "both";
    }

    public void setPrefMinAge(int prefMinAge) {
        put("prefMinAge", prefMinAge);
    }

    public void setPrefMaxAge(int prefMaxAge) {
        put("prefMaxAge", prefMaxAge);
    }

    public boolean isPushDisabled() {
        // The inverse of pushLive. A missing pushLive reads as false, so push counts as disabled.
        return !getBoolean("pushLive");
    }

    public int getPrefMinAge() {
        // Values of 17 or below, including a missing 0, become 18. For example, a stored 25 gives
        // 25 and a stored 10 gives 18.
        return getInt("prefMinAge") > 17 ? getInt("prefMinAge") : 18;
    }

    public void setPrefLocationType(boolean locationType) {
        put("prefLocationType", locationType);
    }

    public boolean isLocationPrefType() {
        return getBoolean("prefLocationType");
    }

    public int getPrefMaxAge() {
        // Uses the same cutoff as the minimum, but falls back to 80. For example, a stored 0 or 17
        // gives 80 and a stored 40 gives 40.
        return getInt("prefMaxAge") > 17 ? getInt("prefMaxAge") : 80;
    }

    public void setAvatarPosition(int position) {
        put("avatar_position", position);
    }

    public int getAvatarPosition() {
        // Negative positions clamp to 0, and a missing value also reads as 0.
        return getInt("avatar_position") < 0 ? 0 : getInt("avatar_position");
    }

    public List<ParseFile> getPhotos() {
        // Starts from a new empty list, which is returned when photos is missing or empty;
        // otherwise the stored list is returned.
        List<ParseFile> photos = new ArrayList<>();
        if (getList("photos") != null) {
            if (getList("photos").size() > 0) {
                photos = getList("photos");
            }
        }
        return photos;
    }

    public int getPopularity() {
        return getInt("popularity");
    }

    public int getCredit() {
        return getInt("credit");
    }

    /**
     * A premium date strictly after now means premium is active. A date equal to or before now
     * counts as expired, and premium_lifetime then decides. For example, a date of tomorrow gives
     * true, and a date of yesterday without the lifetime flag gives false.
     */
    public boolean isPremium() {
        if (getDate("premium") != null) {
            Date storedPremium = getDate("premium");
            Calendar calendar;
            boolean expired = false;
            Date currentDate = Calendar.getInstance().getTime();
            calendar = Calendar.getInstance();
            calendar.setTime(storedPremium);
            Date premiumDate = calendar.getTime();
            if (premiumDate.compareTo(currentDate) < 0 || premiumDate.compareTo(currentDate) == 0) {
                expired = true;
            } else if (premiumDate.compareTo(currentDate) > 0) {
                expired = false;
            }
            if (!expired) {
                return true;
            }

        }
        return getBoolean("premium_lifetime");
    }

    public Date getPremiumDate() {
        return getDate("premium") != null ? getDate("premium") : null;
    }

    public Date getX3Popular() {
        return getDate("x3popular") != null ? getDate("x3popular") : null;
    }

    public Date getExtraShows() {
        return getDate("extraShows") != null ? getDate("extraShows") : null;
    }

    public Date getMoreVisits() {
        // Reads the column named getMoreVisits.
        return getDate("getMoreVisits") != null ? getDate("getMoreVisits") : null;
    }

    public Date getMoveToTop() {
        return getDate("moveToTop") != null ? getDate("moveToTop") : null;
    }

    public Date getShowOnline() {
        return getDate("showOnline") != null ? getDate("showOnline") : null;
    }

    public void removeCredits(int credits) {
        // Negates the amount, so removeCredits(5) adds -5 and a negative argument raises credit.
        // Nothing is stored until the user is saved.
        increment("credit", -credits);
    }

    public void addCredits(int credits) {
        increment("credit", credits);
    }

    public void removeTokens(int tokens) {
        // Works like removeCredits on the tokens column.
        increment("tokens", -tokens);
    }

}
