package ads;

/**
 * Loads the images of the adverts a response brings.
 */
public interface AdImageLoader {

    /**
     * Called with the image url of each "image" advert; a hook the loader may ignore.
     */
    void onImageRequest(AdManager.ImageRequest request);

    /**
     * Loads one advert's image; the request carries the advert and its dispatcher.
     */
    void loadImage(AdManager.BaseTask request);
}
