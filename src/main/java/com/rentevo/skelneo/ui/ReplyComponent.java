/*
 * Shows and hides a reply prompt built from views found by id in NexusGLActivity.myActivity's
 * layout, not from this ImageView itself. showComponent, hideComponent and initialize each post
 * their view work to one shared static Handler, so the work runs later, in call order, on that
 * Handler's looper. initialize must run once to attach the two click listeners. Each listener
 * swaps its normal image for its pressed one, sets the UI status to full touch, hides the frame
 * and sends a native event whose second argument tells the buttons apart.
 */
package com.rentevo.skelneo.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentevo.bs2.global.R;
import com.rentevo.nexus2.Natives;
import com.rentevo.nexus2.NexusGLActivity;

public class ReplyComponent extends ImageView{

	/**
	 * Created when the class loads, so it binds to the looper of whichever thread first loads
	 * ReplyComponent; all three public methods queue their work on it.
	 */
	private static Handler mHandler = new Handler();

	   
    /**
     * Only hands the context to ImageView; the views this class manages are looked up by id at run
     * time instead.
     */
    public ReplyComponent(Context context) 
	{
	    super(context);	    
	}

    /**
     * Sets the frame and each normal child visible and hides the pressed images, since hideComponent
     * hides only the frame and leaves the children's visibility as it was.
     */
    public void showComponent()
    {
            mHandler.post(new Runnable() 
            {
                    @Override
                    public void run() 
                    {
                    	FrameLayout replyComponent = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.replyComponent);
                    	replyComponent.setVisibility(View.VISIBLE);
                		
                    	ImageView replyBg = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyBackEng);
                		replyBg.setVisibility(View.VISIBLE);
                		
                		ImageView replyWrite = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyWriteEng);
                		replyWrite.setVisibility(View.VISIBLE);
                		
                		ImageView replyLater = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyLaterEng);
                		replyLater.setVisibility(View.VISIBLE);
                		
                		// The pressed images are reset here because each click listener leaves its
                		// pressed image visible after a tap.
                		NexusGLActivity.myActivity.findViewById(R.id.replyWriteEng_p).setVisibility(View.INVISIBLE);
                		NexusGLActivity.myActivity.findViewById(R.id.replyLaterEng_p).setVisibility(View.INVISIBLE);
                    }
            });
    }
    
   /**
    * Hides only the outer frame, so the children keep whatever visibility a click left them with
    * until showComponent resets them.
    */
   public void hideComponent()
    {
            mHandler.post(new Runnable() 
            {
                    @Override
                    public void run() 
                    {
                    	FrameLayout replyComponent = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.replyComponent);
                    	replyComponent.setVisibility(View.INVISIBLE);

                    }
            });
    }       
    
   /**
    * Field initializers run during construction, so both listener fields are already set when this
    * posted task reads them.
    */
   public void initialize()
    {
            mHandler.post(new Runnable()
            {
                    @Override
                    public void run()
                    {
                    	ImageView replyWrite = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyWriteEng);
                    	replyWrite.setOnClickListener(writeListener);
                    	
                    	ImageView replyLater = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyLaterEng);
                    	replyLater.setOnClickListener(laterListener);          
                    }
            });
    }
   
   /**
    * Runs directly in the click callback, without mHandler. The order matters: the button shows
    * its pressed state, the UI returns to full touch, the frame hides, then the choice is reported
    * and the fixed URL is opened.
    */
   private OnClickListener writeListener = new OnClickListener() {
       
       @Override
       public void onClick(View v) {
               //set Visible Pressed Bt
               ImageView replyWritePressed = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyWriteEng_p);
               replyWritePressed.setVisibility(View.VISIBLE);
               
               //hide default
               ImageView replyWrite = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyWriteEng);
               replyWrite.setVisibility(View.INVISIBLE);

               
        	   NexusGLActivity.uiViewControll.changeUIStatus(SkeletonUIControllerView.UI_STATUS_FULLTOUCH);

        	   FrameLayout replyComponent = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.replyComponent);
           		replyComponent.setVisibility(View.INVISIBLE);

        	   // Second argument 1 marks this button; laterListener sends 2 with the same other
        	   // arguments.
        	   Natives.handleCletEvent(41, 1 , 0, 0);
        	   Natives.openUrl("http://market.android.com/details?id=com.rentevo.bs2.global");
      
       }
   };
   
   /**
    * Follows the same steps as writeListener but opens no URL, so the prompt simply closes after
    * reporting the choice.
    */
   private OnClickListener laterListener = new OnClickListener() {
       
       @Override
       public void onClick(View v) {
        	   //set Visible Pressed Bt
        	   ImageView replyLaterPressed = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyLaterEng_p);
               replyLaterPressed.setVisibility(View.VISIBLE);
               
               //hide default
               ImageView replyLater = (ImageView)NexusGLActivity.myActivity.findViewById(R.id.replyLaterEng);
               replyLater.setVisibility(View.INVISIBLE);
               
        	   NexusGLActivity.uiViewControll.changeUIStatus(SkeletonUIControllerView.UI_STATUS_FULLTOUCH);         	  

        	   FrameLayout replyComponent = (FrameLayout)NexusGLActivity.myActivity.findViewById(R.id.replyComponent);
           		replyComponent.setVisibility(View.INVISIBLE);
           		
        	   // Second argument 2 tells this button apart from the write button, which sends 1.
        	   Natives.handleCletEvent(41, 2, 0, 0);    
      
       }
   };
   
}
