/*
 * Drives the game's Android UI overlays from integer status codes. setUIState switches on the
 * inherited uiStatus to show or hide a full-screen touch layer, a logo image, two WebViews holding
 * bundled help and about HTML pages, and the shop, news, reply and tapjoy components that
 * NexusGLActivity holds as statics. Most view changes are posted to a Handler, so they run later
 * on that handler's thread, and onDraw closes the loading dialog that the show methods open once
 * the active page reports full progress. Key presses go to the renderer as numbered events, and
 * sound, vibration and status requests go to NexusSound and changeUIStatus.
 */
package com.rentevo.skelneo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.rentevo.bs2.global.R;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.NexusGLRenderer;
import com.rentevo.nexus2.ui.NeoUIArea;
import com.rentevo.nexus2.ui.NeoUIControllerView;
import com.rentevo.nexus2.ui.NexusSound;
import com.rentevo.nexus2.ui.UIEditText;
import com.rentevo.nexus2.xml.NewsViewTask;

public class SkeletonUIControllerView extends NeoUIControllerView {

    /**
     * Status codes fall into separate ranges (0-14, 15-19, 20-36, 104-105). Any code that
     * setUIState has no case for, such as UI_STATUS_TITLE or UI_STATUS_EDIT_INPUT_INVISIBLE, falls
     * to its default branch, which only unhides the full-touch layer.
     */
    public final static int UI_STATUS_LOGO = 0;
    public final static int UI_STATUS_TITLE = 1;
    public final static int UI_STATUS_MAINMENU = 2;
    public final static int UI_STATUS_EDIT = 3;
    public final static int UI_STATUS_HELP = 4;
    public final static int UI_STATUS_ABOUT = 5;
    public final static int UI_STATUS_GAME_LOADING = 6;
    public final static int UI_STATUS_EDITPLAYER = 7;
    public final static int UI_STATUS_CERT_CP_VERIFY = 8;
    public final static int UI_STATUS_SPECIAL = 9;
    public final static int UI_STATUS_RANKING = 10;
    public final static int UI_STATUS_TROPHY = 11;
    public final static int UI_STATUS_CERTIFICATION = 12;
    public final static int UI_STATUS_GAME_DPAD = 13;

    public final static int UI_STATUS_FULLTOUCH = 14;


    public final static int UI_STATUS_HELP_2 = 20;
    public final static int UI_STATUS_HELP_3 = 21;
    public final static int UI_STATUS_HELP_4 = 22;
    public final static int UI_STATUS_HELP_5 = 23;
    public final static int UI_STATUS_HELP_6 = 24;
    public final static int UI_STATUS_HELP_KOR = 25;

    public final static int UI_STATUS_HELP_2_KOR = 26;
    public final static int UI_STATUS_HELP_3_KOR = 27;
    public final static int UI_STATUS_HELP_4_KOR = 28;
    public final static int UI_STATUS_HELP_5_KOR = 29;
    public final static int UI_STATUS_HELP_6_KOR = 30;
    public final static int UI_STATUS_ABOUT_KOR = 31;

    public final static int UI_STATUS_GPOINT_BUY_ENG = 32;
    public final static int UI_STATUS_GPOINT_BUY_KOR = 33;

    public final static int UI_STATUS_GPOINT_BUY_MENU_ENG = 34;
    public final static int UI_STATUS_GPOINT_BUY_MENU_KOR = 35;

    public final static int UI_STATUS_REPLY = 36;


    public final static int UI_STATUS_EXIT = 104;
    public final static int UI_STATUS_THANKYOU = 105;

    public final static int UI_STATUS_GAME_DPAD_MY = 15;
    public final static int UI_STATUS_EDIT_MY_INPUT_VISIBLE = 16;
    public final static int UI_STATUS_EDIT_TEAM_INPUT_VISIBLE = 17;
    public final static int UI_STATUS_EDIT_INPUT_INVISIBLE = 18;
    public final static int UI_STATUS_NEWS = 19;

    /**
     * These 400-range codes are handled by OnEvent, not setUIState, and only toggle the tapjoy
     * component.
     */
    public final static int UI_STATUS_SHOW_TAPJOY_BUTTON1 = 400;
    public final static int UI_STATUS_SHOW_TAPJOY_BUTTON2 = 401;
    public final static int UI_STATUS_HIDE_TAPJOY_BUTTON = 402;
    public final static int UI_STATUS_SHOW_TAPJOY_BANNER = 403;

