package app.data;

/**
 * A place suggestion of the manual location search: its Places id and the full text shown for it.
 */
public class PlaceInfo {
    public String placeId;
    public String fullText;

    public PlaceInfo() {
    }
}
