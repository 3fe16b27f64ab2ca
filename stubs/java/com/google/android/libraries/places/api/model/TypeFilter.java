// Stand-in for the Places SDK's TypeFilter (the kinds of place an autocomplete search returns).
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES
}
