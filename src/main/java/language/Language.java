package language;

/**
 * One language choice of the profile editor: its code (stored as profile_language) and the label
 * shown in the list.
 */
public class Language {
    public String code;
    public String name;

    public Language() {
    }

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
