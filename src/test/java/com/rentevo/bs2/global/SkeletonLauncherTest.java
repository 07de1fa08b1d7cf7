/*
 * Starts the launcher under Robolectric before each test, drives it as the engine would through
 * status changes, events, clicks, keys and touches, then checks both the views and the engine
 * calls. Engine calls are read from the file named by NEXUS2_ENGINE_LOG. setUp records its size
 * first, so engine() returns only what was appended since then, and each engine() call moves that
 * mark forward. A read consumes its lines, so each step to be checked needs its own read.
 */
package com.rentevo.bs2.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.skelneo.ui.SkeletonUIControllerView;
import com.tapjoy.TapjoyOffers;

/**
 * The game as the engine drives it, on an 800x480 display. What reached the engine is read
 * from the engine stand-in's lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SkeletonLauncherTest.ShadowLoadingWebView.class)
public class SkeletonLauncherTest {

    /** A web view whose page has loaded as far as progress says. */
    @Implements(WebView.class)
    public static class ShadowLoadingWebView extends ShadowWebView {
        /**
         * Static, so every web view reports the same progress; setUp resets it to 0, so each test
         * starts with pages still loading.
         */
        static int progress;

        @Implementation
        protected int getProgress() {
            return progress;
        }
    }

    private long engineLogRead;
    private List<String> startLines;
    private ActivityController<SkeletonLauncher> controller;
    private SkeletonLauncher launcher;
    private SkeletonUIControllerView view;

    @Before
    public void setUp() throws IOException {
        // Taken before the activity starts, so the start lines include the NativeIsNexusOne call.
        engineLogRead = Files.size(Paths.get(System.getenv("NEXUS2_ENGINE_LOG")));
        ShadowLoadingWebView.progress = 0;
        // setup drives the activity from create through to visible.
        controller = Robolectric.buildActivity(SkeletonLauncher.class).setup();
        launcher = controller.get();
        // Read from the static field NexusGLActivity sets in onCreate.
        view = NexusGLActivity.uiViewControll;
        // Runs the work posted during create before the start lines are taken.
        idle();
        startLines = engine();
    }

    @After
    public void tearDown() {
        // A test that already destroyed the activity must not destroy it again.
        if (!launcher.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those posted by runOnUiThread and
        // Handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine stand-in's lines since the last call. */
    private List<String> engine() throws IOException {
        byte[] log = Files.readAllBytes(Paths.get(System.getenv("NEXUS2_ENGINE_LOG")));
        // Decodes only the bytes after the mark.
        String lines = new String(log, (int) engineLogRead, log.length - (int) engineLogRead);
        engineLogRead = log.length;
        // An empty read gives an empty list, because splitting an empty string would give one
        // empty line.
        return lines.isEmpty() ? new ArrayList<String>() : Arrays.asList(lines.split("\n"));
    }

    private void assertSent(String... events) throws IOException {
        List<String> expected = new ArrayList<String>();
        for (String event : events) {
            // Each expected line gets the engine prefix, so callers pass just the four numbers, as
            // in 40 0 3000 0.
            expected.add("engine: handleCletEvent " + event);
        }
        // Passing no events expects no lines at all; that is how the tests check that nothing
        // reached the engine.
        assertEquals(expected, engine());
    }

    private void status(int status) {
        // Calls in as the engine does, then idles, so posted view changes are done before the test
        // looks.
        view.OnUIStatusChange(status);
        idle();
    }

    private boolean shows(int id) {
        // Checks the view's own visibility only, not its parents', unlike isShown.
        return launcher.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        // performClick runs the listener directly; idle then runs whatever the listener posted.
        launcher.findViewById(id).performClick();
        idle();
    }

    private WebView webView(int id) {
        return (WebView) launcher.findViewById(id);
    }

    private void assertPage(int id, String page) {
        assertTrue(shows(id));
        // Pages are asset files under html, named by a language prefix and a page name.
        assertEquals("file:///android_asset/html/" + page + ".html", shadowOf(webView(id)).getLastLoadedUrl());
    }

    private static boolean loadingDialogShows() {
        // getLatestDialog is the latest dialog made in this test, so a dismissed one reads as not
        // showing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private void redraw() {
        // Drawing into a 1x1 bitmap runs the view's draw code; the tests expect a draw at progress
        // 100 to close the loading dialog.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void startShowsLogoAndScalesTheScreensFromTheGameScreen() {
        // The only call at start, false for Robolectric's default model.
        assertEquals(Arrays.asList("engine: NativeIsNexusOne false"), startLines);
        assertTrue(shows(R.id.logoImg));
        assertFalse(shows(R.id.gpointShop));

        FrameLayout.LayoutParams help = (FrameLayout.LayoutParams) webView(R.id.uiHelpWebView).getLayoutParams();
        // Pixel values after scaling to the 800x480 display: left and top margins, then width and
        // height.
        assertEquals(Arrays.asList(116, 108, 583, 294), Arrays.asList(help.leftMargin, help.topMargin, help.width, help.height));
        assertEquals(583, webView(R.id.uiAboutWebView).getLayoutParams().width);
        assertEquals(646, launcher.findViewById(R.id.gpointShop).getLayoutParams().width);
        assertEquals(390, launcher.findViewById(R.id.gpointShop).getLayoutParams().height);
    }

    @Test
    public void startTellsTheEngineANexusOneByItsModel() throws IOException {
        // Set before a second launcher starts, so that launcher sees the changed model; engine()
        // holds only its line, because setUp already read the first launcher's.
        ShadowBuild.setModel("Nexus One");
        Robolectric.buildActivity(SkeletonLauncher.class).setup();
        assertEquals(Arrays.asList("engine: NativeIsNexusOne true"), engine());
    }

    @Test
    public void helpStatusesShowTheirPagesWithTheLoadingDialog() {
        // Twelve help statuses: the first six load the eng_ pages and the next six the kor_ pages,
        // in the same page order.
        int[] statuses = { 4, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30 };
        String[] pages = { "how", "Exhibition", "My", "Season", "match", "more" };
        for (int i = 0; i < statuses.length; i++) {
            status(statuses[i]);
            // i % 6 picks the same page in both languages: status 20 is eng_Exhibition and status
            // 26 is kor_Exhibition.
            assertPage(R.id.uiHelpWebView, (i < 6 ? "eng_" : "kor_") + pages[i % 6]);
        }
        // With progress left at 0, the dialog stays up through all twelve loads.
        assertTrue(loadingDialogShows());
        assertFalse(shows(R.id.uiAboutWebView));
    }

    @Test
    public void loadingDialogClosesAtProgress100OrOnLeavingHelp() {
        status(4);
        // A draw at progress 0 leaves the dialog up.
        redraw();
        assertTrue(loadingDialogShows());
        // At 100 the next draw closes it.
        ShadowLoadingWebView.progress = 100;
        redraw();
        assertFalse(loadingDialogShows());

        ShadowLoadingWebView.progress = 0;
        status(20);
        assertTrue(loadingDialogShows());
        // Leaving help for status 14 closes the dialog even though the page never finished
        // loading.
        status(14);
        assertFalse(loadingDialogShows());
        assertFalse(shows(R.id.uiHelpWebView));
    }

    @Test
    public void aboutShowsTheEnglishOrKoreanPage() {
        status(4);
        // Status 5 after a help status: the about page replaces help instead of sitting over it.
        status(5);
        assertPage(R.id.uiAboutWebView, "eng_about");
        assertFalse(shows(R.id.uiHelpWebView));
        // Status 31 loads kor_about and brings the loading dialog back.
        status(31);
        assertPage(R.id.uiAboutWebView, "kor_about");
        assertTrue(loadingDialogShows());
        ShadowLoadingWebView.progress = 100;
        redraw();
        assertFalse(loadingDialogShows());
    }

    @Test
    public void eachBuyButtonSendsItsPackageOnceAndClosesTheShop() throws IOException {
        int[] buttons = { R.id.gpoint3000, R.id.gpoint17500, R.id.gpoint40000, R.id.gpoint135000, R.id.gpoint250000 };
        int[] amounts = { 3000, 17500, 40000, 135000, 250000 };
        for (int i = 0; i < buttons.length; i++) {
            // Reopens the shop each round, because a purchase closes it.
            status(32);
            assertTrue(shows(R.id.gpointShop) && shows(R.id.gpointShopBack) && shows(R.id.gpointBack));
            assertFalse(shows(R.id.gpointShopBackKor));
            click(buttons[i]);
            // The second click on the same button must send nothing, since assertSent below
            // expects exactly one line.
            click(buttons[i]);
            // Event 40 carries the button's index and its amount: the third button, index 2, sends
            // 40 2 40000 0.
            assertSent("40 " + i + " " + amounts[i] + " 0");
            assertFalse(shows(R.id.gpointShop));
        }
    }

    @Test
    public void buyTapBeforeTheShopShowsSendsNothing() throws IOException {
        // Clicked in the start state, where the shop is hidden.
        click(R.id.gpoint3000);
        assertSent();
    }

    @Test
    public void backFromTheShopMenuSendsCloseMenuThenBack() throws IOException {
        // Status 35 shows the Korean back image, where status 32 shows the English one.
        status(35);
        assertTrue(shows(R.id.gpointShopBackKor));
        click(R.id.gpointBack);
        // From 35, back sends 41 3 then 41 2 and returns to status 14; from 32 it sends only 41 2.
        assertSent("41 3 0 0", "41 2 0 0");
        assertEquals(14, view.uiStatus);
        assertFalse(shows(R.id.gpointShop));

        status(32);
        click(R.id.gpointBack);
        assertSent("41 2 0 0");
    }

    @Test
    public void getMoreClosesTheShopAndOpensTheOfferWall() throws IOException {
        // openedCount is static and kept across tests, so the check compares against the count
        // before the click.
        int opened = TapjoyOffers.openedCount;
        status(34);
        click(R.id.gpointGetMore);
        assertSent("41 3 0 0", "41 2 0 0");
        assertFalse(shows(R.id.gpointShop));
        assertEquals(opened + 1, TapjoyOffers.openedCount);
    }

    @Test
    public void tapjoyEventsShowTheButtonsAndTheirClicksReachTheEngine() throws IOException {
        // After 400, 401 and 403 all three views show; 402 hides them all.
        view.OnEvent(400);
        view.OnEvent(401);
        view.OnEvent(403);
        idle();
        assertTrue(shows(R.id.gpointBuyMore) && shows(R.id.gpointEarnMore2) && shows(R.id.AdLinearLayout));
        click(R.id.gpointEarnMore2);
        assertSent("2 4984 0 0");
        view.OnEvent(402);
        idle();
        assertFalse(shows(R.id.gpointBuyMore) || shows(R.id.gpointEarnMore2) || shows(R.id.AdLinearLayout));
    }

    @Test
    public void shopOpenedFromBuyMoreGoesBackToTheTapjoyList() throws IOException {
        view.OnEvent(400);
        idle();
        // A shop reached from Buy More goes back to the news frame and its button, not to status
        // 14.
        click(R.id.gpointBuyMore);
        status(34);
        click(R.id.gpointBack);
        assertSent("2 4984 0 0", "41 2 0 0");
        assertFalse(shows(R.id.gpointShop));
        assertTrue(shows(R.id.FrameNews) && shows(R.id.gpointBuyMore));
    }

    @Test
    public void replyWriteOpensTheStoreAndLaterOnlyTellsTheEngine() throws IOException {
        status(36);
        assertTrue(shows(R.id.replyComponent) && shows(R.id.replyWriteEng));
        click(R.id.replyWriteEng);
        assertSent("41 1 0 0");
        // getNextStartedActivity takes the intent off the queue, so the null check below shows
        // that Later started nothing new.
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=com.rentevo.bs2.global", store.getDataString());
        assertEquals(14, view.uiStatus);
        assertFalse(shows(R.id.replyComponent));

        status(36);
        click(R.id.replyLaterEng);
        assertSent("41 2 0 0");
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(shows(R.id.replyComponent));
    }

    @Test
    public void newsShowsWithTheBuyMoreButton() {
        status(19);
        assertTrue(shows(R.id.FrameNews) && shows(R.id.gpointBuyMore));
        status(32);
        assertFalse(shows(R.id.FrameNews));
    }

    @Test
    public void fullTouchHidesEveryOverlay() {
        // Visits each overlay's status before 14, so every overlay has shown once and must now be
        // hidden.
        status(19);
        status(36);
        status(5);
        status(32);
        status(14);
        int[] overlays = { R.id.logoImg, R.id.FrameNews, R.id.gpointShop, R.id.replyComponent, R.id.uiHelpWebView,
                R.id.uiAboutWebView, R.id.gpointBuyMore, R.id.gpointEarnMore2, R.id.AdLinearLayout };
        for (int overlay : overlays) {
            assertFalse(shows(overlay));
        }
    }

    @Test
    public void exitFinishesTheGame() {
        // 104 only starts finishing; myActivity is cleared once the controller destroys the
        // launcher.
        status(104);
        assertTrue(launcher.isFinishing());
        controller.pause().stop().destroy();
        assertNull(NexusGLActivity.myActivity);
    }

    @Test
    public void keysReachTheEngineAsTheirEngineCodes() throws IOException {
        // Key down sends type 2 and key up type 3, each with the engine key code; KEYCODE_7
        // arrives as 55, the char '7'.
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertSent("2 -5 0 0", "3 -5 0 0", "2 55 0 0");
    }

    @Test
    public void touchesReachTheEngineInGameCoordinates() throws IOException {
        status(14);
        // On 800x480, a touch at 400,240 becomes 240,160 and one at 800,0 becomes 480,0; move is
        // type 4 and up is type 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 800, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 800, 0, 0));
        assertSent("0 0 240 160", "4 0 480 0", "1 0 480 0");
    }

    @Test
    public void hiddenFullTouchAreaPassesNoTouch() throws IOException {
        // In the shop status the full-touch area is hidden, so a touch sends nothing.
        status(32);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
        assertSent();
    }

    @Test
    public void startBlockRunsUntilTheGameEnds() {
        // startBlock keeps posting itself: after two runs a task is still queued, and only the end
        // of the activity stops the chain.
        view.startBlock();
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        controller.pause().stop().destroy();
        // With myActivity null after destroy, the queued task does not post again, so the looper
        // empties.
        idle();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
