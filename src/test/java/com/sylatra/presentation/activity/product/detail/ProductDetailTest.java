/*
 * Opens the mango's product page by tapping its cell on the home board. One test checks that the
 * page shows the product name; the other checks that tapping a gallery picture starts
 * SlideShowActivity. openMango does the shared part: it polls for the cell, clicks it, captures
 * the ProductDetailActivity start intent and builds that activity from it, because Robolectric
 * only records a start.
 */
package com.sylatra.presentation.activity.product.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.slideshow.SlideShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** A tap on a product cell of the home board opens the product's page, a tap on its picture the pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** The page of the mango, opened by a tap on its cell on the home board. */
    private static ProductDetailActivity openMango() {
        MainActivity home = AppRun.startMain(null);
        View[] cell = new View[1];
        // The cell is stored through the array, so the view clicked is the one the wait found. On
        // failure the message lists the home screen's texts.
        assertTrue(AppRun.texts(home), AppRun.waitFor(8, () -> (cell[0] = AppRun.productCell(home, "Xoài cát Hòa Lộc")) != null));
        cell[0].performClick();
        Intent[] next = new Intent[1];
        assertTrue("detail started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(home, ProductDetailActivity.class)) != null));
        return Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
    }

    @Test
    public void cellTapOpensDetail() {
        ProductDetailActivity detail = openMango();
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(detail, "Xoài cát Hòa Lộc") != null);
        assertTrue("product shown: " + AppRun.texts(detail), shown);
    }

    @Test
    public void galleryPictureTapOpensSlideShow() {
        ProductDetailActivity detail = openMango();
        // A false result from tapShown fails the test here, with the page's texts as the message,
        // before the slide show wait begins.
        assertTrue(AppRun.texts(detail), AppRun.tapShown(detail, R.id.draweeView));
        assertTrue("slide show started", AppRun.waitFor(8, () -> AppRun.nextStarted(detail, SlideShowActivity.class) != null));
    }
}
