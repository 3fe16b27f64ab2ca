// Minimal stand-in for a library type of the shrunk build (Firebase Remote Config), named as the library branch of
// app.tasks2.MatchedCallback names it; only the members that branch uses. The library is not part of this build.
package remoteconfig;

public class RemoteConfig {
    public interface AbtHelper {
        void replaceAllExperiments(java.util.List<java.util.Map<String, String>> experiments) throws abt.ExperimentException;
    }

    public configstore.ConfigCache fetchedConfigs;
    public AbtHelper abtHelper;

    public static java.util.List<java.util.Map<String, String>> toExperimentMaps(org.json.JSONArray experiments) throws org.json.JSONException {
        java.util.List<java.util.Map<String, String>> list = new java.util.ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            org.json.JSONObject experiment = experiments.getJSONObject(i);
            java.util.Map<String, String> map = new java.util.HashMap<>();
            java.util.Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
