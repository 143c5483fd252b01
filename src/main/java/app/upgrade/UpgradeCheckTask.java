/*
 * Builds and sends the upgrade check request, then parses its JSON reply into a CheckResult.
 * execute needs the task to be an UpgradeCheckRequest, assembles a query URL from device and app
 * parameters plus an Origin-Flag header, and queues it with this task as the callback. onSuccess
 * reads code, msg and the optional data block, marks an upgrade when the offered flag exceeds the
 * installed version code, and records the outcome in settings and preferences. Both outcomes end
 * by posting a CheckFinishTask to the main looper.
 */
package app.upgrade;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import common.LifecycleScopes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONObject;

import app.fragment.compat.Attachment;
import network.DefaultingRequestQueue;
import network.Request;
import network.RequestOptions;
import network.ResponseCallback;
import upgrade.CheckFinishTask;
import upgrade.Task;
import upgrade.UpgradeManager;

import util.AppInfo2;
import util.DeviceId;
import settings.SettingsWriter;
import util.TwUtilDetector;

public abstract class UpgradeCheckTask extends Task implements ResponseCallback {
    @Override
    public void onSuccess(Object o) {
        // The queue must deliver the body as a String; this cast sits outside the try block.
        String json = (String) o;
        CheckResult r = new CheckResult(true, null);

        try {
            JSONObject jo = new JSONObject(json);
            Attachment response = new Attachment(2);
            response.code = jo.optString("code");
            response.msg = jo.optString("msg");
            JSONObject jsonObject = jo.optJSONObject("data");

            // -1 stands for a reply with no data block and is what gets stored as newVersionCode
            // in that case.
            int newFlag = -1;
            if (jsonObject != null) {
                UpgradeInfo info = new UpgradeInfo();
                // getString makes path mandatory: a data block without it throws, and the whole
                // reply is then handled through onFailure.
                info.path = jsonObject.getString("path");
                jsonObject.optString("name");
                jsonObject.optString("packageName");
                info.version = jsonObject.optString("version");
                info.flag = jsonObject.optString("flag");
                jsonObject.optString("title");
                info.describe = jsonObject.optString("describe");
                jsonObject.optString("key");
                info.appId = jsonObject.optString("appId");
                String forceStr = jsonObject.optString("force");
                // optString gives an empty string for a missing key and parseBoolean is true only
                // for "true" in any case, so force defaults to false.
                info.force = Boolean.parseBoolean(forceStr);
                response.data = info;
                // A non-numeric flag parses to 0, which is stored as the new version code but
                // never beats a positive installed code.
                newFlag = LifecycleScopes.parseIntOrDefault(info.flag, 0);
                if (!TextUtils.isEmpty(info.flag)) {
                    int flag = newFlag;
                    int installedFlag = AppInfo2.getAppCode(UpgradeManager.getInstance().app);
                    // Example: flag "120" with installed version code 118 sets haveUpgrade; flag
                    // "118" or an empty flag leaves it false.
                    if (flag > installedFlag) {
                        r.haveUpgrade = true;
                    }
                }
            }


            // Written even when false, so a true left by an earlier check is overwritten.
            SettingsWriter.write(UpgradeManager.getInstance().app, "haveUpgrade",
                    r.haveUpgrade);

            Application app = UpgradeManager.getInstance().app;
            SharedPreferences sp = app.getSharedPreferences("base_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("newVersionCode", newFlag);
            editor.apply();

            r.response = response;
        } catch (Exception e) {
            // Parse errors are reported like network failures, so the listener gets one Error
            // result and no Success.
            onFailure(e);
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CheckFinishTask(this, "Success", r));
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // A failed result keeps haveUpgrade false and response null, and UpgradeDialog shows its
        // check-failed text for it.
        CheckResult r = new CheckResult(false, e);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CheckFinishTask(this, "Error", r));
    }

    @Override
    public void execute() {
        DefaultingRequestQueue queue = DefaultingRequestQueue.SingletonHolder.instance;
        // Only an UpgradeCheckRequest can run this method; any other subclass fails the cast.
        UpgradeCheckRequest r = (UpgradeCheckRequest) this;
        Objects.requireNonNull(r.config, "builder == null.");

        final String baseUrl = ((UpgradeCheckRequest.ConfigProvider)r.provider).config.baseUrl;
        StringBuilder sbf = new StringBuilder(TextUtils.isEmpty(baseUrl)
                ? "https://gateway.example/dsps/upgradeauto/upinfo" : baseUrl);
        sbf.append("?");

        UpgradeManager um = UpgradeManager.getInstance();
        Application application = um.app;

        UpgradeCheckRequest.UpgradeConfig config = r.config;

        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("androidVersion", Build.VERSION.RELEASE);
        Objects.requireNonNull(((UpgradeCheckRequest.ConfigProvider) r.provider).config);
        // cid is always the device id here, since the tested value is a constant null.
        paramsMap.put("cid", TextUtils.isEmpty(null) ? DeviceId.getDeviceId() : null);
        paramsMap.put("flag", String.valueOf(AppInfo2.getAppCode(application)));
        paramsMap.put("language", AppInfo2.getLanguage());
        paramsMap.put("plat", Build.MODEL);
        paramsMap.put("strategyId", config.strategyId);
        String systemVersion = TwUtilDetector.getSystemProperty(application, "ro.tw.version");
        if (TextUtils.isEmpty(systemVersion)) {
            // A missing ro.tw.version property is replaced by a fixed placeholder text.
            systemVersion = "未知";
        }
        paramsMap.put("systemVersion", systemVersion);

        Objects.requireNonNull(r.config);

        // Parameters come out sorted by name and are joined with '&'.
        int i = paramsMap.size();
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sbf.append(key);
            sbf.append("=");
            try {
                // URLEncoder turns spaces into '+' and escapes reserved characters, so a model
                // "Pixel 7" is sent as Pixel+7.
                sbf.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // i counts the entries still to append, so '&' follows every pair but the last; with
            // the 7 parameters above, i runs from 7 to 1 and 6 separators are written.
            if (i != 1) {
                sbf.append("&");
            }

            i--;
        }

        final RequestOptions options = new RequestOptions();
        String platform = ((UpgradeCheckRequest.ConfigProvider) r.provider).getPlatform();
        if (options.headers == null) {
            options.headers = new HashMap<>();
        }
        // The headers map is created first because the options may start without one.
        options.headers.put("Origin-Flag", platform);
        Objects.requireNonNull(r.config);

        Request.Builder builder = new Request.Builder();
        ((Request) builder.target).options = options;
        builder.setUrl(sbf.toString());
        Objects.requireNonNull(r.config);
        ((Request) builder.target).tag = null;
        builder.setCallbackOnMainThread(false);
        ((Request) builder.target).callback = this;
        // The result comes back through this task's onSuccess or onFailure, since it was set as
        // the request's callback.
        queue.add(builder.build());
    }
}
