/*
 * Fetches the ad setup and reports the outcome over EventBus instead of returning it. getAds
 * enqueues the request on the shared API client. A reply goes out as an AdSuccessEvent wrapping
 * the body, and a failure as an AdErrorEvent; both are posted sticky. The nested Ads, AllImage and
 * page classes give the shape the reply body is read into. ImageSize gives one way to ask any page
 * type for its four banner sizes.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.utils.MyLog;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AdService {

    /**
     * Returns at once, and the result arrives later only as an event. Because both events are
     * sticky, EventBus keeps the latest instance of each type, so a screen that registers after
     * the reply still receives it. Such a screen may receive both an older AdSuccessEvent and a
     * newer AdErrorEvent, since each type keeps its own last event.
     */
    public static void getAds() {
        Call<Ads> call = ApiClient.getClient().getAds();
        call.enqueue(new RetrofitCallback<Ads>() {
            @Override
            public void onSuccess(Call<Ads> call, Response<Ads> response) {
                MyLog.d("Ad Service", "*************** Ad Service response **************");
                // The body is handed on as is, with no null check, so a subscriber must allow for
                // getAds() on the event returning null.
                EventBus.getDefault().postSticky(new AdSuccessEvent(response.body()));
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().postSticky(new AdErrorEvent(errorCode,errorMessage));
            }
        });
    }

    public static class Ads {

        String id, tracking_id, url, page, position, desktop_image, mobile_image, ad_type, device, date_from, date_to;
        /**
         * Holds the banner images per page; it stays null when the reply does not fill it.
         */
        AllImage images;

        public AllImage getImages() {
            return images;
        }

        public void setImages(AllImage images) {
            this.images = images;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTracking_id() {
            return tracking_id;
        }

        public void setTracking_id(String tracking_id) {
            this.tracking_id = tracking_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDesktop_image() {
            return desktop_image;
        }

        public void setDesktop_image(String desktop_image) {
            this.desktop_image = desktop_image;
        }

        public String getMobile_image() {
            return mobile_image;
        }

        public void setMobile_image(String mobile_image) {
            this.mobile_image = mobile_image;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getDate_from() {
            return date_from;
        }

        public void setDate_from(String date_from) {
            this.date_from = date_from;
        }

        public String getDate_to() {
            return date_to;
        }

        public void setDate_to(String date_to) {
            this.date_to = date_to;
        }
    }

    public static class AdSuccessEvent {
        private final Ads ads;

        public AdSuccessEvent(Ads ads) {
            this.ads = ads;
        }

        public Ads getAds() {
            return ads;
        }
    }

    public static class AdErrorEvent extends ErrorEvent {

        public AdErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * Has no setters, so homepage and detailpage are only set when the reply is read, and either
     * may stay null.
     */
    public static class AllImage {
        private HomePage homepage;
        private DetailPage detailpage;

        public HomePage getHomepage() {
            return homepage;
        }

        public DetailPage getDetailpage() {
            return detailpage;
        }
    }

    /**
     * Lets code pick a banner size without knowing which page the images belong to. Each getter
     * returns the image string for the size in its name.
     */
    public interface ImageSize {
        String getImage_320x50();

        String getImage_480x75();

        String getImage_640x100();

        String getImage_960x150();

    }

    /**
     * HomePage, CategoryPage and DetailPage have the same fields and getters. url is not part of
     * ImageSize, so code holding only an ImageSize must cast to reach it.
     */
    public static class HomePage implements ImageSize {
        String url, image_320x50, image_480x75, image_640x100, image_960x150;

        public String getUrl() {
            return url;
        }

        public String getImage_320x50() {
            return image_320x50;
        }

        public String getImage_480x75() {
            return image_480x75;
        }

        public String getImage_640x100() {
            return image_640x100;
        }

        public String getImage_960x150() {
            return image_960x150;
        }
    }

    public static class CategoryPage implements ImageSize {
        String url, image_320x50, image_480x75, image_640x100, image_960x150;

        public String getUrl() {
            return url;
        }

        public String getImage_320x50() {
            return image_320x50;
        }

        public String getImage_480x75() {
            return image_480x75;
        }

        public String getImage_640x100() {
            return image_640x100;
        }

        public String getImage_960x150() {
            return image_960x150;
        }
    }

    public static class DetailPage implements ImageSize {
        String url, image_320x50, image_480x75, image_640x100, image_960x150;

        public String getUrl() {
            return url;
        }

        public String getImage_320x50() {
            return image_320x50;
        }

        public String getImage_480x75() {
            return image_480x75;
        }

        public String getImage_640x100() {
            return image_640x100;
        }

        public String getImage_960x150() {
            return image_960x150;
        }
    }

}
