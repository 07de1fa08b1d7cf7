/*
 * Runs an in-game point shop overlay: it shows and hides a FrameLayout in the activity's layout,
 * scales its images and buttons to the display, and turns button taps into native events.
 * initialize() has to run first, because it attaches every click listener as well as sizing the
 * views. showComponent() then makes the overlay visible and sets process, which the buy and
 * get-more listeners require before acting. All view work goes through one static Handler, and the
 * static bTapjoy flag decides whether closing the shop also reopens the Tapjoy view through
 * hideBackBtn().
 */
package com.rentevo.skelneo.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.rentevo.bs2.global.R;
import com.rentevo.bs2.global.SkeletonLauncher;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.nexus2.xml.NewsViewTask;

public class GPointShopComponent extends ImageView {

	/**
	 * new Handler() binds to the Looper of the thread that first initializes this class, so every
	 * posted runnable runs on that thread. Being static, it is shared by all instances and by the
	 * static methods.
	 */
	private static Handler	mHandler	= new Handler();
	/**
	 * Set only through setTapjoyShowBackBtn(). It is read by backListener and by the runnable in
	 * hideBackBtn(), and cleared by the buy listeners, the get-more listener and hideBackBtn()
	 * itself.
	 */
	private static boolean	bTapjoy		= false;
	/**
	 * True from the end of showComponent()'s runnable until a listener or hideComponent() clears
	 * it. The buy and get-more listeners ignore taps while it is false, so a second tap after the
	 * first is dropped. backListener does not check it.
	 */
	private boolean			process		= false;

