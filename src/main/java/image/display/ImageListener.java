package image.display;

import loading.LoadingListener;

/**
 * Simple interface for image displaying monitoring
 */
public interface ImageListener extends LoadingListener {

}
