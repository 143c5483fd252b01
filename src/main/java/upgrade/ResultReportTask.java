/*
 * Main-thread task for a finished download. It hands the file to the dialog handler and then, if
 * the handler supplies a non-empty app id, posts a JSON report to the upgrade result endpoint. The
 * body holds the app id, a client id and the strategy id from the session's config. The request
 * carries an Origin-Flag header taken from the config's platform. It goes on the shared request
 * queue with a response callback that ignores the reply.
 */
package upgrade;

import android.text.TextUtils;

import network.DefaultingRequestQueue;
import network.JsonBody;
import network.Request;
import network.RequestOptions;
import network.RequestQueue;

import app.upgrade.UpgradeCheckRequest;

import util.DeviceId;

import java.io.File;
import java.util.HashMap;
import java.util.TreeMap;

public class ResultReportTask implements Runnable {
    public final CallbackBase owner;
    public final File file;

    public ResultReportTask(CallbackBase owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        // A finished session clears owner.session, so a late completion neither notifies the
        // handler nor sends a report.
        if (owner.session != null) {
            UpgradeDialogHandler dialogHandler = owner.session.dialogHandler;
            dialogHandler.onDownloaded(file);
            String appId = dialogHandler.getContent();
            if (!TextUtils.isEmpty(appId)) {
                RequestOptions opt = new RequestOptions();
                UpgradeConfig configProvider = dialogHandler.session.config;
                // A TreeMap keeps the body's keys in sorted order.
                TreeMap<String, Object> map = new TreeMap<>();
                map.put("appId", appId);
                // The session config must be an UpgradeCheckRequest.ConfigProvider, or this cast
                // throws.
                UpgradeCheckRequest.ConfigProvider repConfigProvider = (UpgradeCheckRequest.ConfigProvider) configProvider;
                // no cid is configured, so the device id is reported
                map.put("cid", TextUtils.isEmpty(null) ? DeviceId.getDeviceId() : null);
                map.put("strategyId", repConfigProvider.config.strategyId);

                String originFlag = repConfigProvider.getPlatform();
                if (opt.headers == null) {
                    opt.headers = new HashMap<>();
                }
                opt.headers.put("Origin-Flag", originFlag);
                RequestQueue queue = DefaultingRequestQueue.SingletonHolder.instance;
                Request.Builder base = new Request.RequestBase();
                // Uses a built-in endpoint when the config has no result URL.
                base.setUrl(TextUtils.isEmpty(repConfigProvider.config.resultUrl)
                        ? "http://gateway.example/dsps/upgradeauto/upresult"
                        : repConfigProvider.config.resultUrl);
                ((Request) base.target).method = "POST";
                JsonBody body = new JsonBody(map);
                Request request = (Request) base.target;
                request.body = body;
                request.options = opt;
                base.setCallbackOnMainThread(false);
                ((Request) base.target).callback = new UpgradeDialogHandler.SimpleCallback();
                queue.add(base.build());
            }
        }
    }
}