	/* return back Tapjoy Offer or Inventory Screen */
	private OnClickListener	backListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// bTapjoy is left true in this branch, so the runnable that hideBackBtn() posts still
			// sees true when it runs and reopens the Tapjoy view. uiStatus is not changed here.
			if(bTapjoy)
			{
				// for TapjoyList
				hideBackBtn();

				FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
				shopLayout.setVisibility(View.INVISIBLE);

				// Both branches send event 41 with argument 2 only after the shop layout has been
				// made invisible.
				Natives.handleCletEvent(41, 2, 0, 0);
				process = false;
			} else
			{

				// This check must come before changeUIStatus, which overwrites uiStatus.
				if(NexusGLActivity.uiViewControll.uiStatus == SkeletonUIControllerView.UI_STATUS_GPOINT_BUY_MENU_ENG
						|| NexusGLActivity.uiViewControll.uiStatus == SkeletonUIControllerView.UI_STATUS_GPOINT_BUY_MENU_KOR)
				{
					Natives.handleCletEvent(41, 3, 0, 0);
				}
				// The flag must be cleared before hideBackBtn(), because the posted runnable reads
				// bTapjoy when it runs, not when it is posted. With false it only hides the
				// button.
				bTapjoy = false;
				hideBackBtn();
				// Switching to UI_STATUS_FULLTOUCH also makes the check above false on any later
				// tap, since it reads the overwritten uiStatus.
				NexusGLActivity.uiViewControll.changeUIStatus(SkeletonUIControllerView.UI_STATUS_FULLTOUCH);
				FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
				shopLayout.setVisibility(View.INVISIBLE);
				Natives.handleCletEvent(41, 2, 0, 0);
				process = false;
			}
		}
	};

	/* Purchase gpoint packages below */
	private OnClickListener	gpoint3000Listener	= new OnClickListener()
												{
													@Override
													public void onClick(View v)
													{
														// Runs only after showComponent() has set process.
														// Clearing process at the end makes this a one-shot
														// action per showing of the shop.
														if(process)
														{
															// As in backListener, bTapjoy is cleared before
															// hideBackBtn() so the posted runnable does not
															// reopen the Tapjoy view after a purchase.
															bTapjoy = false;
															hideBackBtn();

															FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
															shopLayout.setVisibility(View.INVISIBLE);

															// Event 40 carries the package index as its second
															// argument and the amount as its third. The five buy
															// listeners pass indexes 0 to 4 in ascending amount.
															Natives.handleCletEvent(40, 0, 3000, 0);
															process = false;
														}
													}
												};

	/**
	 * Same steps as the 3000 listener. Only the event arguments differ: index 1 and amount 17500.
	 */
	private OnClickListener	gpoint17500Listener	= new OnClickListener()
												{
													@Override
													public void onClick(View v)
													{
														if(process)
														{
															bTapjoy = false;
															hideBackBtn();

															FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
															shopLayout.setVisibility(View.INVISIBLE);

															Natives.handleCletEvent(40, 1, 17500, 0);
															process = false;
														}
													}
												};

	/**
	 * Index 2, amount 40000. Otherwise identical to the other buy listeners.
	 */
	private OnClickListener	gpoint40000Listener	= new OnClickListener()
												{
													@Override
													public void onClick(View v)
													{
														if(process)
														{
															bTapjoy = false;
															hideBackBtn();

															FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
															shopLayout.setVisibility(View.INVISIBLE);

															Natives.handleCletEvent(40, 2, 40000, 0);
															process = false;
														}
													}
												};

	/**
	 * Index 3, amount 135000, sent through the same hide-then-notify sequence.
	 */
	private OnClickListener	gpoint135000Listener	= new OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															if(process)
															{
																bTapjoy = false;
																hideBackBtn();

																FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
																shopLayout.setVisibility(View.INVISIBLE);

																Natives.handleCletEvent(40, 3, 135000, 0);
																process = false;
															}
														}
													};
	/**
	 * Index 4, amount 250000, the last of the five buy packages.
	 */
	private OnClickListener	gpoint250000Listener	= new OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															if(process)
															{
																bTapjoy = false;
																hideBackBtn();

																FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity
																		.findViewById(R.id.gpointShop);
																shopLayout.setVisibility(View.INVISIBLE);

																Natives.handleCletEvent(40, 4, 250000, 0);
																process = false;
															}
														}
													};
													
	/* go to tapjoy list screen at gpoint inventory screen */
	private OnClickListener	gpointGetMoreListener	= new OnClickListener() {

														@Override
														public void onClick(View v) {
															// Repeats backListener's non-Tapjoy close path, but
															// only while process is set. After the shop is
															// closed, it opens the Tapjoy offer.
															if(process)
															{
																// uiStatus has to be read here, before
																// changeUIStatus() below replaces it with
																// UI_STATUS_FULLTOUCH.
																if(NexusGLActivity.uiViewControll.uiStatus==SkeletonUIControllerView.UI_STATUS_GPOINT_BUY_MENU_ENG
																		|| NexusGLActivity.uiViewControll.uiStatus==SkeletonUIControllerView.UI_STATUS_GPOINT_BUY_MENU_KOR)
																{
																	Natives.handleCletEvent(41, 3, 0, 0);
																}

																bTapjoy = false;
																hideBackBtn();
																NexusGLActivity.uiViewControll.changeUIStatus(SkeletonUIControllerView.UI_STATUS_FULLTOUCH);
                                                                FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
                                                                shopLayout.setVisibility(View.INVISIBLE);
																Natives.handleCletEvent(41, 2, 0, 0);
																
																// Called after event 41 and after the shop is
																// hidden. process is cleared only once this call
																// returns.
																SkeletonLauncher.openTapjoyOffer(); 
																process = false;
															}
														}
													};

	public GPointShopComponent(Context context)
	{
		super(context);
	}

	/** call show GPointShop UI */
	public void showComponent(final int language)
	{
		// The views change only when the runnable runs on the Handler's thread. Until then process
		// stays as it was, so taps in between are handled according to its old value.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// show gpoint background view
				FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
				shopLayout.setVisibility(View.VISIBLE);

				/* Set inventory screen image from language (0 shows the Korean image) */
				if(language == 0)
				{
					ImageView backImage = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gpointShopBack);
					backImage.setVisibility(View.INVISIBLE);

					ImageView backKorImage = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gpointShopBackKor);
					backKorImage.setVisibility(View.VISIBLE);
				} else
				{
					ImageView backImage = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gpointShopBack);
					backImage.setVisibility(View.VISIBLE);

					ImageView backKorImage = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.gpointShopBackKor);
					backKorImage.setVisibility(View.INVISIBLE);
				}
				// Set last, so the buy buttons only become active once the overlay and its
				// background image are shown.
				process = true;
			}
		});
	}
	
	/** call hide GPointShop UI */
	public void hideComponent()
	{
		// Hides the back button directly rather than through hideBackBtn(), so bTapjoy is neither
		// read nor cleared and the Tapjoy view is not reopened.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				ImageButton backBtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpointBack);
				backBtn.setVisibility(View.INVISIBLE);

				FrameLayout shopLayout = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.gpointShop);
				shopLayout.setVisibility(View.INVISIBLE);
				process = false;
			}
		});
	}

	/** Set bTapjoy value when if GPointShop UI is open from tapjoy offerwall screen */
	public static void setTapjoyShowBackBtn(final boolean tapjoy)
	{
		// A plain static write that is not posted to the Handler. It affects the next listener or
		// hideBackBtn() runnable that reads the flag.
		bTapjoy = tapjoy;
	}

	/* Show go back to previous UI Button at GPointShop UI */
	public static void showBackBtn()
	{
		if(mHandler != null)
		{
			// Only makes the back button visible. It does not touch bTapjoy or process.
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					ImageButton backBtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpointBack);
					backBtn.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/* Hide go back to previous UI Button at GPointShop UI */
	public static void hideBackBtn()
	{
		if(mHandler != null)
		{
			mHandler.post(new Runnable()
			{
				@Override
				public void run()
				{
					ImageButton backBtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpointBack);
					backBtn.setVisibility(View.INVISIBLE);

					// The flag is read when the runnable runs. If it is true, the news view is
					// shown, the Tapjoy component is hidden and shown again with 0, and the flag
					// is reset so the reopen happens once.
					if(bTapjoy)
					{
						NewsViewTask.showNewsView();

						NexusGLActivity.tapjoyComponent.hideComponent();
						NexusGLActivity.tapjoyComponent.showComponent(0);
						bTapjoy = false;
					}
				}
			});
		}
	}

	/** Set GPointShop UI according to device display information */
	public void initialize()
	{
		// Scales each view from its design size to the display as size * displaySize /
		// gameScreenSize. For example, a width of 388 on a 1280 display with gameScreenWidth 480
		// gives 496640 / 480 = 1034, since integer division truncates. If gameScreenWidth or
		// gameScreenHeight is 0, the division throws ArithmeticException.
		mHandler.post(new Runnable()
		{

			@Override
			public void run()
			{
				WindowManager windowManager = (WindowManager)SkeletonLauncher.myLauncher.getSystemService(
						Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				// The display size is taken when the runnable runs, so a later rotation or resize
				// is not reflected unless initialize() runs again.
				int width = display.getWidth();
				int height = display.getHeight();

				// gpoint shop image resize
				ViewGroup.LayoutParams params;
				// Design size of the shop background. The layout, the English image and the Korean
				// image all get the same scaled size.
				int imgWidth = 388;
				int imgHeight = 260;

				FrameLayout shopLayout = (FrameLayout)SkeletonLauncher.myActivity.findViewById(R.id.gpointShop);
				params = shopLayout.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				shopLayout.setLayoutParams(params);

				ImageView imgView = (ImageView)SkeletonLauncher.myActivity.findViewById(R.id.gpointShopBack);
				params = imgView.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				imgView.setLayoutParams(params); // set gpoint shop image

				ImageView imgViewKor = (ImageView)SkeletonLauncher.myActivity.findViewById(R.id.gpointShopBackKor);
				params = imgViewKor.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				imgViewKor.setLayoutParams(params); // set gpoint kor shop image

				// gpoint shop back button resize
				imgWidth = 45;
				imgHeight = 40;

				ImageButton back = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpointBack);
				back.setBackgroundColor(Color.TRANSPARENT);
				// Listeners are attached only here, so the buttons do nothing until initialize()
				// has run.
				back.setOnClickListener(backListener);
				params = back.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				back.setLayoutParams(params); // set gpoint shop back button image

				// gpoint buy button resize
				imgWidth = 171;
				imgHeight = 38;

				ImageButton gpoint3000Btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpoint3000);
				gpoint3000Btn.setOnClickListener(gpoint3000Listener);
				params = gpoint3000Btn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpoint3000Btn.setLayoutParams(params);

				ImageButton gpoint17500Btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpoint17500);
				gpoint17500Btn.setOnClickListener(gpoint17500Listener);
				params = gpoint17500Btn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpoint17500Btn.setLayoutParams(params);

				ImageButton gpoint40000Btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpoint40000);
				gpoint40000Btn.setOnClickListener(gpoint40000Listener);
				params = gpoint40000Btn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpoint40000Btn.setLayoutParams(params);

				ImageButton gpoint135000Btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpoint135000);
				gpoint135000Btn.setOnClickListener(gpoint135000Listener);
				params = gpoint135000Btn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpoint135000Btn.setLayoutParams(params);

				ImageButton gpoint250000Btn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpoint250000);
				gpoint250000Btn.setOnClickListener(gpoint250000Listener);
				params = gpoint250000Btn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpoint250000Btn.setLayoutParams(params);
				
				// Gpoint get more button resize
				ImageButton gpointGetMoreBtn = (ImageButton)NexusGLActivity.myActivity.findViewById(R.id.gpointGetMore);
				// The get-more button reuses the 171 by 38 buy-button size set above.
				gpointGetMoreBtn.setOnClickListener(gpointGetMoreListener);
				params = gpointGetMoreBtn.getLayoutParams();
				params.width = imgWidth * width / NexusGLActivity.gameScreenWidth;
				params.height = imgHeight * height / NexusGLActivity.gameScreenHeight;
				gpointGetMoreBtn.setLayoutParams(params);
			}
		});
	}
}
