/*
 * Adapts one PhotoData to the sharing interface. The email subject and body read "<event> Photo",
 * while tweet and Facebook text read "Check out this photo from <event> <hashtag> ". The shared
 * file comes from the image cache, looked up by the photo's filename. Bitly data is accepted and
 * ignored.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.Conference;

import image.display.ImageCacheHelper;

import java.io.File;

public class PhotoShareable extends ShareableImpl {
    
    private PhotoData photoData;
    private final String eventName;
    private final String hashtag;
    
    public PhotoShareable(PhotoData pd, Conference conference) {
        super();
        photoData = pd;
        // The event name and hashtag are read once here, so later conference changes do not affect
        // this instance.
        eventName = conference.getApp().getEventName();
        hashtag = conference.getConfig().getTwitterHashtag();
    }

    @Override
    public boolean hasPhotoRoll() {
        return true;
    }

    @Override
    public String getDataType() {
        return "notAvailable";
    }

    @Override
    public String getEmailBody() {
        return eventName + " Photo";
    }

    @Override
    public String getTweetExtra() {
        // Ends with a trailing space. For example, event "Expo" and hashtag "#expo" give "Check
        // out this photo from Expo #expo ".
        return "Check out this photo from " + eventName + " " + 
                hashtag + " ";
    }

    @Override
    public String getEmailSubject() {
        return eventName + " Photo";
    }

    @Override
    public File getShareFile() {
        // Looked up in the image cache by the same filename that PhotoPagerAdapter loads from.
        return ImageCacheHelper.getValidCachedFile(photoData.getFilename());
    }

    @Override
    public String getAppEventId() {
        return photoData.getAppEventID();
    }

    @Override
    public String getDataId() {
        // Concatenation turns the long into its decimal text, so an id of 42 becomes "42".
        return "" + photoData.getId();
    }

    @Override
    public boolean hasFacebookImage() {
        return true;
    }

    @Override
    public String getFacebookExtra() {
        return "Check out this photo from " + eventName + " " + 
        hashtag + " ";
    }

    @Override
    public void setBitlyData(BitlyData bitlyData) {

    }
}
