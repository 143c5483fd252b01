package ads;

/**
 * Receives the adverts of one response as their images load (see advert.DrawableTarget).
 */
public interface AdItemListener {
}
