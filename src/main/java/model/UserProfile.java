/*
 * Carries a user's profile values between Android components by flattening them into a Parcel and
 * rebuilding them from it. writeToParcel writes each String with writeString and each boxed number
 * or flag with writeValue. The Parcel constructor, reached through CREATOR, reads the values back
 * one for one in the same sequence. That sequence follows neither the field declaration order nor
 * a grouping by type, so the two lists must always change together. Because the numeric and
 * boolean fields are boxed, any of them may be null and comes back as null.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of profile values.
 */
public class UserProfile implements Parcelable {

    // --- Text fields ---
    public String username;
    public String photoUrl;
    public String aboutMe;
    public String occupation;
    public String education;
    public String religion;
    public String height;
    public String bodyType;
    public String ethnicity;
    public String city;
    public String country;
    public String zipCode;
    public String gender;
    public String lookingFor;
    public String relationshipStatus;
    public String languages;
    public String interests;

    // --- Long fields ---
    public Long birthdayMillis;
    public Long lastSeen;
    public Long lastVisit;

    // --- Boolean fields ---
    public Boolean verified;
    public Boolean premium;
    public Boolean online;

    // --- Integer fields ---
    public Integer age;
    public Integer weight;
    public Integer income;
    public Integer children;
    public Integer drinking;
    public Integer smoking;
    public Integer pets;
    public Integer viewCount;
    public Integer likeCount;
    public Integer matchCount;
    public Integer blockCount;
    public Integer visitCount;

    // --- Double fields ---
    public Double distance;

    // --- Float fields ---
    public Float rating;
    public Float popularity;

    /**
     * Leaves every field null, so callers set only the values they have.
     */
    public UserProfile() {
    }

    // =========================
    // Parcelable Implementation
    // =========================

    public UserProfile(Parcel in) {
        // Each read must mirror writeToParcel position for position. A Parcel carries no field
        // names, so reading one entry out of order shifts every later value and can make the casts
        // below throw ClassCastException.
        username = in.readString();
        // readValue returns null for an entry written from a null field, so a missing value stays
        // null instead of becoming 0.
        birthdayMillis = (Long) in.readValue(Long.class.getClassLoader());
        lastSeen = (Long) in.readValue(Long.class.getClassLoader());
        photoUrl = in.readString();
        aboutMe = in.readString();
        occupation = in.readString();
        education = in.readString();
        religion = in.readString();
        height = in.readString();
        bodyType = in.readString();
        ethnicity = in.readString();
        city = in.readString();
        country = in.readString();
        lastVisit = (Long) in.readValue(Long.class.getClassLoader());
        zipCode = in.readString();
        gender = in.readString();
        lookingFor = in.readString();
        verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        relationshipStatus = in.readString();
        languages = in.readString();
        interests = in.readString();
        age = (Integer) in.readValue(Integer.class.getClassLoader());
        weight = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Double) in.readValue(Double.class.getClassLoader());
        income = (Integer) in.readValue(Integer.class.getClassLoader());
        children = (Integer) in.readValue(Integer.class.getClassLoader());
        drinking = (Integer) in.readValue(Integer.class.getClassLoader());
        smoking = (Integer) in.readValue(Integer.class.getClassLoader());
        pets = (Integer) in.readValue(Integer.class.getClassLoader());
        viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        rating = (Float) in.readValue(Float.class.getClassLoader());
        likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        premium = (Boolean) in.readValue(Boolean.class.getClassLoader());
        matchCount = (Integer) in.readValue(Integer.class.getClassLoader());
        blockCount = (Integer) in.readValue(Integer.class.getClassLoader());
        popularity = (Float) in.readValue(Float.class.getClassLoader());
        visitCount = (Integer) in.readValue(Integer.class.getClassLoader());
        online = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The framework calls createFromParcel to rebuild one profile and newArray to allocate a typed
     * array when a list of profiles is unparcelled.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here defines the layout the Parcel constructor reads. Adding a new field at
        // the end of both methods leaves the positions of all existing entries unchanged. The
        // flags argument is not used.
        dest.writeString(username);
        // writeValue tags each entry with its type, so a null Long, Boolean, Integer, Double or
        // Float can be written and read back as null.
        dest.writeValue(birthdayMillis);
        dest.writeValue(lastSeen);
        dest.writeString(photoUrl);
        dest.writeString(aboutMe);
        dest.writeString(occupation);
        dest.writeString(education);
        dest.writeString(religion);
        dest.writeString(height);
        dest.writeString(bodyType);
        dest.writeString(ethnicity);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeValue(lastVisit);
        dest.writeString(zipCode);
        dest.writeString(gender);
        dest.writeString(lookingFor);
        dest.writeValue(verified);
        dest.writeString(relationshipStatus);
        dest.writeString(languages);
        dest.writeString(interests);
        dest.writeValue(age);
        dest.writeValue(weight);
        dest.writeValue(distance);
        dest.writeValue(income);
        dest.writeValue(children);
        dest.writeValue(drinking);
        dest.writeValue(smoking);
        dest.writeValue(pets);
        dest.writeValue(viewCount);
        dest.writeValue(rating);
        dest.writeValue(likeCount);
        dest.writeValue(premium);
        dest.writeValue(matchCount);
        dest.writeValue(blockCount);
        dest.writeValue(popularity);
        dest.writeValue(visitCount);
        dest.writeValue(online);
    }
}
