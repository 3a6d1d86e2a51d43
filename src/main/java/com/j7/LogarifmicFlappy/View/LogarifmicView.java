/*
 * Runs the whole game inside a custom view that redraws itself every frame. Each onDraw speeds up
 * the scroll, moves four obstacle blocks left and restarts them once the last has left, and lifts
 * the player block while the screen is touched or lets it sink back otherwise. It then tests for
 * collisions. The world is drawn into an off-screen bitmap the size of the background, which is
 * centred on the view, while the current and best scores are drawn on the view itself above it.
 * Passing the first obstacle doubles the score and may record a new best, and a collision resets
 * the score to 1.
 */
package com.j7.LogarifmicFlappy.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.base.utils.TypeFaceManager;
import com.j7.LogarifmicFlappy.Game.LeaderBoard;
import com.j7.LogarifmicFlappy.Game.SharedPrefs;
import com.j7.LogarifmicFlappy.R;
import com.j7.LogarifmicFlappy.data.DiffElement;
import com.j7.LogarifmicFlappy.utils.Colors;
import com.j7.LogarifmicFlappy.utils.Text;
import com.j7.LogarifmicFlappy.utils.TextPoints;

import java.util.ArrayList;

public class LogarifmicView extends TextView {

	/**
	 * Must be the hosting Activity, since SharedPrefs casts it to Activity and LeaderBoard casts
	 * it to BaseGameActivity.
	 */
	Context mContext;
	Bitmap mDiffBitmap;
	Bitmap mBackgroundBitmap;
	Bitmap mScores;
	Bitmap mMaxScores;
	Rect textScoresRect;
	Rect textBestScoresRect;
	Rect rectJump;
	Rect rectHow;
	Rect rectLogFlappy;
	
	/**
	 * Off-screen frame sized to the background bitmap. canvas draws into it and is separate from
	 * the view canvas passed to onDraw.
	 */
	Bitmap    bufferBmp = null;  
	Canvas    canvas= null;
	
	/**
	 * onTouchEvent sets this while a finger is down, and onDraw reads it to move the player up or
	 * down.
	 */
	boolean   isMoving = false; 
	
	/**
	 * speedDelta is the horizontal scroll per frame and delta the player's vertical step. Each
	 * frame recomputes both from speedDeltaI and deltaI plus the integer part of speeding.
	 */
	int speedDelta = 4; 
	int speedDeltaI = 3; 
	int delta = 6;
	int deltaI = 3;
	int maxScores = 1;
	/**
	 * The score starts at 1 and only doubles or resets to 1, so it stays a power of two until int
	 * overflow after 31 doublings.
	 */
	int scores = 1;
	DiffElement mainElement;
	String mbug_string = new String();
	/**
	 * Guards one-time creation of the text rectangles, which need the view's measured size and so
	 * are built in the first onDraw rather than in init.
	 */
	boolean isInited = false;
	
	TextPoints txtScorespt = new TextPoints();
	TextPoints txtScoreOnTail = new TextPoints();
	TextPoints txtBestScorespt = new TextPoints();
	TextPoints txtLogFlappy = new TextPoints();
	TextPoints pointJump = new TextPoints();
	TextPoints pointHow = new TextPoints();
	
	
	/**
	 * Obstacle blocks, filled lazily by initBoxes on the first frame. List order matters: only the
	 * first block counts for score, and the last one drives the restart.
	 */
	ArrayList<DiffElement> preplist = new ArrayList<DiffElement>();
	Colors logo_colors = new Colors();
	/**
	 * Overlay colour picked when a point is scored, where 0 means no overlay.
	 */
	int current_color = 0;
	/**
	 * Fractional speed bonus that grows by 0.001 each frame until it reaches 13.
	 */
	float speeding = 0;
	
	public LogarifmicView(Context context) {
		super(context);
		mContext = context; 
		init();
	}
	
    public LogarifmicView(Context context, AttributeSet attrs) {
        super(context, attrs);  
        mContext = context; 
    	init();
    }
    
