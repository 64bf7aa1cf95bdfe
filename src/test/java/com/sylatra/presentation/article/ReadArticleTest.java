/*
 * Opens an article through its deep link and checks the screens the article leads to. openSalad
 * starts the app with the link, takes the ArticleActivity intent that MainActivity started, and
 * builds that screen, since Robolectric only records started activities. Each test then taps the
 * product's text, its card or the video's play button, and waits for the intent of the matching
 * screen.
 */
package com.sylatra.presentation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.ui.activity.video.FullVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** An article opened by its link loads its detail and shows the product it features, and plays its video. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private static ArticleActivity openSalad() {
        // startMain sets the session flag and runs any first-run screens MainActivity started
        // before it returns the activity.
        MainActivity activity = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/article/401")));
        Intent[] next = new Intent[1];
        // nextStarted drains the started intents, skipping other screens, until it finds one for
        // ArticleActivity; the wait retries for up to 8 s.
        assertTrue("article opened", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(activity, ArticleActivity.class)) != null));
        return Robolectric.buildActivity(ArticleActivity.class, next[0]).setup().get();
    }

    @Test
    public void articleShowsItsProduct() {
        ArticleActivity article = openSalad();
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(article, "Rau cải bó xôi 300g") != null);
        assertTrue("article shown: " + AppRun.texts(article), shown);
        // a tap on the product's card opens its page
        assertTrue(AppRun.clickText(article, "Rau cải bó xôi 300g"));
        Intent[] next = new Intent[1];
        assertTrue("product page started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(article, ProductDetailActivity.class)) != null));
    }

    /** Scrolled past the product, the article shows the product's card; a tap on it opens the product's page. */
    @Test
    public void productCardTapOpensTheProduct() {
        ArticleActivity article = openSalad();
        // The one-slot array lets the lambdas below store the list they find.
        androidx.recyclerview.widget.RecyclerView[] list = {null};
        // The shown list with more than two items is taken as the article's content.
        assertTrue(AppRun.waitFor(8, () -> (list[0] = testing.ShopTestSupport.find(article.getWindow().getDecorView(),
                v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                        && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() > 2)) != null));
        android.view.View card = article.findViewById(R.id.cardView);
        assertTrue("card shown", AppRun.waitFor(8, () -> {
            // Each look scrolls 40 px further until the card shows; waitFor idles the looper
            // between looks.
            list[0].scrollBy(0, 40);
            return card.isShown();
        }));
        // performClick returns true only when a click listener ran, so a card without one fails
        // here.
        assertTrue(card.performClick());
        Intent[] next = new Intent[1];
        assertTrue("product page started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(article, ProductDetailActivity.class)) != null));
    }

    /** The play button of the article's video opens it full screen. */
    @Test
    public void videoPlayOpensFullScreen() {
        ArticleActivity article = openSalad();
        assertTrue(AppRun.texts(article), AppRun.tapShown(article, R.id.playVideoButton));
        Intent[] next = new Intent[1];
        assertTrue("full-screen video started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(article, FullVideoActivity.class)) != null));
        // toUri(0) writes the extras into the string, so this finds the video's file name wherever
        // the intent carries it.
        assertTrue(next[0].toUri(0), next[0].toUri(0).contains("ar-salad.mp4"));
    }
}
