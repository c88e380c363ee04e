/*
 * Robolectric tests for the news screens: the first page and its storage, the featured pager,
 * paging until the cursor runs out, a new first page after the last, errors on a page, on the
 * first page and on a detail, ad views in rows, and the detail, gallery and video screens. The
 * helpers open a screen and wait for its first data, scroll a row into existence, read the URL
 * Glide was given, find the retry panel and count the stored news. Expected values come from the
 * server through Backend.get, and tests that make calls fail switch the static ApiClient.BASE_URL
 * to DEAD_SERVER and then back to the shared server.
 */
package com.dorlerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorlerex.activities.NewsActivity;
import com.dorlerex.activities.NewsDetailActivity;
import com.dorlerex.activities.NewsGalleryActivity;
import com.dorlerex.adapter.NewsAdapter;
import com.dorlerex.adapter.NewsDetailAdapter;
import com.dorlerex.apiservice.ApiClient;
import com.dorlerex.apiservice.NewsService;
import com.dorlerex.endlessrecycler.EndlessRecyclerAdapter.Status;
import com.dorlerex.fragment.NewsGalleryFragment;
import com.dorlerex.model.NewsList;
import com.dorlerex.model.NewsResponse;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The tests use this address to make the app's calls fail.
     */
    private static final String DEAD_SERVER = "http://127.0.0.1:9/";
    private static NewsActivity startNews() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // pageId is set to the first page's "last" value once that page has been handled, so a
        // non-null value marks the first page as done.
        Backend.waitUntil("first news page", () -> news.pageId != null);
        return news;
    }

    /**
     * The screen reads the story id from the "id" extra.
     */
    private static NewsDetailActivity startDetail(String id) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerViewNews);
        // A child in the list means the detail reply has been bound.
        Backend.waitUntil("news detail", () -> list.getChildCount() > 0);
        return detail;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView only has holders for bound positions, so the row is scrolled to before it
        // is looked up.
        list.scrollToPosition(position);
        Backend.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Glide was asked for a resized copy of the banner. */
    private static void assertResizedBanner(String banner, View image) {
        // Glide keeps its request in the view's tag under glide_custom_view_target_tag; its
        // private "model" is the URL it was asked to load.
        String url = (String) ReflectionHelpers.getField(image.getTag(R.id.glide_custom_view_target_tag), "model");
        // A resized copy carries the banner as "src", followed by a width; the URL is the
        // assertion message, so a failure shows it.
        assertTrue(url, url.contains("src=" + banner + "&w="));
    }

    private static String id(JsonElement item) {
        return item.getAsJsonObject().get("news_id").getAsString();
    }

    /** The retry panel: the view after the progress bar. */
    private static View retryView(NewsActivity news) {
        ViewGroup parent = (ViewGroup) news.findViewById(R.id.progressBar).getParent();
        // The retry panel has no id in use here, so it is found as the sibling that comes right
        // after the progress bar.
        return parent.getChildAt(parent.indexOfChild(news.findViewById(R.id.progressBar)) + 1);
    }

    private static long storedNews(NewsActivity news) {
        // Opens the app's database file read-only; try-with-resources closes it even when the
        // count fails.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(news.getDatabasePath("dorlerex.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "news_list");
        }
    }

    @Test
    public void newsListStoresFirstPageAndShowsFeaturedPagerAndRows() throws Exception {
        JsonObject reply = Backend.get("news");
        NewsActivity news = startNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        List<Object> items = ((NewsAdapter) list.getAdapter()).getItemList();
        JsonArray featured = reply.getAsJsonArray("featured_news");
        JsonArray all = reply.getAsJsonArray("all_news");
        // Item 0 is the whole featured list, shown in one pager row.
        assertEquals(featured.size(), ((List<?>) items.get(0)).size());
        // Item 1 is an empty string for the header row, which shows latest_news.
        assertEquals("", items.get(1));
        // The two header items plus one per story; 10 stories give 12 items.
        assertEquals(2 + all.size(), items.size());
        assertEquals(reply.get("last").getAsString(), news.pageId);
        // Both the featured and the regular stories of the first page are stored.
        assertEquals(all.size() + featured.size(), storedNews(news));

        ViewPager pager = row(list, 0).findViewById(R.id.newsViewpager);
        assertEquals(featured.size(), pager.getAdapter().getCount());
        // The pager's first page is the first featured story, and tapping it opens that story.
        View page = pager.getChildAt(0);
        assertEquals(featured.get(0).getAsJsonObject().get("title").getAsString(), Backend.text(page, R.id.textNewsTitle));
        page.performClick();
        assertEquals(id(featured.get(0)), shadowOf(news).getNextStartedActivity().getStringExtra("id"));
        assertEquals(news.getString(R.string.latest_news), ((TextView) row(list, 1)).getText().toString());

        JsonObject first = all.get(0).getAsJsonObject();
        View newsRow = row(list, 2);
        assertEquals(first.get("title").getAsString(), Backend.text(newsRow, R.id.textNewsTitle));
        assertEquals(first.get("category").getAsString(), Backend.text(newsRow, R.id.textNewsCategory));
        assertEquals(first.get("pub_date").getAsString(), Backend.text(newsRow, R.id.textNewsDate));
        // Rows load a resized copy of the banner, not the banner's own URL.
        assertResizedBanner(first.get("banner").getAsString(), newsRow.findViewById(R.id.imageNews));
        newsRow.performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.get("news_id").getAsString(), detail.getStringExtra("id"));
    }

    @Test
    public void scrollingToTheBottomAppendsPagesUntilTheCursorIsNull() throws Exception {
        NewsActivity news = startNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        while (news.pageId != null) {
            // The expected next page is fetched with the cursor encoded, as it goes into the path.
            JsonArray page = Backend.get("news/" + Uri.encode(news.pageId)).getAsJsonArray("all_news");
            int size = adapter.getItemList().size();
            // Scrolling far past the end reaches the bottom, which makes the list ask for the next
            // page.
            list.scrollBy(0, 100000);
            Backend.waitUntil("next page", () -> adapter.getItemList().size() == size + page.size());
            NewsList last = (NewsList) adapter.getItemList().get(size + page.size() - 1);
            // Matching the last appended item with the page's last story shows that the whole page
            // was appended in order.
            assertEquals(id(page.get(page.size() - 1)), last.getNewsId());
        }
        assertEquals(Status.NO_MORE_DATA, adapter.getScrollStatus());
        // Position itemList.size() is the footer row after the items; once nothing is left it is
        // INVISIBLE.
        assertEquals(View.INVISIBLE, row(list, adapter.getItemList().size()).getVisibility());
    }

    @Test
    public void aNewFirstPageAfterTheLastShowsItsFeaturedNewsAndPagesAgain() throws Exception {
        NewsActivity news = startNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        while (news.pageId != null) {
            int size = adapter.getItemList().size();
            list.scrollBy(0, 100000);
            Backend.waitUntil("next page", () -> adapter.getItemList().size() > size);
        }
        // Reaches the bottom once more after the last page, then goes back to row 0 so the pager
        // is bound again.
        list.scrollBy(0, 100000);
        row(list, 0);

        JsonObject reply = Backend.get("news");
        JsonArray featured = reply.getAsJsonArray("featured_news"), reversed = new JsonArray();
        for (int i = featured.size() - 1; i >= 0; i--) {
            reversed.add(featured.get(i));
        }
        // Reversing the featured stories makes the new first page differ from the one already
        // shown.
        reply.add("featured_news", reversed);
        JsonElement first = reversed.get(0);
        // Posting the event directly acts as a fresh first-page reply arriving after the last
        // page.
        EventBus.getDefault().post(new NewsService.NewsSuccessEvent(new Gson().fromJson(reply, NewsResponse.class)));
        ViewPager pager = row(list, 0).findViewById(R.id.newsViewpager);
        // instantiateItem returns the pager's fragment for page 0, built if it isn't there yet.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(first.getAsJsonObject().get("title").getAsString(), Backend.text(page.getView(), R.id.textNewsTitle));

        int size = adapter.getItemList().size();
        // The new first page set pageId to the reply's "last" again, so the next load must be the
        // second page.
        int next = Backend.get("news/" + Uri.encode(news.pageId)).getAsJsonArray("all_news").size();
        list.scrollBy(0, 100000);
        // Growth by exactly that page's size shows paging starts over after the new first page.
        Backend.waitUntil("second page again", () -> adapter.getItemList().size() == size + next);
    }

    @Test
    public void failedPageShowsErrorRowWhoseTapRetriesThatPage() throws Exception {
        NewsActivity news = startNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        int size = adapter.getItemList().size();
        // The expected page is fetched before the base URL is switched to the failing address.
        int page = Backend.get("news/" + Uri.encode(news.pageId)).getAsJsonArray("all_news").size();
        ApiClient.BASE_URL = DEAD_SERVER;
        list.scrollBy(0, 100000);
        // ERROR_OCCURED, spelt as the enum spells it, is the adapter's state after a failed page.
        Backend.waitUntil("error row", () -> adapter.getScrollStatus() == Status.ERROR_OCCURED);
        // The error row sits at the footer's position, right after the items.
        View error = row(list, size).findViewById(R.id.textViewError);
        Backend.waitUntil("error text", () -> error.getVisibility() == View.VISIBLE);

        ApiClient.BASE_URL = Backend.server().baseUrl();
        // The tap must retry the same cursor, so the list grows by exactly that page.
        error.performClick();
        Backend.waitUntil("retried page", () -> adapter.getItemList().size() == size + page);
    }

    @Test
    public void failedFirstPageShowsRetryViewWhoseTapRefetches() {
        // The first page fails, so no list is shown and the retry panel appears instead.
        ApiClient.BASE_URL = DEAD_SERVER;
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        View retry = retryView(news);
        Backend.waitUntil("retry view", () -> retry.getVisibility() == View.VISIBLE);

        ApiClient.BASE_URL = Backend.server().baseUrl();
        retry.performClick();
        // Both must hold: the list has its cursor and the retry panel has gone.
        Backend.waitUntil("refetched list", () -> news.pageId != null && retry.getVisibility() == View.GONE);
    }

    @Test
    public void aReplyWithoutBodyKeepsTheStoredNewsAndShowsRetryAndAFailedDetailToastsAndCloses() throws Exception {
        // The count after a normal first load is the baseline that the empty reply must leave as
        // it is.
        long stored = storedNews(startNews());
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            // HTTP 204 with length -1 sends headers and no body, so Retrofit's reply has a null
            // body.
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        empty.start();
        try {
            // The server's port is picked by the system, so the base URL is built from the bound
            // address.
            ApiClient.BASE_URL = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
            NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
            View retry = retryView(news);
            Backend.waitUntil("retry view", () -> retry.getVisibility() == View.VISIBLE);
            // A reply without a body must not clear or replace the stored news.
            assertEquals(stored, storedNews(news));
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            empty.stop(0);
        }

        ApiClient.BASE_URL = Backend.server().baseUrl();
        // A direct request reads the message the server gives for the missing story; for a non-2xx
        // reply RetrofitCallback passes that message as errorMessage.
        HttpURLConnection missing = (HttpURLConnection) new URL(ApiClient.BASE_URL + "news/detail/none").openConnection();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("id", "none")).setup().get();
        // The detail screen closes itself after the failure, which marks the end of the wait.
        Backend.waitUntil("error", detail::isFinishing);
        assertEquals(missing.getResponseMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adViewItemsInTheListAndTheDetailShowInTheirOwnRows() {
        NewsActivity news = startNews();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        NativeExpressAdView ad = new NativeExpressAdView(news);
        ((NewsAdapter) list.getAdapter()).getItemList().add(2, ad);
        list.getAdapter().notifyDataSetChanged();
        // The row's view being the ad's parent means the adapter put the ad view itself into the
        // row.
        assertSame(row(list, 2), ad.getParent());

        NewsDetailActivity detail = startDetail("101");
        RecyclerView related = detail.findViewById(R.id.recyclerViewNews);
        NativeExpressAdView detailAd = new NativeExpressAdView(detail);
        ((NewsDetailAdapter) related.getAdapter()).getNewsList().add(2, detailAd);
        related.getAdapter().notifyDataSetChanged();
        assertSame(row(related, 2), detailAd.getParent());
    }

    @Test
    public void newsDetailShowsStorySharesOpensRelatedAndGallery() throws Exception {
        JsonObject reply = Backend.get("news/detail/101");
        JsonObject story = reply.getAsJsonObject("news_details");
        JsonArray related = reply.getAsJsonArray("other_news");
        NewsDetailActivity detail = startDetail("101");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView).getVisibility());
        assertResizedBanner(story.get("banner").getAsString(), detail.findViewById(R.id.imageView));
        RecyclerView list = detail.findViewById(R.id.recyclerViewNews);
        // Two rows come before the related stories, so row 2 is the first related story.
        assertEquals(2 + related.size(), list.getAdapter().getItemCount());
        View top = row(list, 0);
        assertEquals(story.get("category").getAsString(), Backend.text(top, R.id.textCategory));
        assertEquals(story.get("pub_date").getAsString(), Backend.text(top, R.id.textNewsDate));
        assertEquals(story.get("title").getAsString(), Backend.text(top, R.id.textNewsTitle));
        // The story's HTML goes into a WebView created inside the container, its only child.
        WebView web = (WebView) ((ViewGroup) top.findViewById(R.id.webViewContainer)).getChildAt(0);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page opens with Utility.getCss's head and ends with the story and the closing tags.
        assertTrue(html, html.startsWith("<html>") && html.endsWith(story.get("story").getAsString() + "</body></html>"));

        String shareUrl = story.get("share_url").getAsString();
        top.findViewById(R.id.shareFacebook).performClick();
        // getQueryParameter decodes the value, so it must equal the share URL that Utility.encode
        // encoded.
        assertEquals(shareUrl, shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("u"));
        top.findViewById(R.id.shareTwitter).performClick();
        assertEquals(shareUrl, shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("url"));

        detail.findViewById(R.id.imageView).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        String[] images = new Gson().fromJson(story.get("image_array"), String[].class);
        // Tapping the image opens the gallery with the story's image_array in the "imageArray"
        // extra.
        assertArrayEquals(images, gallery.getStringArrayExtra("imageArray"));

        row(list, 2).performClick();
        assertEquals(id(related.get(0)), shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
        // Opening a related story also closes the current detail screen.
        assertTrue(detail.isFinishing());

        NewsGalleryActivity screen = Robolectric.buildActivity(NewsGalleryActivity.class, gallery).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(images.length, pager.getAdapter().getCount());
        // The indicator has one dot per image.
        assertEquals(images.length, ((CircleIndicator) screen.findViewById(R.id.indicator)).getChildCount());
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof NewsGalleryFragment);
        screen.findViewById(R.id.tvClose).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoStoryCuesThePlayerAndStoryWithoutImagesSaysSo() throws Exception {
        String video = Backend.get("news/detail/102").getAsJsonObject("news_details").get("youtube_id").getAsString();
        NewsDetailActivity detail = startDetail("102");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.youtubeContainer).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imageView).getVisibility());
        // The player is set when YouTube's player is ready, after the screen starts, so it is
        // awaited.
        Backend.waitUntil("player", () -> ReflectionHelpers.getField(detail, "player") != null);
        assertEquals(video, ((YouTubePlayer) ReflectionHelpers.getField(detail, "player")).getVideoId());

        // Story 103 must have no images, or the toast check below would open the gallery instead.
        assertEquals(0, Backend.get("news/detail/103").getAsJsonObject("news_details").getAsJsonArray("image_array").size());
        NewsDetailActivity plain = startDetail("103");
        plain.findViewById(R.id.imageView).performClick();
        assertEquals(plain.getString(R.string.no_image_msg), ShadowToast.getTextOfLatestToast());
        // No activity starts when there are no images.
        assertNull(shadowOf(plain).getNextStartedActivity());
    }
}
