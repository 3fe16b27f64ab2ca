/*
 * Holds one shared country list that can find a country's index by its ISO code, ignoring case.
 */
package app.click;

import data.CountryItem;

import java.util.ArrayList;

/**
 * util class for countries
 */
public class Countries {

    /**
     * Static, so it is shared by every user of this class; it is null until something assigns it.
     */
    public static CountryList countryList;

    public static class CountryList extends ArrayList<CountryItem> {

        @SuppressWarnings("ALL")
        public int indexOfCode(String code) {
            for (int i = 0; i < this.size(); i++) {
                if (this.get(i).isoCode.toUpperCase().equals(code.toUpperCase())) {
                    return i;
                }
            }
            return -1;
        }
    }

}
