package app.flow;

/** Stand-in for the library callback that app.proto.ResultCache hands to a cached task. */
public interface Callback {
}
