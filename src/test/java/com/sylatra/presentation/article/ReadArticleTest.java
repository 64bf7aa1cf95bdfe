package com.sylatra.presentation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** Job 15: an article opened by its link loads its detail and shows the product it features. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void articleShowsItsProduct() {
        MainActivity activity = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/article/401")));
        Intent[] next = new Intent[1];
        assertTrue("article opened", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(activity, ArticleActivity.class)) != null));
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, next[0]).setup().get();
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(article, "Rau cải bó xôi 300g") != null);
        assertTrue("article shown: " + AppRun.texts(article), shown);
    }
}
