package image.display;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Simple interface for image displaying monitoring
 */
public interface ImageListener extends ImageLoadingListener {

}
