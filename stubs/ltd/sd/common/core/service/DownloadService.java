// Replacement for the maker's config SDK download service: fetches the remote config JSON from the stored server_url
// and caches it for AdConfigUtil. The system property ads.config.host (e.g. http://127.0.0.1:8080) replaces the
// URL's scheme and host, since the stored URL names no host reachable here.
package ltd.sd.common.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import com.tencent.shadow.core.runtime.ShadowService;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import config.AdConfigUtil;

public class DownloadService extends ShadowService {
    public Thread worker;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        worker = new Thread(() -> {
            download(this);
            stopSelf(startId);
        });
        worker.start();
        return START_NOT_STICKY;
    }

    static void download(Context context) {
        SharedPreferences prefs = AdConfigUtil.getPreferences(context);
        try {
            Uri url = Uri.parse(prefs.getString("server_url", ""));
            String host = System.getProperty("ads.config.host");
            if (host != null) {
                url = Uri.parse(host + url.getEncodedPath());
            }
            url = url.buildUpon()
                    .appendQueryParameter("request_version", String.valueOf(prefs.getInt("request_version", 0)))
                    .appendQueryParameter("app_version_code", String.valueOf(prefs.getInt("app_version_code", 0)))
                    .appendQueryParameter("package", context.getPackageName()).build();
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != 200) {
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String json = body.toString("UTF-8");
            JSONObject config = new JSONObject(json);
            SharedPreferences.Editor editor = prefs.edit();
            if (config.has("update_interval")) {
                editor.putInt("update_interval", config.getInt("update_interval"));
            }
            if (config.has("updateinfoCode")) {
                editor.putString("updateinfoCode", config.get("updateinfoCode").toString());
            }
            editor.putLong("last_post_time", System.currentTimeMillis()).apply();
            AdConfigUtil.saveConfigJson(context, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
