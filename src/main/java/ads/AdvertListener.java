package ads;

/**
 * 广告数据获取回调
 */
public interface AdvertListener {

    /**
     * 获取广告列表成功
     */
    void onLoaded(AdManager.ImageRequest request);

    /**
     * 获取广告列表失败
     */
    void onFailed(AdManager.BaseTask request);
}
