package data;

/**
 * One country of the phone-login country list: display name, ISO code and dial code.
 */
public class CountryItem {

    public String name;
    public String isoCode;
    public String dialCode;

    public CountryItem(String name, String isoCode, String dialCode) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialCode = dialCode;
    }
}
