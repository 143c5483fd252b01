package app.manage;

import android.view.View;

import com.auto.market.module.manage.NetWorkTestActivity;

public final class NetworkTestClickListener implements View.OnClickListener {
    public final int type;
    public final NetWorkTestActivity activity;

    @Override
    public final void onClick(View view) {
        // type 0 closes the screen, and any other value restarts the network test.
        switch (this.type) {
            case 0:
                NetWorkTestActivity netWorkTestActivity = this.activity;
                netWorkTestActivity.finish();
                return;
            default:
                NetWorkTestActivity netWorkTestActivity2 = this.activity;
                netWorkTestActivity2.getBinding().clContent.setVisibility(View.VISIBLE);
                netWorkTestActivity2.getBinding().clTestResult.setVisibility(View.GONE);
                // The content panel is shown and the previous result hidden before the new test
                // starts.
                // The test always runs against this fixed address, with 2 as the second argument.
                netWorkTestActivity2.getController().start("http://cdn.market.example/usedmarket/201911/com.baidu.BaiduMap/10.19.2/948/1574222696148.apk", 2);
                return;
        }
    }

    public NetworkTestClickListener(NetWorkTestActivity netWorkTestActivity, int i) {
        this.type = i;
        this.activity = netWorkTestActivity;
    }
}
