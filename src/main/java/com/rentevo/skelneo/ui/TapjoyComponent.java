/*
 * Shows, hides and lays out overlay controls, namely two image buttons and an ad layout, which it
 * finds in the view tree of NexusGLActivity.myActivity. Each public method posts a Runnable to one
 * shared static Handler, so the view work runs later, in the order it was posted, on that
 * Handler's looper. initialize sizes the buttons by scaling game-coordinate values to the default
 * display and attaches click listeners that forward an event to Natives. showComponent reveals one
 * element chosen by an int, and hideComponent hides all three. Until initialize has run, clicks on
 * the buttons reach no listener here.
 */
package com.rentevo.skelneo.ui;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rentevo.bs2.global.R;
import com.rentevo.bs2.global.SkeletonLauncher;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

public class TapjoyComponent {
    /**
     * A no-argument Handler binds to the looper of the thread that loads this class, and throws if
     * that thread has none. Because it is shared, posts from every instance queue together.
     */
    private static Handler mHandler = new Handler();

    /**
     * The Context is ignored, and an instance holds no state apart from the two listeners.
     */
    public TapjoyComponent(Context activity) {

    }

    /**
     * Type 0 shows the buy button and 1 the earn button. 2 shows the ad layout with a fixed 3 px
     * bottom margin, and 3 shows it with a margin scaled to the display. Any other value posts a
     * task that does nothing.
     */
    public void showComponent(final int type) {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0: {
                        ImageButton buyMoreBtn = (ImageButton) NexusGLActivity.myActivity
                                .findViewById(R.id.gpointBuyMore);
                        buyMoreBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 1: {
                        ImageButton earnMoreBtn = (ImageButton) NexusGLActivity.myActivity
                                .findViewById(R.id.gpointEarnMore2);
                        earnMoreBtn.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        LinearLayout layout = (LinearLayout) NexusGLActivity.myActivity
                                .findViewById(R.id.AdLinearLayout);
                        layout.setVisibility(View.VISIBLE);
                        // This cast holds only while the ad layout's parent is a FrameLayout.
                        // Otherwise it throws ClassCastException.
                        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) layout
                                .getLayoutParams();
                        pl.setMargins(0, 0, 0, 3);
                        layout.setLayoutParams(pl);
                        break;
                    }
                case 3: {
                    LinearLayout layout = (LinearLayout) NexusGLActivity.myActivity
                            .findViewById(R.id.AdLinearLayout);
                    layout.setVisibility(View.VISIBLE);
                    WindowManager wm = (WindowManager) SkeletonLauncher.myLauncher
                            .getSystemService(Context.WINDOW_SERVICE);
                    Display dsp = wm.getDefaultDisplay();
                    int nDisplayHeight = dsp.getHeight();

                    // Bottom margin scaled from game coordinates to the display height
                    FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) layout
                            .getLayoutParams();
                    // Multiplying before dividing keeps integer precision. For example, a 480 px
                    // display over a game height of 320 gives 70 * 480 / 320 = 105 px. A
                    // gameScreenHeight of 0 throws ArithmeticException.
                    pl.setMargins(0, 0, 0, (nDisplayHeight * 70)
                            / NexusGLActivity.gameScreenHeight);
                    layout.setLayoutParams(pl);
                    break;
                }
                }
            }
        });
    }

    /**
     * INVISIBLE keeps each view's layout space, so a later show restores it without a relayout of
     * its siblings.
     */
    public void hideComponent() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ImageButton buyMoreBtn = (ImageButton) NexusGLActivity.myActivity
                        .findViewById(R.id.gpointBuyMore);
                buyMoreBtn.setVisibility(View.INVISIBLE);

                ImageButton earnMoreBtn = (ImageButton) NexusGLActivity.myActivity
                        .findViewById(R.id.gpointEarnMore2);
                earnMoreBtn.setVisibility(View.INVISIBLE);
                LinearLayout layout = (LinearLayout) NexusGLActivity.myActivity
                        .findViewById(R.id.AdLinearLayout);
                layout.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Sends the same event as buyListener, but without setting the back-button flag first.
     */
    private View.OnClickListener offerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Natives.handleCletEvent(2, 4984, 0, 0);
        }
    };
    private View.OnClickListener buyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is set before the native event is sent, so it is already in place when that
            // event is handled.
            GPointShopComponent.setTapjoyShowBackBtn(true);
            Natives.handleCletEvent(2, 4984, 0, 0);
        }
    };

    /**
     * Each game-unit value v becomes v * display / game size on its own axis. Integer division
     * truncates, and a game size of 0 throws ArithmeticException.
     */
    public void initialize() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) SkeletonLauncher.myLauncher
                        .getSystemService(Context.WINDOW_SERVICE);
                Display dsp = wm.getDefaultDisplay();
                int nDisplayWidth = dsp.getWidth();
                int nDisplayHeight = dsp.getHeight();

                ImageButton earnMoreBtn = (ImageButton) NexusGLActivity.myActivity
                        .findViewById(R.id.gpointEarnMore2);
                earnMoreBtn.setOnClickListener(offerListener);

                // The right margin is 115 game units. For example, 115 * 800 / 480 = 191 px,
                // because 191.67 truncates. The cast needs margin-capable layout params.
                ViewGroup.LayoutParams pl = earnMoreBtn.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pl).setMargins(0, 0, (115 * nDisplayWidth)
                        / NexusGLActivity.gameScreenWidth, 0);
                // Game-unit sizes scale per axis. For example, 91 * 800 / 480 = 151 px wide.
                pl.width = 91 * nDisplayWidth / NexusGLActivity.gameScreenWidth;
                // On a 480 px display over a game height of 320, the height is 32 * 480 / 320 = 48
                // px.
                pl.height = 32 * nDisplayHeight / NexusGLActivity.gameScreenHeight;
                earnMoreBtn.setLayoutParams(pl);

                ImageButton buyMoreBtn = (ImageButton) NexusGLActivity.myActivity
                        .findViewById(R.id.gpointBuyMore);
                buyMoreBtn.setOnClickListener(buyListener);

                // The buy button sits 50 units down and 5 units in from the right. For example, 50
                // * 480 / 320 = 75 px top and 5 * 800 / 480 = 8 px right.
                pl = buyMoreBtn.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pl).setMargins(0,
                        (50 * nDisplayHeight) / NexusGLActivity.gameScreenHeight, (5 * nDisplayWidth)
                                / NexusGLActivity.gameScreenWidth, 0);
                // The buy button uses the same 91 by 32 unit size as the earn button.
                pl.width = 91 * nDisplayWidth / NexusGLActivity.gameScreenWidth;
                pl.height = 32 * nDisplayHeight / NexusGLActivity.gameScreenHeight;
                buyMoreBtn.setLayoutParams(pl);
            }
        });
    }
}
