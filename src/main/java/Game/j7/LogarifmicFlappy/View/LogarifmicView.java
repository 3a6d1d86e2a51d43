/*
 * Runs a one-touch tile game drawn by a TextView subclass that redraws itself continuously. Each
 * frame is first composed into an offscreen bitmap the size of the background image. Obstacle
 * tiles scroll left on it, and the player tile rises while the screen is held and sinks back when
 * it is released. Passing an obstacle cleanly doubles the score, and touching one resets it to 1.
 * That bitmap is then centred in the view, with score badges and instruction text drawn around it.
 * Touch events only flip `isMoving`, which `onDraw` reads on the next frame.
 */
package Game.j7.LogarifmicFlappy.View;

import com.j7.LogarifmicFlappy.data.DiffElement;
import com.j7.LogarifmicFlappy.utils.Colors;
import com.j7.LogarifmicFlappy.utils.Text;
import com.j7.LogarifmicFlappy.utils.TextPoints;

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

import com.j7.LogarifmicFlappy.R;

import java.util.ArrayList;

public class LogarifmicView extends TextView {
	Bitmap mBackgroundBitmap;
	Bitmap mDiffBitmap;
	Bitmap mScores;
	Bitmap mMaxScores;
	/**
	 * Both are reset to 1 on every frame before use, so every scaled draw below is effectively
	 * unscaled.
	 */
	float scale_x, scale_y;
	
	/**
	 * True from finger-down until finger-up; while it is true the player tile climbs by `delta`
	 * each frame.
	 */
	boolean isMoving = false;
	DiffElement mainElement;
	/**
	 * Pixels each obstacle moves left per frame.
	 */
	int speedDelta = 3; 
	/**
	 * Pixels the player tile moves up or down per frame.
	 */
	int delta = 3;
	
	/**
	 * Score starts at 1 and only ever doubles or resets to 1, so it is always a power of two.
	 */
	int maxScores = 1;
	int scores = 1;
	
	
	
	/**
	 * Offscreen frame the size of the background; `canvas` draws into it and `onDraw` copies it to
	 * the view at a centred offset.
	 */
	Bitmap  bufferBmp;
	Canvas canvas;
	String mbug_string = new String();
	String main_String = new String();
	Context mContext; 
	/**
	 * Guards the one-time layout of the text rectangles, which needs the view size and is only
	 * known once drawing starts.
	 */
	boolean isInited = false;
	TextPoints txtScorespt = new TextPoints();
	TextPoints txtScoreOnTail = new TextPoints();
	TextPoints txtBestScorespt = new TextPoints();
	TextPoints txtLogFlappy = new TextPoints();
	TextPoints pointJump = new TextPoints();
	TextPoints pointHow = new TextPoints();
	Rect textScoresRect, rectLogFlappy, rectJump, rectHow, textBestScoresRect;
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