    UIFullTouch fullTouch;
    UIEditText textInput;
    boolean togle;

    WebView helpWebView;
    /**
     * Help and about panel geometry in game-screen units. Each use scales it to physical pixels by
     * displaySize * value / gameScreenSize.
     */
    private final int HELP_OFFSET_X = 70;
    private final int HELP_OFFSET_Y = 72;
    private final int HELP_WIDTH = 350;
    private final int HELP_HEIGHT = 196;

    /**
     * Help pages are chosen by index in setHelpWebViewVisible: 0-5 are these English pages in this
     * order, and 6-11 are the Korean ones below.
     */
    private final String helpUrl_How = "file:///android_asset/html/eng_how.html";
    private final String helpUrl_Ex = "file:///android_asset/html/eng_Exhibition.html";
    private final String helpUrl_MY = "file:///android_asset/html/eng_My.html";
    private final String helpUrl_Season = "file:///android_asset/html/eng_Season.html";
    private final String helpUrl_Match = "file:///android_asset/html/eng_match.html";
    private final String helpUrl_More = "file:///android_asset/html/eng_more.html";

    private final String helpUrl_How_kor = "file:///android_asset/html/kor_how.html";
    private final String helpUrl_Ex_kor = "file:///android_asset/html/kor_Exhibition.html";
    private final String helpUrl_MY_kor = "file:///android_asset/html/kor_My.html";
    private final String helpUrl_Season_kor = "file:///android_asset/html/kor_Season.html";
    private final String helpUrl_Match_kor = "file:///android_asset/html/kor_match.html";
    private final String helpUrl_More_kor = "file:///android_asset/html/kor_more.html";


    /**
     * Both handlers are bound to the looper of the thread that built this view. Every Runnable
     * posted here therefore runs on that thread, in post order, after the posting call returns.
     */
    Handler mHandler = new Handler();
    Handler mHandler2 = new Handler();

    private Context mContext;

    private FrameLayout.LayoutParams layoutParams;
    private final String aboutUrl = "file:///android_asset/html/eng_about.html";
    private final String aboutUrl_kor = "file:///android_asset/html/kor_about.html";

    WebView aboutWebView;



    public SkeletonUIControllerView(Context context) {
        super(context);
        mContext = context;
    }

    public SkeletonUIControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void onInitialize() {
        // addTouch
        fullTouch = new UIFullTouch();
        fullTouch.initialize();

        addSubView(fullTouch);

        // These WebViews come from the activity's layout, not from this view's children. The init
        // Runnable below uses them without a null check, so they must exist there. The later show
        // and hide methods do tolerate null.
        helpWebView = (WebView) NexusGLActivity.myActivity.findViewById(R.id.uiHelpWebView);
        aboutWebView = (WebView) NexusGLActivity.myActivity.findViewById(R.id.uiAboutWebView);

        // The WebView setup is posted rather than run inline. Both pages are preloaded in English
        // and left INVISIBLE, so a later show call only swaps the URL and visibility.
        mHandler2.post(new Runnable() {
            public void run() {
                FrameLayout.LayoutParams wvPlHelp = (FrameLayout.LayoutParams) helpWebView.getLayoutParams();
                // Multiplying before dividing keeps integer precision. For example, with
                // displayWidth 800 and gameScreenWidth 480, leftMargin = 800*70/480 = 116 and
                // width = 800*350/480 = 583. With displayHeight 480 and gameScreenHeight 320,
                // topMargin = 108 and height = 294.
                wvPlHelp.leftMargin = (NexusGLActivity.displayWidth * HELP_OFFSET_X / NexusGLActivity.gameScreenWidth);
                wvPlHelp.topMargin = (NexusGLActivity.displayHeight * HELP_OFFSET_Y / NexusGLActivity.gameScreenHeight);
                wvPlHelp.width = NexusGLActivity.displayWidth * HELP_WIDTH / NexusGLActivity.gameScreenWidth;
                wvPlHelp.height = NexusGLActivity.displayHeight * HELP_HEIGHT / NexusGLActivity.gameScreenHeight;

                helpWebView.setVisibility(View.INVISIBLE);
                helpWebView.setBackgroundColor(Color.TRANSPARENT);
                helpWebView.setLayoutParams(wvPlHelp);
                helpWebView.loadUrl(helpUrl_How);

                helpWebView.setVerticalScrollBarEnabled(false);
                helpWebView.setHorizontalScrollBarEnabled(false);

                FrameLayout.LayoutParams wvPlAbout = (FrameLayout.LayoutParams) aboutWebView.getLayoutParams();
                wvPlAbout.leftMargin = (NexusGLActivity.displayWidth * HELP_OFFSET_X / NexusGLActivity.gameScreenWidth);
                wvPlAbout.topMargin = (NexusGLActivity.displayHeight * HELP_OFFSET_Y / NexusGLActivity.gameScreenHeight);
                wvPlAbout.width = NexusGLActivity.displayWidth * HELP_WIDTH / NexusGLActivity.gameScreenWidth;
                wvPlAbout.height = NexusGLActivity.displayHeight * HELP_HEIGHT / NexusGLActivity.gameScreenHeight;

                aboutWebView.setVisibility(View.INVISIBLE);
                aboutWebView.setBackgroundColor(Color.TRANSPARENT);
                aboutWebView.setLayoutParams(wvPlAbout);
                aboutWebView.loadUrl(aboutUrl);

                aboutWebView.setVerticalScrollBarEnabled(false);
                aboutWebView.setHorizontalScrollBarEnabled(false);
            }
        });

        // Build.MODEL is matched by exact, case-sensitive string equality. The boolean is handed
        // to native code once, on each initialization.
        if (Build.MODEL.equals("Nexus One") || Build.MODEL.equals("PC36100")
                || Build.MODEL.equals("ADR6300") || Build.MODEL.equals("HTC Desire")
                || Build.MODEL.equals("LG-SU370") ) {
            Natives.NativeIsNexusOne(true);
        } else {
            Natives.NativeIsNexusOne(false);
        }
    }

