/*
 * Background task that sends one HTTP request to a URL and reports the outcome to a Handler. run
 * adds User-Agent and language headers, gets a request from Network.requestFactory and executes
 * it. On status 200 it posts the UTF-8 body and then the URL; on any other outcome it posts the
 * exception. Whatever happens inside the try, the task then removes itself from
 * WorkerTasks.manager's task list and starts the next task.
 */
package account.session;

import app.component.AppInfo;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestTask extends WorkerTask {

    public Handler handler;
    public String url;
    public Map headers;
    public String appVersion;
    public String deviceModel;
    public AppInfo appInfo;

    public final void addHeaders() {
        // The agent is built from the app name, app version, device model and appVersion; for
        // example "Shop", "2.1", "M1" and "3" give "Shop/2.1/M1/3/Android".
        headers.put("User-Agent",String.format(
                "%s/%s/%s/%s/Android", appInfo.name, appInfo.version, deviceModel, appVersion));
        headers.put("Accept-Language","en-us");

    }

    @Override
    public void run() {

        if (handler == null)
            return;

        try {

            addHeaders();
            HttpRequest request = (HttpRequest) Network.requestFactory.newRequest();

            request.uri = Uri.parse(url);
            request.headers = headers;
            int response = request.execute();
            // Any status other than 200 is turned into an exception, so the catch below reports it
            // with message code 21.
            if (response == 200) {
                String jsonResponse = new String(request.responseBody,"UTF-8");
                handler.sendMessage(Message.obtain(
                        handler, 22, jsonResponse));
                handler.sendMessage(Message.obtain(handler, 20, url));
                // formatted and read without further use
                String.format("%s/%s/%s/%s/Android", appInfo.name, appInfo.version, deviceModel, appVersion);
                boolean loggingEnabled = LogSettings.enabled;
            } else {
                // fail and report error
                throw new Exception("Network Connection Error with wrong http code: " + response);
            }
        } catch (Exception e) {
            handler.sendMessage(Message.obtain(handler, 21, e));
        } finally {
            // Runs after both success and failure, so the task queue keeps moving.
            WorkerTaskManager manager = WorkerTasks.manager;
            manager.tasks.remove(this);
            manager.runNext();
        }
    }

    public HttpRequestTask(
            String url,
            String appVersion,
            String deviceModel,
            AppInfo appInfo,
            Handler handler) {
        this.handler = handler;
        this.url = url;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.appInfo = appInfo;
        headers = new HashMap();

    }
}
