package com.velnevio.mydefaultpname.images;

import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.Conference;

import java.io.File;

import image.display.ImageCacheHelper;

/**
 * Sharing content for one image shown full screen: the shared file is the cached copy of the
 * image, offered to the photo roll and Facebook, with the event's name as the email subject.
 */
public class ImageShareable extends ShareableImpl {
    private final String imageUri;
    private final Conference conference;

    public ImageShareable(String imageUri, Conference conference) {
        super();
        this.imageUri = imageUri;
        this.conference = conference;
    }

    @Override
    public boolean hasPhotoRoll() {
        return true;
    }

    @Override
    public boolean hasFacebookImage() {
        return true;
    }

    @Override
    public String getEmailSubject() {
        return conference != null && conference.getApp() != null ? conference.getApp().getEventName() : null;
    }

    @Override
    public String getEmailBody() {
        return imageUri;
    }

    @Override
    public File getShareFile() {
        return ImageCacheHelper.getValidCachedFile(imageUri);
    }

    @Override
    public String getAppEventId() {
        return conference != null ? conference.getEventId() : null;
    }

    @Override
    public String getDataType() {
        return "image";
    }
}