    /**
     * Each run sleeps 10 ms on the handler's thread and then posts itself again. The loop
     * continues for as long as NexusGLActivity.myActivity is non-null, and that thread stays
     * blocked for those 10 ms on every pass.
     */
    public void startBlock() {
        mHandler.post(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (NexusGLActivity.myActivity != null)
                    startBlock();
            }
        });
    }

    /**
     * super.onDraw is not called. The only drawing done here is subview 0 during the logo state,
     * and the rest of the method only checks loading progress.
     */
    protected void onDraw(Canvas canvas) {

        if (uiStatus == UI_STATUS_LOGO && subViews != null) {
            NeoUIArea _area = subViews.getElement(0);
            if (_area != null && _area.mIsHidden == false) {
                _area.onDraw(canvas);
            }
        }

        // This polls progress on every draw. Each show method opens the loading dialog, and the
        // dialog closes only once a frame is drawn in a help or about status after the WebView
        // reports progress 100.
        switch (uiStatus) {
            case UI_STATUS_HELP:
            case UI_STATUS_HELP_2:
            case UI_STATUS_HELP_3:
            case UI_STATUS_HELP_4:
            case UI_STATUS_HELP_5:
            case UI_STATUS_HELP_6:
            case UI_STATUS_HELP_KOR:

            case UI_STATUS_HELP_2_KOR:
            case UI_STATUS_HELP_3_KOR:
            case UI_STATUS_HELP_4_KOR:
            case UI_STATUS_HELP_5_KOR:
            case UI_STATUS_HELP_6_KOR:

                if (helpWebView != null) {
                    if (helpWebView.getProgress() == 100) {
                        Natives.hideLoadingDialog();
                    }
                }
                break;

            case UI_STATUS_ABOUT:
            case UI_STATUS_ABOUT_KOR:

                if (aboutWebView != null) {
                    if (aboutWebView.getProgress() == 100) {
                        Natives.hideLoadingDialog();
                    }
                }
                break;

            default:
        }

    }

    /**
     * Unlike onDraw, this reads subViews without a null check, so it needs the subview list to
     * exist. Only visible areas are touched: each is hidden and its mStatus reset to 0.
     */
    @Override
    public void hideAllUI() {
        int _subViewSize = subViews.getElemetsSize();

        for (int _i = 0; _i < _subViewSize; _i++) {
            NeoUIArea _area = subViews.getElement(_i);
            if (_area.mIsHidden == false) {
                _area.setIsHidden(true);
                _area.mStatus = 0;
            }
        }
    }

    /**
     * Cases with Runnables take effect later on mHandler's thread. The fullTouch calls and the
     * component calls outside Runnables happen right away on the caller's thread. fullTouch is set
     * by onInitialize, which must run first.
     */
    @Override
    public void setUIState() {

        switch (uiStatus) {
            case UI_STATUS_LOGO:
                fullTouch.setIsHidden(false);
                // The logo image belongs to the activity layout, so its visibility is changed
                // inside a posted Runnable.
                mHandler.post(new Runnable() {
                    public void run() {
                        NexusGLActivity.myActivity.findViewById(R.id.logoImg).setVisibility(View.VISIBLE);
                    }
                });
                break;

            // English and Korean shop states differ only in the mode passed to showComponent (1
            // versus 0). Tapjoy is hidden first and then shown in mode 3.
            case UI_STATUS_GPOINT_BUY_ENG:
            case UI_STATUS_GPOINT_BUY_MENU_ENG:
                // gpoint
                NexusGLActivity.gpointShopComponent.showComponent(1);
                GPointShopComponent.showBackBtn();
                NewsViewTask.hideNewsView();
                NexusGLActivity.tapjoyComponent.hideComponent();
                NexusGLActivity.tapjoyComponent.showComponent(3);

                fullTouch.setIsHidden(true);
                break;

            case UI_STATUS_GPOINT_BUY_KOR:
            case UI_STATUS_GPOINT_BUY_MENU_KOR:
                // gpoint
                NexusGLActivity.gpointShopComponent.showComponent(0);
                GPointShopComponent.showBackBtn();
                NewsViewTask.hideNewsView();
                fullTouch.setIsHidden(true);
                // TAPJOY
                NexusGLActivity.tapjoyComponent.hideComponent();
                NexusGLActivity.tapjoyComponent.showComponent(3);
                break;

            // Shop and tapjoy are hidden before tapjoy is reshown in mode 0, the same mode OnEvent
            // uses for UI_STATUS_SHOW_TAPJOY_BUTTON1.
            case UI_STATUS_NEWS:

                NexusGLActivity.gpointShopComponent.hideComponent();
                NexusGLActivity.tapjoyComponent.hideComponent();

                NexusGLActivity.tapjoyComponent.showComponent(0);
                NewsViewTask.showNewsView();
                fullTouch.setIsHidden(false);
                break;

            // The touch layer is hidden while the reply component is up.
            case UI_STATUS_REPLY:
                NexusGLActivity.tapjoyComponent.hideComponent();
                NexusGLActivity.replyComponent.showComponent();
                fullTouch.setIsHidden(true);
                break;

            // Each help status maps to one page index. For example, UI_STATUS_HELP_3 (21) passes
            // 2, which loads helpUrl_MY, and UI_STATUS_HELP_3_KOR (27) passes 8, which loads
            // helpUrl_MY_kor.
            case UI_STATUS_HELP:
                setHelpWebViewVisible(0);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_2:
                setHelpWebViewVisible(1);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_3:
                setHelpWebViewVisible(2);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_4:
                setHelpWebViewVisible(3);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_5:
                setHelpWebViewVisible(4);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_6:
                setHelpWebViewVisible(5);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_KOR:
                setHelpWebViewVisible(6);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_2_KOR:
                setHelpWebViewVisible(7);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_3_KOR:
                setHelpWebViewVisible(8);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_4_KOR:
                setHelpWebViewVisible(9);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_5_KOR:
                setHelpWebViewVisible(10);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_HELP_6_KOR:
                setHelpWebViewVisible(11);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_ABOUT:
                setAboutWebViewVisible(0);
                fullTouch.setIsHidden(false);
                break;

            case UI_STATUS_ABOUT_KOR:
                setAboutWebViewVisible(1);
                fullTouch.setIsHidden(false);
                break;

            // This state tears down every overlay this class manages (logo, news, shop, reply,
            // help, about, tapjoy) and leaves only the touch layer visible.
            case UI_STATUS_FULLTOUCH:

                mHandler.post(new Runnable() {
                    public void run() {
                        NexusGLActivity.myActivity.findViewById(R.id.logoImg).setVisibility(View.INVISIBLE);
                    }
                });

                NewsViewTask.hideNewsView();
                NexusGLActivity.gpointShopComponent.hideComponent();
                NexusGLActivity.replyComponent.hideComponent();

                // Both hide methods also close the loading dialog, even when their WebView is
                // null.
                setHelpWebViewInvisible();
                setAboutWebViewInvisible();
                NexusGLActivity.tapjoyComponent.hideComponent();
                fullTouch.setIsHidden(false);
                break;

            // This call is made directly rather than posted, so it runs on whichever thread called
            // setUIState.
            case UI_STATUS_EXIT:

                NexusGLActivity.myActivity.finishApp();
                break;


            default:
                fullTouch.setIsHidden(false);
        }

    }

    /**
     * Only codes 400-403 do anything. Each maps to a tapjoy mode (400 gives 0, 401 gives 1, 403
     * gives 2) or to hideComponent (402), and any other value is ignored.
     */
    @Override
    public void OnEvent(int event) {

        switch (event) {

            case UI_STATUS_SHOW_TAPJOY_BUTTON1: {
                NexusGLActivity.tapjoyComponent.showComponent(0);
            }
            break;

            case UI_STATUS_SHOW_TAPJOY_BUTTON2: {
                NexusGLActivity.tapjoyComponent.showComponent(1);
            }
            break;

            case UI_STATUS_HIDE_TAPJOY_BUTTON: {
                NexusGLActivity.tapjoyComponent.hideComponent();
            }
            break;

            case UI_STATUS_SHOW_TAPJOY_BANNER: {
                NexusGLActivity.tapjoyComponent.showComponent(2);
            }
            break;

            default:
                break;
        }
    }


    /**
     * This always returns true, whatever the superclass returns, so the view claims every gesture
     * and keeps receiving its later events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        super.onTouchEvent(event);

        return true;
    }

    /**
     * The Android key code is converted by getHalKeyCode and sent with zero coordinates. If no
     * renderer exists yet, the key still reaches the superclass.
     */
    public boolean onKeyDown (int keyCode, KeyEvent msg) {

        // 2: key down event
        if(NexusGLRenderer.m_renderer != null)
            NexusGLRenderer.m_renderer.setTouchEvent(2, getHalKeyCode(keyCode), 0, 0);

        return super.onKeyDown(keyCode, msg);
    }


    public boolean onKeyUp (int keyCode, KeyEvent msg) {

        // 3: key up event
        if(NexusGLRenderer.m_renderer != null)
            NexusGLRenderer.m_renderer.setTouchEvent(3, getHalKeyCode(keyCode), 0, 0);

        return super.onKeyUp(keyCode, msg);
    }


    /**
     * The status is handed to the inherited changeUIStatus after a console trace line.
     */
    public void OnUIStatusChange(int status) {

        System.out.println("====== OnUIStatusChange");

        changeUIStatus(status);
    }

    /**
     * A zero volume with looping set is the only case that stops background music. A zero volume
     * without looping still plays the sound at volume 0.
     */
    public void OnSoundPlay(int sndID, int vol, boolean isLoop) {

        if(vol == 0 && isLoop) {

            NexusSound.stopBGMSound();

        } else {

            // Integer division maps the caller's volume down by a factor of ten. For example, 75
            // becomes 7, and anything from 0 to 9 becomes 0.
            NexusSound.setVolume(vol / 10);
            // sound ids are offsets from the first sound resource id
            NexusSound.playSound(R.raw.s000 + sndID, isLoop);
        }
    }

    public void OnStopSound() {

        NexusSound.stopAllSound();
    }

    public void OnVibrate(int time) {

        NexusSound.Vibrator(time);
    }

    /**
     * The index selects the page: 0-11 as listed at the URL fields. Any other value falls back to
     * the Korean how-to page.
     */
    private void setHelpWebViewVisible(final int index) {

        mHandler.post(new Runnable() {
            public void run() {

                if(helpWebView != null) {

                    // The about view is hidden first, so at most one of the two panels is visible
                    // after this runs.
                    if(aboutWebView != null)
                        aboutWebView.setVisibility(View.INVISIBLE);

                    FrameLayout.LayoutParams wvPl = (FrameLayout.LayoutParams)helpWebView.getLayoutParams();

                    // This re-applies the same geometry as onInitialize before the view is made
                    // visible.
                    wvPl.leftMargin = (NexusGLActivity.displayWidth * HELP_OFFSET_X / NexusGLActivity.gameScreenWidth);
                    wvPl.topMargin = (NexusGLActivity.displayHeight * HELP_OFFSET_Y / NexusGLActivity.gameScreenHeight);
                    wvPl.width = NexusGLActivity.displayWidth * HELP_WIDTH / NexusGLActivity.gameScreenWidth;
                    wvPl.height = NexusGLActivity.displayHeight * HELP_HEIGHT / NexusGLActivity.gameScreenHeight;

                    helpWebView.setLayoutParams(wvPl);
                    helpWebView.setVisibility(View.VISIBLE);

                    switch(index) {

                        case 0: helpWebView.loadUrl(helpUrl_How); break;
                        case 1: helpWebView.loadUrl(helpUrl_Ex); break;
                        case 2: helpWebView.loadUrl(helpUrl_MY); break;
                        case 3: helpWebView.loadUrl(helpUrl_Season); break;
                        case 4: helpWebView.loadUrl(helpUrl_Match); break;
                        case 5: helpWebView.loadUrl(helpUrl_More); break;

                        case 6: helpWebView.loadUrl(helpUrl_How_kor); break;
                        case 7: helpWebView.loadUrl(helpUrl_Ex_kor); break;
                        case 8: helpWebView.loadUrl(helpUrl_MY_kor); break;
                        case 9: helpWebView.loadUrl(helpUrl_Season_kor); break;
                        case 10: helpWebView.loadUrl(helpUrl_Match_kor); break;
                        case 11: helpWebView.loadUrl(helpUrl_More_kor); break;

                        default: helpWebView.loadUrl(helpUrl_How_kor); break;
                    }

                    // The loading dialog opened here stays up until onDraw sees progress 100 or a
                    // hide method runs.
                    Natives.showLoadingDialog();
                    NewsViewTask.hideNewsView();
                    NexusGLActivity.tapjoyComponent.hideComponent();

                }

            }
        });
    }

    /**
     * The loading dialog is closed even when the help view is null.
     */
    private void setHelpWebViewInvisible() {
        mHandler.post(new Runnable() {
            public void run() {
                if(helpWebView != null) {
                    helpWebView.setVisibility(View.INVISIBLE);
                }

                Natives.hideLoadingDialog();
            }
        });
    }

    /**
     * Index 0 loads the English about page and 1 the Korean one. Any other index leaves the
     * current page loaded but still shows the view and the loading dialog.
     */
    private void setAboutWebViewVisible(final int index) {

        mHandler.post(new Runnable() {
            public void run() {

                if(aboutWebView != null) {

                    // The help view is hidden first, mirroring setHelpWebViewVisible, so the two
                    // panels never show together.
                    if(helpWebView != null)
                        helpWebView.setVisibility(View.INVISIBLE);

                    FrameLayout.LayoutParams wvPl = (FrameLayout.LayoutParams)aboutWebView.getLayoutParams();

                    wvPl.leftMargin = (NexusGLActivity.displayWidth * HELP_OFFSET_X / NexusGLActivity.gameScreenWidth);
                    wvPl.topMargin = (NexusGLActivity.displayHeight * HELP_OFFSET_Y / NexusGLActivity.gameScreenHeight);
                    wvPl.width = NexusGLActivity.displayWidth * HELP_WIDTH / NexusGLActivity.gameScreenWidth;
                    wvPl.height = NexusGLActivity.displayHeight * HELP_HEIGHT / NexusGLActivity.gameScreenHeight;

                    aboutWebView.setLayoutParams(wvPl);
                    aboutWebView.setVisibility(View.VISIBLE);

                    switch(index) {

                        case 0: aboutWebView.loadUrl(aboutUrl); break;
                        case 1: aboutWebView.loadUrl(aboutUrl_kor); break;

                        default: break;
                    }

                    Natives.showLoadingDialog();
                    NewsViewTask.hideNewsView();
                    NexusGLActivity.tapjoyComponent.hideComponent();

                }

            }
        });
    }


    /**
     * This has the same effect as setHelpWebViewInvisible, applied to the about view.
     */
    private void setAboutWebViewInvisible() {
        mHandler.post(new Runnable() {
            public void run() {
                if(aboutWebView != null) {
                    aboutWebView.setVisibility(View.INVISIBLE);
                }

                Natives.hideLoadingDialog();
            }
        });
    }
}
