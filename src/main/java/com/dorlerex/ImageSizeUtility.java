/*
 * Builds thumbnail sizes and resize-service URLs from a share of the screen width. The width is
 * the given percent of the screen width, minus a margin in dp converted to pixels, times 0.8. The
 * height is that width times ratio. The shorter overloads set removeDp to 0 and zoomCrop to false.
 */
package com.dorlerex;

import com.dorlerex.utils.MyApp;
import com.dorlerex.utils.Utility;

import java.util.Locale;

public class ImageSizeUtility {

    /**
     * The source url is appended as is, without URL encoding. Public and not final, so a run or
     * a test can point the app at another resize service.
     */
    public static String IMG_BASE_URL = "https://assets-cdn-api.news.example/thumb.php?src=";
    /**
     * Scales down every size based on the screen width, but not the fixed dp sizes from
     * getImageModifiedFixedSize.
     */
    private static final float SIZE_RATIO = 0.80f;

    public static ImageSize getImageSize(int screenWidthPer, float ratio) {
        return getImageSize(screenWidthPer, ratio, 0);
    }

    public static ImageSize getImageSize(int screenWidthPer, float ratio, int removeDp) {
        // For a 1080 px screen at 50 percent with no margin: 540 times 0.8 gives 432. With ratio
        // 0.5 the height is 216. Both values are truncated to int.
        float imgWidth = (Utility.getScreenWidth() * screenWidthPer / 100 - Utility.dpToPixed(MyApp.getInstance(), removeDp)) * SIZE_RATIO;
        return new ImageSize((int) imgWidth, (int) (imgWidth * ratio));
    }

    public static String getImageModifiedUrl(String url, int screenWidthPer, float ratio, int removeDp) {
        return getImageModifiedUrl(url, screenWidthPer, ratio, removeDp, false);
    }

    public static String getImageModifiedUrl(String url, int screenWidthPer, float ratio, int removeDp, boolean zoomCrop) {
        if (url == null) return null;
        float imgWidth = (Utility.getScreenWidth() * screenWidthPer / 100 - Utility.dpToPixed(MyApp.getInstance(), removeDp)) * SIZE_RATIO;
        // When zoomCrop is false, the last field is empty and the URL ends with a bare &.
        // Locale.UK keeps the numbers in ASCII digits.
        return String.format(Locale.UK, "%s%s&w=%d&h=%d&%s", IMG_BASE_URL, url, (int) imgWidth, (int) (imgWidth * ratio), zoomCrop ? "zc=2" : "");
    }

    public static String getImageModifiedFixedSize(String url, int widthDp, int heightDp) {
        if (url == null) return null;
        // The dp sizes are converted straight to pixels, without the 0.8 factor or the screen
        // share.
        return String.format(Locale.UK, "%s%s&w=%d&h=%d", IMG_BASE_URL, url, Utility.dpToPixed(MyApp.getInstance(), widthDp), Utility.dpToPixed(MyApp.getInstance(), heightDp));
    }

    public static String getImageModifiedUrl(String url, int screenWidthPer, float ratio) {
        return getImageModifiedUrl(url, screenWidthPer, ratio, 0);
    }

    public static class ImageSize {
        int width;
        int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
