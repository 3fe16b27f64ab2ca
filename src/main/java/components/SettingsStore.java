package components;

/** Stand-in for the in-app message display's binding-wrapper factory that app.di.DependencyFactory hands to app.di.AppComponent; no member is called. */
public class SettingsStore {
}
