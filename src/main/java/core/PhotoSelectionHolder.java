package core;

/** Stand-in for the headless in-app messaging object that app.di.DependencyFactory hands to app.di.AppComponent; no member is called. */
public class PhotoSelectionHolder {
}
