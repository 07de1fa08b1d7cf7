/*
 * Builds the game screen in onCreate and publishes it through static fields the rest of the code
 * reads: the activity, the display size, the renderer, the controller view and the components.
 * Order matters here: the display size and both web views exist before the controller view's
 * onInitialize runs, and the renderer is created before the view and components are initialized.
 * onDestroy closes the loading dialog and only then clears myActivity.
 */
package com.rentevo.nexus2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.rentevo.bs2.global.R;
import com.rentevo.skelneo.ui.GPointShopComponent;
import com.rentevo.skelneo.ui.ReplyComponent;
import com.rentevo.skelneo.ui.SkeletonUIControllerView;
import com.rentevo.skelneo.ui.TapjoyComponent;

/**
 * The game's activity: shows the main layout and creates and joins the controller view, the
 * renderer and the UI components. Null while no activity runs, which ends startBlock's chain.
 */
public class NexusGLActivity extends Activity {

    public static NexusGLActivity myActivity;

    /** The real display, in pixels. */
    public static int displayWidth;
    public static int displayHeight;

    /** The reference screen that the game's sizes and coordinates are given in. */
    public static int gameScreenWidth = 480;
    /**
     * UIFullTouch scales by these over the display size, so on an 800-pixel-wide display x 400
     * becomes 400*480/800 = 240.
     */
    public static int gameScreenHeight = 320;

    public static GPointShopComponent gpointShopComponent;
    public static TapjoyComponent tapjoyComponent;
    public static ReplyComponent replyComponent;
    public static SkeletonUIControllerView uiViewControll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;

        Display display = getWindowManager().getDefaultDisplay();
        // Read before any view is set up; UIFullTouch divides by these on every touch.
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();

        setContentView(R.layout.main);

        // The controller view's onInitialize looks both web views up and lays them out, so they
        // are added first.
        FrameLayout root = (FrameLayout) findViewById(R.id.flayout);
        WebView helpWebView = new WebView(this);
        helpWebView.setId(R.id.uiHelpWebView);
        root.addView(helpWebView, new FrameLayout.LayoutParams(0, 0));
        WebView aboutWebView = new WebView(this);
        aboutWebView.setId(R.id.uiAboutWebView);
        root.addView(aboutWebView, new FrameLayout.LayoutParams(0, 0));

        NexusGLRenderer.m_renderer = new NexusGLRenderer();

        uiViewControll = (SkeletonUIControllerView) findViewById(R.id.UIView01);
        uiViewControll.onInitialize();

        // Each component's static field is assigned before its initialize call, so the field is
        // never null while initialize runs.
        gpointShopComponent = new GPointShopComponent(this);
        gpointShopComponent.initialize();
        tapjoyComponent = new TapjoyComponent(this);
        tapjoyComponent.initialize();
        replyComponent = new ReplyComponent(this);
        replyComponent.initialize();
    }

    public void finishApp() {
        // Only starts finishing; onDestroy comes later, and that is where myActivity is cleared.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog would outlive its window.
        Natives.hideLoadingDialog();
        // Must follow hideLoadingDialog, which reads myActivity; on the UI thread runOnUiThread
        // runs its task at once, so the dialog is already dismissed here.
        myActivity = null;
    }
}