    public LogarifmicView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }
    
    /**
     * Called from every constructor. It works only because the field initialisers, including
     * `logo_colors` and `preplist`, have already run by the time a constructor body executes.
     */
    public void init()
	{ 
    	mBackgroundBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.resmain);
    	mDiffBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.item);
    	mScores = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.scores);
    	mMaxScores = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bestscores);
    	logo_colors.init();
    	
    	scores = 1;
        
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // Sized from the background, so obstacle positions, collisions and the player tile all
        // live in background-pixel coordinates, not view coordinates.
        bufferBmp = Bitmap.createBitmap(mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight(), conf);
        canvas = new Canvas(bufferBmp);
        
	}
    ArrayList<DiffElement> preplist = new ArrayList<DiffElement>();
    
    @Override
    protected void onDraw(Canvas canvas_main) {
    	super.onDraw(canvas_main);
    	
    	// Requests the next frame straight away, so the game advances one step per draw with no
    	// separate timer.
    	postInvalidate();
    	
    	// Matched by the restore after the score text near the end of the background branch.
    	canvas.save();
    	if(mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled())
	        {
	    	canvas.save();
	    	scale_x = 1f;
	    	scale_y = 1f;
	        canvas.scale(scale_x, scale_y);
	        canvas.drawBitmap(mBackgroundBitmap, 0, 0, null);
	        canvas.restore();
	        
	        
	        
	        // obstacles:
	       
	        
	        if(preplist.size() == 0)
	        {
	        
	        	int diffHeight = mDiffBitmap.getHeight();
	        	int diffWidth = mDiffBitmap.getWidth();
	        	int mainWidth = mBackgroundBitmap.getWidth();
	        	
	        	// The gap between four lanes: background width minus four tile heights, split into
	        	// five gaps. For example, width 480 and tile height 100 give (480 - 400) / 5 = 16.
	        	int rootHeight = (mainWidth - diffHeight * 4) / 5;
	        	rootHeight /= scale_y;
	        	
	            // With the numbers above, the lanes start at y = 16, 132, 248 and 364.
	            int first_line = rootHeight;
	            int second_line = rootHeight * 2 + diffHeight;
	            int third_line = rootHeight * 3 + diffHeight * 2;
	            int fourth_line = rootHeight * 4 + diffHeight * 3;
	        
	        	// Eight obstacles in four columns, each column blocking two lanes. Columns start
	        	// just past the right edge and are spaced 3 * (tile width + gap) apart.
	        	DiffElement p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth);
	        	p.set_y(first_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth);
	        	p.set_y(second_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 4 + rootHeight * 4);
	        	p.set_y(third_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 4 + rootHeight * 4);
	        	p.set_y(fourth_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 7 + rootHeight * 7);
	        	p.set_y(first_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 7 + rootHeight * 7);
	        	p.set_y(fourth_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 10 + rootHeight * 10);
	        	p.set_y(first_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	p = new DiffElement();
	        	p.set_x(mainWidth + diffWidth * 10 + rootHeight * 10);
	        	p.set_y(second_line);
	        	p.hDiffBitmap = mDiffBitmap;
	        	preplist.add(p);
	        	
	        	
	        	mainElement = new DiffElement();
	        	mainElement.set_x(rootHeight);
	        	// The player starts half a tile below the fourth lane's top, at the left gap's x
	        	// position.
	        	mainElement.set_y(fourth_line + (int)(mDiffBitmap.getHeight() / scale_y) / 2);
	        	mainElement.hDiffBitmap = mDiffBitmap;
	
	        }
	        
	        // Set when a visible obstacle will leave the left edge this step without having been
	        // hit; this triggers one doubling per frame.
	        boolean forIncrease = false;
	        mbug_string = "";
	        for(DiffElement p : preplist)
	        {
	        	// Obstacles off either edge still move but are not drawn. Once the last obstacle
	        	// in the list is about to pass the left edge, every obstacle is reset through
	        	// `set_original_x`, which restarts the pattern.
	        	if(p.x >= mBackgroundBitmap.getWidth() || p.x <= -p.hDiffBitmap.getWidth())
	        	{
	        		p.set_x(p.x - speedDelta);
	        		if(preplist.indexOf(p) ==  preplist.size() - 1)
	            	{
	            		if(p.x - speedDelta <= -p.hDiffBitmap.getWidth())
	            		{
	            			for (DiffElement qq: preplist)
	            				qq.set_original_x();
	            			
	            		}
	            	}
	        		continue;
	        	}
	        	
	        	 canvas.save();
	             canvas.scale(scale_x, scale_y);
	             canvas.drawBitmap(p.hDiffBitmap, p.x, p.y, null);
	             canvas.restore();

	        	
	        	// A later obstacle in the list overrides an earlier one. If any later obstacle was
	        	// already hit, the frame gives no increase even if an earlier one passed cleanly.
	        	if(p.x - speedDelta <= -p.hDiffBitmap.getWidth() && p.dtp == false)
	        		forIncrease = true;
	        	if(p.dtp == true)
	        		forIncrease = false;
	        	p.set_x(p.x - speedDelta);
	        	if(preplist.indexOf(p) ==  preplist.size() - 1)
	        	{
	        		if(p.x - speedDelta <= -p.hDiffBitmap.getWidth())
	        		{
	        			for (DiffElement qq: preplist)
	        				qq.set_original_x();
	        			
	        		}
	        	}
	        }
	        if(forIncrease == true)
	        {
	        	// For example, three clean passes in a row take the score 1 → 2 → 4 → 8.
	        	scores *= 2;
	        	
	        	current_color = logo_colors.getRandom();
	        	if(this.maxScores < this.scores)
	        		maxScores = this.scores;
	        }
	        
	        // Climbing stops once `y` is no longer positive, but a single step can still carry it
	        // up to `delta - 1` pixels past 0. Falling stops at or below the original y, possibly
	        // overshooting by less than `delta`.
	        if(isMoving)
	        {
	        	if(mainElement.y > 0)
	        		mainElement.set_y(mainElement.y - delta);
	        }
	        else if(mainElement.y < mainElement.get_original_y()) 
	        {
	        		mainElement.set_y(mainElement.y + delta);
	        }
	        
	       
	        canvas.save();
            canvas.scale(scale_x, scale_y);
            canvas.drawBitmap(mainElement.hDiffBitmap, mainElement.x, mainElement.y, null);
            canvas.restore();
            
            
	        
	        // A hit resets the score and highlight, and marks the obstacle so passing it later
	        // earns nothing.
	        DiffElement dtpItem = insureDTP();
	        if(dtpItem != null)
	        {
	        	scores = 1;
	        	current_color = 0;
	        	dtpItem.dtp = true;
	        }
	        // A coloured fill over the player tile only after at least one scoring pass that has
	        // not been reset since.
	        if(scores != 1 && current_color != 0)
	        {
	        	canvas.save();
	        	Rect r = new Rect();
	        	r.left = mainElement.x;
	        	r.top = mainElement.y;
	        	r.right = mainElement.x + mainElement.hDiffBitmap.getWidth();
	        	r.bottom =  mainElement.y + mainElement.hDiffBitmap.getHeight();
	        	
	        	Paint p = new Paint();
	        	p.setColor(current_color);
	        	canvas.drawRect(r, p);
	        	canvas.restore();
	        }
	        
	        Paint textPaint = new Paint();
	        textPaint.setTextSize(16);
	        
	        // Otherwise the paint keeps its default colour, which is black for a new `Paint`.
	        if(scores != 1)
	        	textPaint.setColor(Color.WHITE);
	        
	        
	        // Offsets that centre the background-sized frame in the view; they are negative if the
	        // view is smaller than the frame.
	        int left_bmp = (this.getWidth() - mBackgroundBitmap.getWidth()) / 2;
	        int top_bmp = (this.getHeight() - mBackgroundBitmap.getHeight()) / 2;
	        

	        
	        
	        int scores_top = top_bmp / 2 - mScores.getHeight() / 2;
	        
	        int scores_left = this.getWidth() / 2 -  5 - mScores.getWidth();
	        
	        int best_scores_left = this.getWidth() / 2 + 5;
	        
	        	
	        if(isInited == false)
	        {
	        	isInited = true;
		       
		       
 		        // A strip at the bottom of the badge. `ascent` is negative, so the top sits the
 		        // text ascent plus 15 px above the badge's bottom edge.
 		        textScoresRect = new Rect(scores_left, 
						(int)(scores_top + mScores.getHeight() + textPaint.ascent() - 15), 
						scores_left + mScores.getWidth(), 
						scores_top + mScores.getHeight());
		        
 		        // The title band fills the view top down to the badges, and the instruction band
 		        // fills the gap between the badges and the frame.
 		        rectLogFlappy = new Rect(0, 0, this.getWidth(), scores_top);
 		        rectJump = new Rect(0, scores_top + mScores.getHeight(), this.getWidth(), top_bmp);
 		        
 		        
 		        // The help text starts 15 px inside the left edge and 15 px below the frame.
 		        rectHow = new Rect(15, top_bmp + mBackgroundBitmap.getHeight()+ 15, this.getWidth() - 15, this.getHeight());
 		        
 		        textBestScoresRect = new Rect(best_scores_left, 
						(int)(scores_top + mMaxScores.getHeight() + textPaint.ascent() - 15), 
						best_scores_left + mMaxScores.getWidth(), 
						scores_top + mMaxScores.getHeight());
	        }
	        
	        Rect r_main = new Rect(mainElement.x, mainElement.y, 
					mainElement.x + mainElement.hDiffBitmap.getWidth(),
					mainElement.y + mainElement.hDiffBitmap.getHeight());
	        // Places the current score over the player tile inside the offscreen frame, so the
	        // number moves with the tile.
	        Text.getTextCentralPos(Integer.toString(scores), r_main, textPaint, txtScoreOnTail);
	        
	         
	        canvas.drawText(Integer.toString(scores), txtScoreOnTail.left, txtScoreOnTail.top , textPaint);
	        
	        
	        canvas.restore();
	        
	        
	        
	         
	        
	        
	        // Everything from here on is drawn straight to the view, outside the game frame.
	        canvas_main.drawBitmap(bufferBmp, left_bmp, top_bmp, null);
	        
	        
	        
	        
	        
	        textPaint.setColor(Color.WHITE);
	        
	        
	        canvas_main.drawBitmap(mScores, scores_left, scores_top, null); //TopScore
	        canvas_main.drawBitmap(mMaxScores, best_scores_left, scores_top, null); //MaxScore
	        
	        
	        // Each `getTextCentralPos` call fills a `TextPoints` with the left/top used by the
	        // next `drawText`.
	        Text.getTextCentralPos(Integer.toString(scores), textScoresRect, textPaint, txtScorespt);
	        canvas_main.drawText(Integer.toString(scores), txtScorespt.left, txtScorespt.top, textPaint);
	        
	        Text.getTextCentralPos(Integer.toString(maxScores), textBestScoresRect, textPaint, txtBestScorespt);
	        canvas_main.drawText(Integer.toString(maxScores), txtBestScorespt.left, txtBestScorespt.top, textPaint);
	        
	        textPaint.setColor(Colors.LightCyan4);
	        
	        
	        Text.getTextCentralPos("Logarithmic Flappy 2048", rectLogFlappy, textPaint, txtLogFlappy);
	        canvas_main.drawText("Logarithmic Flappy 2048", txtLogFlappy.left, txtLogFlappy.top, textPaint);
	        
	        textPaint.setColor(Colors.Khaki4);
	        
	        Text.getTextCentralPos("Jump through the tiles and get to 2048!", rectJump, textPaint, pointJump);
	        canvas_main.drawText("Jump through the tiles and get to 2048!", pointJump.left, pointJump.top, textPaint);
	        
	        // `Text.drawMultiLineText` receives the help as one string joined with the platform
	        // line separator, plus the left/top of `rectHow` to draw from.
	        Text.drawMultiLineText("How to play: Press any key to move"+ Text.getLineSeparator() + "the tile." + Text.getLineSeparator() 
	        		+ "When the tile go through a barrier," + Text.getLineSeparator() +"you get score!", 
	        		rectHow.left, rectHow.top, textPaint, canvas_main);
    	}
    }
    
    
 
    /**
     * Returns the first obstacle in list order that lies wholly within the frame horizontally and
     * overlaps the player tile, or null. Obstacles partly past either edge are skipped, so contact
     * there is not detected.
     */
    private DiffElement insureDTP()
    {
    	for(DiffElement p : preplist)
    	{
        	if(p.x <= -p.hDiffBitmap.getWidth() || p.x + p.hDiffBitmap.getWidth() >=  mBackgroundBitmap.getWidth())
        		continue;
        	Rect r_main = new Rect(mainElement.x, mainElement.y, 
        									mainElement.x + mainElement.hDiffBitmap.getWidth(),
        									mainElement.y + mainElement.hDiffBitmap.getHeight());
        	Rect r1	= new Rect(p.x, p.y, p.x + p.hDiffBitmap.getWidth(), p.y + p.hDiffBitmap.getHeight());
        	if(Rect.intersects(r_main, r1)) 
        		return p; 
        }
    	
    	return null;
    }
    /**
     * `current_color` 0 means no highlight; it is set from `getRandom` on each doubling and back
     * to 0 on a hit.
     */
    Colors logo_colors = new Colors(); 
    int current_color = 0;
    @Override
	public boolean onTouchEvent(MotionEvent event) {
	    
	    // Uses the unmasked action, so secondary-pointer down/up events fall to the default branch
	    // and leave `isMoving` unchanged.
	    switch (event.getAction()) {
	    // если касание
	    case MotionEvent.ACTION_DOWN:
	    	isMoving = true;
		    
		    break;
	    // если отпустили экран
	    case MotionEvent.ACTION_UP:
	    	isMoving = false;
		    break;
	    default:
	    	break;
	    }
	 
	    // Returning true claims the gesture, which is what lets the view receive the `ACTION_UP`
	    // that stops the climb.
	    return true;
	  }
}