    public LogarifmicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    
    public void init() {
    	mBackgroundBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.resmain);
    	mDiffBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.item);
    	mScores = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.scores);
    	mMaxScores = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bestscores);
    	logo_colors.init();
        scores = 1;
    	 
    	Bitmap.Config conf = Bitmap.Config.ARGB_8888;
    	
    	// ARGB_8888 gives the off-screen frame full colour and alpha at four bytes per pixel.
    	bufferBmp = Bitmap.createBitmap(mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight(), conf);
    	canvas= new Canvas(bufferBmp);     
    	 
    	// Loads the stored best so the header shows it before any point is scored. Absent data
    	// yields 0.
    	maxScores = (int)SharedPrefs.getBestScores(mContext);
    	 
    }
	 
	@Override
	protected void onDraw(Canvas canvas_main) {
		super.onDraw(canvas_main);  
		// Roughly every thousand frames the integer part of speeding rises by one, which adds a
		// pixel to both steps. Once speeding reaches 13, both steps stay at 16.
		if (speeding < 13) {
			speeding += 0.001f;
			delta = deltaI + (int)speeding;
			speedDelta = speedDeltaI + (int)speeding;
		}
		// Requests the next frame at once, so the view animates for as long as it is drawn.
		postInvalidate();
		if(mBackgroundBitmap !=null && !mBackgroundBitmap.isRecycled())
		{
			canvas.drawBitmap(mBackgroundBitmap, 0, 0, null);  
			
			if (preplist.size() == 0) 
				initBoxes();
			
			boolean first = true;
			mbug_string = "";
			for (DiffElement p : preplist)  {
				// Only the list's first obstacle is tested. notcount stops it from scoring again
				// on later frames while it stays left of the player.
				if (first &&  p.x < mainElement.x && !p.notcount) {
					p.notcount = true;
					processScore();
				}
				first = false;
				
				// Draws only obstacles that overlap the background horizontally, but positions
				// still advance while a block is off-screen.
				if (p.x < mBackgroundBitmap.getWidth() && p.x > -p.hDiffBitmap.getWidth())
					canvas.drawBitmap(p.hDiffBitmap, p.x, p.y, null);
				p.set_x(p.x - speedDelta);
				// once the last element has scrolled out, restart all elements from their original positions
				if (preplist.indexOf(p) == preplist.size()-1
					&& p.x- speedDelta <= -p.hDiffBitmap.getWidth()) {
					for (DiffElement qq : preplist)
						qq.set_original_x();
				}
			}
			  
			// Rising stops once y is no longer positive, and sinking stops once y reaches the rest
			// height. A last step can overshoot either bound by up to delta-1 pixels.
			if (isMoving) {
				if (mainElement.y > 0)
					mainElement.set_y(mainElement.y - delta);
			}
			else {
				if (mainElement.y < mainElement.get_original_y())
				mainElement.set_y(mainElement.y + delta);
			}
			
			canvas.drawBitmap(mainElement.hDiffBitmap, mainElement.x, mainElement.y, null);
			
			// A hit with any obstacle in range resets the score and removes the colour overlay on
			// this frame.
			DiffElement dtpItem = insureDTP(); 
			if ( dtpItem != null ) {
	    		scores = 1;
	    		current_color = 0;
	    	}
			
			// Tints the player block with the last scoring colour while a score above 1 is held.
			if (scores != 1 && current_color != 0) {
				Rect r = new Rect();
				r.left = mainElement.x;
				r.top = mainElement.y;
				r.right = mainElement.x+mainElement.hDiffBitmap.getWidth();
				r.bottom = mainElement.y+mainElement.hDiffBitmap.getHeight();
				Paint p = new Paint();
				p.setColor(current_color);
				canvas.drawRect(r, p);
			}
			
			Paint textPaint = new Paint();
			textPaint.setTextSize(50);
			textPaint.setTypeface(TypeFaceManager.OPEN_SANS_COLD_BOLD);
			
			// Paint's default colour is black, so the score on the player is black at 1 and white
			// otherwise.
			if (scores!= 1)
				textPaint.setColor(Color.WHITE);
			
			// Offsets that centre the frame in the view. A 1080x1920 view with a 1000x1600 frame
			// gives left 40 and top 160.
			int left_bmp = (getWidth() - mBackgroundBitmap.getWidth()) /2;
			int top_bmp = (getHeight() - mBackgroundBitmap.getHeight()) /2;
			
			// Centres the labels vertically in the top margin: with top_bmp 160 and a label height
			// of 60, scores_top is 80 - 30 = 50. The two labels sit 5 pixels either side of the
			// view's horizontal centre.
			int scores_top = top_bmp/2 - mScores.getHeight()/2;
			int scores_left = getWidth()/2 - 5 - mScores.getWidth();
			int best_scores_left = getWidth()/2 + 5;
			if (!isInited) {
				// The text band rises from the label's bottom by the ascent (negative) plus 15
				// pixels, so the numbers are centred in the lower strip of each label image.
				textScoresRect = new Rect(scores_left, (int) (mScores.getHeight()+scores_top + textPaint.ascent() - 15), 
						scores_left+mScores.getWidth(), mScores.getHeight()+scores_top);
				rectLogFlappy = new Rect(0, 0, getWidth(), scores_top);
				rectJump = new Rect(0, mScores.getHeight()+scores_top, getWidth(), top_bmp);
				rectHow = new Rect(15, mBackgroundBitmap.getHeight()+top_bmp + 15, getWidth() - 15, getHeight());
				 
				textBestScoresRect = new Rect(best_scores_left, (int) (mMaxScores.getHeight()+scores_top + textPaint.ascent() - 15), 
						best_scores_left + mMaxScores.getWidth(), mMaxScores.getHeight()+scores_top);
				isInited = true;
			}
			
			// Centres the score on the player block in frame coordinates, before the frame is
			// copied to the view.
			Rect r_main = new Rect(mainElement.x, mainElement.y, mainElement.x+mainElement.hDiffBitmap.getWidth(), mainElement.y+mainElement.hDiffBitmap.getHeight());
			Text.getTextCentralPos(Integer.toString(scores), r_main, textPaint, txtScoreOnTail);
			canvas.drawText(Integer.toString(scores), txtScoreOnTail.left, txtScoreOnTail.top, textPaint);
			
			// Copies the finished frame to the view at the centring offsets. The header is drawn
			// after this, directly on the view canvas.
			canvas_main.drawBitmap(bufferBmp, left_bmp, top_bmp, null);
			
			textPaint.setColor(Color.WHITE);

			canvas_main.drawBitmap(mScores, scores_left, scores_top, null);
			canvas_main.drawBitmap(mMaxScores, best_scores_left, scores_top, null);
			
			Text.getTextCentralPos(Integer.toString(scores), textScoresRect, textPaint, txtScorespt);
			canvas_main.drawText(Integer.toString(scores), txtScorespt.left, txtScorespt.top, textPaint);
	   
			Text.getTextCentralPos(Integer.toString(maxScores), textBestScoresRect, textPaint, txtBestScorespt);
			canvas_main.drawText(Integer.toString(maxScores), txtBestScorespt.left, txtBestScorespt.top, textPaint);
			 
			
		}
	}
	 
	/**
	 * Doubles the score and picks a new overlay colour. Each doubling past the old best saves it
	 * to preferences and submits it to the leaderboard at once.
	 */
	private void processScore() {
		scores *= 2;
		current_color = logo_colors.getRandom();
		
		if (maxScores < scores) {
			maxScores = scores;
			SharedPrefs.putBestScores(mContext, maxScores);
			LeaderBoard.commitScores(mContext, maxScores);
		}
	}
	 
	/**
	 * Lays out four obstacle rows and the player from the background width. rootHeight is the gap
	 * that fits four block heights and five gaps into that width: a width of 500 and a block
	 * height of 100 give 20, with rows at 20, 140, 260 and 380. The first two blocks start one
	 * block width past the right edge, and the other two start three block widths plus four gaps
	 * further right. The player rests half a block below the fourth row, at 430 in this example.
	 */
	private void initBoxes() {
		int diffHeight = mDiffBitmap.getHeight();
		int diffWidth = mDiffBitmap.getWidth();
		int mainWidth = mBackgroundBitmap.getWidth();
		
		int rootHeight = (mainWidth - diffHeight*4)/5 ;
		
		int first_line = rootHeight;
		int second_line = diffHeight+rootHeight*2;
		int third_line = diffHeight*2+rootHeight*3;
		int fourth_line = diffHeight*3+rootHeight*4;
		
		DiffElement p = new DiffElement();
		p.set_x(mainWidth+diffWidth);p.set_y(first_line);p.hDiffBitmap = mDiffBitmap;preplist.add(p);
		p = new DiffElement();
		p.set_x(mainWidth+diffWidth);p.set_y(second_line);p.hDiffBitmap = mDiffBitmap;preplist.add(p);
		p = new DiffElement();
		p.set_x(diffWidth*4+mainWidth+rootHeight*4);p.set_y(third_line); p.hDiffBitmap = mDiffBitmap;preplist.add(p);
		p = new DiffElement();
		p.set_x(diffWidth*4+mainWidth+rootHeight*4);p.set_y(fourth_line);p.hDiffBitmap = mDiffBitmap;preplist.add(p);
		 
		mainElement = new DiffElement();
		mainElement.set_x(rootHeight);
		mainElement.set_y(mDiffBitmap.getHeight()/2 + fourth_line);
		mainElement.hDiffBitmap = mDiffBitmap;
		 
	}
	
	// returns the first visible element colliding with the main element, or null
	private DiffElement insureDTP() {
		// Skips blocks that are wholly off the left edge and blocks whose right edge is not yet
		// inside the frame. Blocks partly past the left edge are still tested.
		for (DiffElement element : preplist) {
			if (element.x <= -element.hDiffBitmap.getWidth())
				continue;
			if (element.x + element.hDiffBitmap.getWidth() >= mBackgroundBitmap.getWidth())
				continue;
			Rect r_main = new Rect(mainElement.x, mainElement.y, mainElement.x+mainElement.hDiffBitmap.getWidth(), mainElement.y+mainElement.hDiffBitmap.getHeight());
			Rect r = new Rect(element.x, element.y, element.x+element.hDiffBitmap.getWidth(), element.y+element.hDiffBitmap.getHeight());
			if (Rect.intersects(r_main, r))
				return element;
		}
		return null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    switch (event.getAction()) {
	    case MotionEvent.ACTION_DOWN:
	    	// Holding down raises the player, and releasing lets it sink. Returning true consumes
	    	// the gesture, so the view keeps receiving the matching ACTION_UP.
	    	isMoving = true;
	        break;
	    case MotionEvent.ACTION_UP:
	    	isMoving = false;
	        break;
	    case MotionEvent.ACTION_MOVE: 
	        break;
	    case MotionEvent.ACTION_CANCEL:
	        break;
	    }
	    return true;
	}
	  
}
