/*
 * Runs the screens and play of a ten-pin bowling game whose shared state (screen id, ball, mGuli
 * entries, mHanger, score cells, button selection) lives on mGR. draw picks a screen, and every
 * lane-based screen goes through DrawGamePlay, which ends by calling gameLogic, so one play tick
 * runs per drawn frame and only on the play screen. The Handle methods turn touch events into
 * selection and screen changes: event 0 marks the button under the point in mMenuSel, and event 2
 * usually acts only if that button is still under the point, then clears the selection. A throw
 * raises throwCount, and the ball climbs the lane and comes back. gameLogic then calls ballreset,
 * which scores the throw into mBScore and starts the mHanger cycle that resets the rack.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class game {

	main mGR;
	/**
	 * Frame counter shared by the splash timer, the Spare popup (shown while under 50), the pause
	 * blink and gameLogic, which raises it every tick.
	 */
	int count=0;

	/**
	 * Index into mTex_bowl for the rolling ball image; set to 0 on each throw and raised once per
	 * tick up to the last image.
	 */
	int ballCnt=0;
	/**
	 * Frames since a strike or spare popup began; at 10 it fires the star burst, and on the pause
	 * screen it picks which mTex_Start image shows.
	 */
	int Scount=0;
	boolean isPDown=false;
	float px,py;
	/**
	 * Set when a centred hit knocks every standing entry on a first throw; it blocks frame-end
	 * scoring in ballreset and is cleared when mHanger starts its Img 6 descent.
	 */
	boolean Strike=false;
	/**
	 * Set when a strike or spare lands in the last frame, so the game runs on to throw 21 before
	 * ending.
	 */
	boolean bonus=false;
	/**
	 * Throws made this game, counting from 1 at the first release; a first-ball strike in frames 1
	 * to 9 skips the second count, so even counts mark frame ends.
	 */
	int throwCount=0;
	/**
	 * Entries knocked by the current throw; written to the throw's cell by ballreset and zeroed
	 * there.
	 */
	int blast=0;
	/**
	 * Pins of the previous throw, used to detect a spare (the two add to 10) and a 10 on throw 19.
	 */
	int blast1=0;
	/**
	 * Set to 0.1 at each strike, spare or gutter ball and grown by 0.05 per drawn frame up to 1
	 * while a popup shows.
	 */
	float popupCount;
	/**
	 * Set when a frame's two throws total 10; the next throw's ballreset completes that frame with
	 * 10 plus its pins.
	 */
	boolean spare=false;
	/**
	 * Shared generator for knock-over drift counts, animation images and star velocities.
	 */
	Random mRand ; 

	game(main m) throws IOException 
	{
		mGR=m;

		mRand  = new Random();

	}
	public void draw(Graphics g) 
	{
		// Every screen listed with GamePlay shares the lane drawing and overlays its own panel in
		// DrawGamePlay.
		switch (mGR.GameScreen) 
		{
		case main.GameSplash:
			// The splash shows for 81 frames, then moves to the ad screen and resets the shared
			// counter.
			count++;
			g.drawImage(mGR.mTexMano, (int)mGR.TX/2, (int)mGR.TY/2, 3);
			if(count>80)
			{
				mGR.GameScreen=main.GameAd;
				count=0;
			}
			break;

		case main.GameMenu:
			DrawMenu(g);
			break;

		case main.GameAd:
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, mGR.getWidth(), mGR.getHeight());
			g.drawImage(mGR.mTexAd, (int)mGR.TX/2, (int)mGR.TY/2, 3);
			// The skip button is centred at the same point HandleAd tests, one button size in from
			// the bottom-right corner.
			g.drawImage(mGR.mTexSkip, (int)mGR.TX-mGR.mTexSkip.getWidth(), (int) mGR.TY-mGR.mTexSkip.getHeight(), 3);

			break;
		case main.GamePlay:	
		case main.GamePause:
		case main.GameHelp:
		case main.GameHighScore:	
		case main.GameOver:
		case main.GameAbout:
			DrawGamePlay(g);

			break;
		}
		System.gc();
		Runtime.getRuntime().gc();
	}
	public void drawLogo(Graphics g) 
	{

	}

	/**
	 * Draws the splash image as the menu background, the exit image near the top-right, the star
	 * animation, and the mTex_Select highlight over item 1 or 2 when mMenuSel picks one.
	 */
	public void DrawMenu(Graphics g)
	{
		g.drawImage(mGR.mTex_Splash,0, 0,  20);
		g.drawImage(mGR.mTex_Exit,(int) mGR.TX - mGR.mTex_Exit.getWidth(), mGR.mTex_Exit.getHeight(), 3);
		DrawAnimation(g);

		switch(mGR.mMenuSel){
		case 1:
			g.drawImage(mGR.mTex_Select,  (int)(0.8f*mGR.TX), (int)(0.95f*mGR.TY), 3);
			break;
		case 2:
			g.drawImage(mGR.mTex_Select,  (int)mGR.TX - mGR.mTex_Exit.getWidth(), mGR.mTex_Exit.getHeight(), 3);
			break;

		}
	}

	/**
	 * Handles touches on the lane screens: first the buttons (About, Help, Highscore, Sound,
	 * Pause, Back), and only when none is selected the ball, where event 0 grabs it, event 1 drags
	 * it sideways and event 2 throws it. Always returns true.
	 */
	boolean HandleGame(int event,int x,int y)
	{
		// Previous selection, so the star burst fires only when the highlight moves to a new
		// button, not on every event over the same one.
		int last = mGR.mMenuSel;
		if (event == 0)
		{
			mGR.mMenuSel=0;

			// Button areas are in pixels, centred on fractions of TX and TY and grown by a 5-pixel
			// margin; each later match overwrites mMenuSel, so where areas overlap the last one
			// wins.
			if (CircRectsOverlap(mGR.TX/8-10, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10,
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{ 
				mGR.mMenuSel=1;//About
				if (last!= mGR.mMenuSel )
				{
					starReset((mGR.TX/8-10)/mGR.TX,((mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10)/mGR.TY);
				}
			}
			if (CircRectsOverlap((mGR.TX/4)+5, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10,
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{
				mGR.mMenuSel=2; //Help
				if (last!= mGR.mMenuSel )
				{
					starReset(((mGR.TX/4)+5)/mGR.TX,((mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10)/mGR.TY);
				}
			}
			if (CircRectsOverlap((mGR.TX-mGR.mTex_Select.getWidth())-30, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10,
					mGR.mTex_Select.getWidth()/4,mGR.mTex_Select.getHeight()/4, x, y, 5))
			{
				mGR.mMenuSel=3; //Highscore
				if (last!= mGR.mMenuSel )
				{
					starReset((mGR.TX-mGR.mTex_Select.getWidth()-30)/mGR.TX,((mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10)/mGR.TY);
				}
			}
			if (CircRectsOverlap((mGR.TX-mGR.mTex_Select.getWidth()/2)-5, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10,
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
			{
				mGR.mMenuSel=4; //Sound
				if (last!= mGR.mMenuSel )
				{
					starReset(((mGR.TX-mGR.mTex_Select.getWidth()/2)-5)/mGR.TX,((mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10)/mGR.TY);
				}
			}			
			if (CircRectsOverlap((0.050000012f*mGR.TX), (0.95f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
			{
				mGR.mMenuSel=14;//Pause
				if (last!= mGR.mMenuSel )
				{
					starReset(0.050000012f,0.95f);
				}
			}
			if (CircRectsOverlap((0.95f*mGR.TX), (0.95f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
			{
				mGR.mMenuSel=15;  // Back
				if (last!= mGR.mMenuSel )
				{
					starReset(0.95f,0.95f);
				}
			}


		}
		// On event 2 each selected button tests its area again before acting.
		if (event == 2)
		{
			switch(mGR.mMenuSel){
			case 1:
				if (CircRectsOverlap(mGR.TX/8-10, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2),
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
				{
					mGR.GameScreen = main.GameAbout;
				}
				break;

			case 2:
				if (CircRectsOverlap((mGR.TX/4)+5, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2), 
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
				{
					mGR.GameScreen = main.GameHelp;					
				}
				break;
			case 3:

				if (CircRectsOverlap(((mGR.TX-mGR.mTex_Select.getWidth())-30), (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)-5, 
						mGR.mTex_Select.getWidth()/4,mGR.mTex_Select.getHeight()/4, x, y, 5))
				{
					// The score is saved only when the release lands on the button; the high-score
					// screen is entered either way.
					if(mGR.mHScore<mGR.mBScore[30])
					{
						mGR.mHScore=mGR.mBScore[30];
						mGR.HighScoreWrite(mGR.mBScore[30]+"");
					}
				}
				mGR.GameScreen = main.GameHighScore;
				break;

			case 4:
				if (CircRectsOverlap((mGR.TX-mGR.mTex_Select.getWidth()/2)-5, (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)-5,
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
				{
					mGR.soundEnabled=!mGR.soundEnabled;

				}

				break;

			case 14:
				if (CircRectsOverlap((0.050000012f*mGR.TX), (0.95f*mGR.TY),
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
				{
					mGR.SoundStop();
					mGR.GameScreen = main.GamePause;

				}

				break;
			case 15:
				if (CircRectsOverlap((0.95f*mGR.TX), (0.95f*mGR.TY),
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getWidth()/2, x, y, 5))
				{
					mGR.GameScreen = main.GameMenu;
				}

				break;
			}
			// A handled button consumes the event and clears the highlight so it is no longer
			// drawn.
			if (mGR.mMenuSel!=0)
			{
				mGR.mMenuSel=0;
				return true;

			}
		}

		// A button still highlighted after event 0 stops the event here, so a press on a button
		// never grabs the ball.
		if (mGR.mMenuSel!=0)
			return true;
//End bottom option
		double temp_x,temp_y,ang;

		switch (event)
		{
		case 0:
			// Pulls a ball lying past either lane edge back in before the grab test.
			if(mGR.mBall.x<0.16f)
			{
				mGR.mBall.x=.175f;
			}
			if(mGR.mBall.x>1.34f)
			{
				mGR.mBall.x=.84f;
			}
			mGR.mBall.collide = false;
			// The grab area is half the first ball image's size around the ball's pixel centre
			// with a 1-pixel margin; a press outside leaves collide false, and later drag and
			// throw events are then ignored.
			if(CircRectsOverlap(mGR.mBall.x*mGR.TX, mGR.mBall.y*mGR.TY,mGR.mTex_bowl[0].getWidth()/2,mGR.mTex_bowl[0].getHeight()/2, x, y, 1))
			{
				mGR.mBall.collide = true;
			}
			if(mGR.mBall.y<0.875f && mGR.mBall.y>0.975f)
				mGR.mBall.ballset=false;


			break;

		case 1:
			// Dragging works only before a throw, while ballset is false.
			if(!mGR.mBall.ballset)
			{
				if(!mGR.mBall.collide)return true;

				// The ball follows the touch only when the touch is in the bottom fifth of the
				// screen (world y above 0.8).
				if(screen2worldY(y) >0.8f && mGR.mBall.x>0.15f && mGR.mBall.x<0.85f)
				{
					mGR.mBall.x=screen2worldX(x);
				
				}
				
				//Match edge
				if(mGR.mBall.x<0.15000000000000002 )
					mGR.mBall.x=0.155f;
				if(mGR.mBall.x>0.85)
					mGR.mBall.x=0.845f;
				//Match edge		
			}

			break;

		case 2:
			if(!mGR.mBall.ballset)
			{
				if(!mGR.mBall.collide)return true;
				// A throw needs the release to be more than a tenth of the screen height above the
				// ball, so temp_y is always negative and GetAngle always takes its last branch.
				if(mGR.mBall.y>screen2worldY(y)+0.10f)
				{
					temp_x=x-mGR.mBall.x*mGR.TX;	//temp x start-end
					temp_y=y-mGR.mBall.y*mGR.TY;	//temp y start-end
					// The speed is always 0.035 world units per tick, however far the release is;
					// only the direction comes from the release offset.
					ang= GetAngle(temp_y,temp_x);
					mGR.mBall.vy=-Math.cos(ang)*.035;					
					mGR.mBall.vx=Math.sin(ang)*.035;
					mGR.mHanger.y=0;
					ballCnt=0;
					mGR.mBall.ballset=true;
					// The count rises at release, so ballreset later sees this throw's number.
					throwCount++;
					mGR.SoundPlay(main.ThrowSound);
					
				}//if
			}
			break;
		}
		return true;
	}

	/**
	 * Any event marks Skip when the point is in the skip image's area and the ad otherwise; event
	 * 2 then goes to the menu or opens the ad target through moregames.
	 */
	boolean HandleAd(int event,int x,int y)
	{
		mGR.mMenuSel=0;

		if (CircRectsCollision((mGR.TX-mGR.mTexSkip.getWidth()), (mGR.TY-mGR.mTexSkip.getHeight()),
				mGR.mTexSkip.getWidth(),mGR.mTexSkip.getHeight(), x, y, 5))
		{
			mGR.mMenuSel=1; //Skip
		}
		else 
			mGR.mMenuSel=2;//Ad

		if (event==2)
		{
			switch (mGR.mMenuSel)    
			{
			case 1: 
				mGR.GameScreen = main.GameMenu;
				break;
			case 2: 
				mGR.moregames("http://gallery.mobile9.com/topic/?tp=samplestudio");
				break;

			}
			mGR.mMenuSel=0;
		}
		return true;
	}

	/**
	 * Only the Back button at the bottom-right exists here; a press and release on it return to
	 * the menu.
	 */
	boolean HandleGameOver(int event,int x,int y)
	{
		int last = mGR.mMenuSel;

		if (event == 0)
		{
			mGR.mMenuSel=0;
			if (CircRectsCollision((0.95f*mGR.TX), (0.95f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{
				mGR.mMenuSel=10;//Back to menu
				if (last!= mGR.mMenuSel )
				{
					starReset(0.95f,0.95f);
				}
			}
		}

		if (event==2)
		{
			switch (mGR.mMenuSel)    
			{
			case 10:
				if (CircRectsCollision((0.95f*mGR.TX), (0.95f*mGR.TY),
						mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
				{
					mGR.GameScreen = main.GameMenu;
				}
				break;
			}
			if (mGR.mMenuSel!=0)
			{
				mGR.mMenuSel=0;
			}
			mGR.mMenuSel=0;
		}
		return true;
	}

	/**
	 * The Start image, centred three quarters down the screen, resumes play on a press and release
	 * over it.
	 */
	boolean HandlePause(int event,int x,int y)
	{
		int last = mGR.mMenuSel;

		if (event == 0)
		{
			mGR.mMenuSel=0;
			if (CircRectsCollision((mGR.TX/2), (0.75f*mGR.TY),
					mGR.mTex_Start[0].getWidth()/2,mGR.mTex_Start[0].getHeight()/2, x, y, 5))
			{
				mGR.mMenuSel=16;//Start
				if (last!= mGR.mMenuSel )
				{
					starReset(0.5f,0.75f);
				}
			}
		}

		if (event==2)
		{
			switch (mGR.mMenuSel)    
			{
			case 16:
				if (CircRectsCollision((mGR.TX/2), (0.75f*mGR.TY),
						mGR.mTex_Start[0].getWidth()/2,mGR.mTex_Start[0].getHeight()/2, x, y, 5))
				{
					mGR.GameScreen = main.GamePlay;
				}
				break;
			}

			mGR.mMenuSel=0;
		}
		return true;
	}

	/**
	 * Handles an exit button at (0.83, 0.92) of the screen; a release on it leaves GamePlay as it
	 * is and sets any other screen to GamePause.
	 */
	boolean HandleOption(int event,int x,int y)
	{

		int last = mGR.mMenuSel;

		if (event == 0)
		{
			mGR.mMenuSel=0;
			if (CircRectsCollision((int)(0.83f*mGR.TX), (int)(0.92f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{
				mGR.mMenuSel=9;//Exit
				if (last!= mGR.mMenuSel )
				{
					starReset(0.83f,0.92f);
				}
			}
		}

		if (event==2)
		{
			if (mGR.mMenuSel==9 && CircRectsCollision((int)(0.83f*mGR.TX), (int)(0.92f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{
				if(mGR.GameScreen==main.GamePlay)
					mGR.GameScreen = main.GamePlay;
				else
				mGR.GameScreen = main.GamePause;
			}
			mGR.mMenuSel=0;
		}
		return true;
	}

	boolean HandleHelp(int event,int x,int y)
	{
		return true;
	}

	/**
	 * A press on the exit button at (0.83, 0.92) selects it; the release then returns to GamePlay
	 * without testing the point again.
	 */
	boolean HandleAboutus(int event,int x,int y)
	{
		int last = mGR.mMenuSel;

		if (event == 0)
		{
			mGR.mMenuSel=0;
			if (CircRectsCollision((0.83f*mGR.TX), (0.92f*mGR.TY),
					mGR.mTex_Select.getWidth()/2,mGR.mTex_Select.getHeight()/2, x, y, 5))
			{  
				mGR.mMenuSel=8;//Exit
				if (last!= mGR.mMenuSel )
				{
					starReset(0.83f,0.92f);
				}

			}
		}

		if (event==2 )
		{
			switch (mGR.mMenuSel)    
			{
			case 8 :
				mGR.GameScreen = main.GamePlay;
				break;
			}

			if (mGR.mMenuSel!=0)
			{
				mGR.mMenuSel=0;
			}
			mGR.mMenuSel=0;
		}
		return true;

	}

	/////////////////////////////////// Move Function ///////////////////////////////////////

	void gamereset()
	{
		// mGR.reset restores the shared state, then the per-game flags here are cleared; count,
		// Scount and ballCnt keep their values.
		mGR.reset(); 
		isPDown=false;
		bonus=false;
		Strike=false;
		throwCount=0;
		blast1=0;
		blast=0;
		spare=false;
	}

	/**
	 * Called from gameLogic when the returning ball passes y 0.335. It moves the ball below the
	 * screen, records the throw's pins in cell throwCount-1, settles pending strike, spare and
	 * frame totals, and restarts mHanger. mBScore holds throw cells 0 to 20, frame totals 21 to 30
	 * and a fill cell 31, with -1 as empty.
	 */
	void ballreset()
	{
		mGR.mBall.set(0.5f, 1.4f, 0, 0);
		// With ballset true, HandleGame ignores drags and throws.
		mGR.mBall.ballset=true;

		//Score
		mGR.mBScore[throwCount-1]=blast;

		//strick or bonus condition
		boolean strikeCondition = !Strike && !bonus && (throwCount%2)==0;
		
		//for spare
		if((throwCount%2)==0 && (blast1+blast)==10 && blast1!=10)
		{
			// Spare: an even count whose two throws total 10 without a 10 first. In the last frame
			// it grants the bonus throw, the throw cell is overwritten with 11, and count restarts
			// the 50-frame Spare popup.
			if(throwCount>19)bonus=true;
			spare=true;
			popupCount=.1f;
			count=0;
			Scount=0;
			mGR.mBScore[throwCount-1]=11;
		}

		blast1=blast;

		// Frame-end scoring runs at an even count with no strike or bonus pending, or at the final
		// throw 21.
		if(strikeCondition  || throwCount==21)
		{

			// strikes lists frame-total cells still owed a strike bonus, and the first zero ends
			// the list. Each listed entry from i on adds 10, up to the fill ball's cell 31. Two
			// pending strikes give point 20 and add the previous throw alone: with 3 on it and 4
			// on this one, the cell gets 23 plus any prior total.
			for (int i = 0; i < mGR.strikes.length; i++) {

				int point=0;
				if (mGR.strikes[i] == 0)
					break;
				for (int j = i; j < mGR.strikes.length; j++) {
					//For nominal case 
					if (mGR.strikes[j] != 0 && mGR.strikes[j] != 31)
						point += 10;
					else {
						// val collects the frame total stored just before the pending cell, when
						// that cell is past 21 and the total is positive.
						int val = 0; 
						//For strick or bonus case 
						if (mGR.mBScore[mGR.strikes[i] - 1] > 0 && mGR.strikes[i]>21) {
							val += mGR.mBScore[mGR.strikes[i] - 1];
						}
						//when max 30 score
						if (point > 29) {
							// Three or more pending strikes from i: the cell is 30 over the
							// previous total, without this throw's pins.
							mGR.mBScore[mGR.strikes[i]] = 30 + val;  //Score
						} else {

							//case of score current score + privious 2 throw + current throw
							if (mGR.mBScore[throwCount - 2] > 0) {
								val += mGR.mBScore[throwCount - 2];
							}
							// One pending strike: a strike at count 1 lists 21 and skips to count
							// 2; throws of 3 and then 4 give, at count 4, cell 21 = 10+3+4 = 17,
							// and the nominal step below sets cell 22 = 4+3+17 = 24.
							mGR.mBScore[mGR.strikes[i]] = point + val + (point == 10 ? blast : 0); //Score
						}
						break;
					}
				}
			}//for i end

			// Every pending strike is settled in one pass, so the list is emptied.
			for (int i = 0; i < mGR.strikes.length; i++) {
				mGR.strikes[i] = 0;
			}

			//Score for case nominal
			if((throwCount%2)==0 && !spare)
			{
				int val=0;
				// The frame cell is (throwCount/2)+20: throw 2 fills cell 21 and throw 20 fills cell
				// 30. Only cells past 21 add the previous frame's total.
				if((((throwCount/2)+20))>21)
				val=mGR.mBScore[((throwCount/2)+20)-1];
				// Example: at count 6 with throws of 2 and 5 (cells 4 and 5), cell 23 becomes 5+2
				// plus cell 22.
				mGR.mBScore[(throwCount/2)+20]=blast+(mGR.mBScore[throwCount-2])+val; //Score 

			}


		}
		{
			//Score for after strick or bonus
			if((throwCount%2)==1 && spare)
			{
				spare=false;
				int val=0;
				if(mGR.mBScore[((throwCount/2)+20)-1]>0)
					val+=mGR.mBScore[((throwCount/2)+20)-1];

				// The next throw completes a spare frame: a spare at count 4 and 6 pins at count 5
				// fill cell 22 with 6+10 plus cell 21 when positive.
				mGR.mBScore[(throwCount/2)+20]=blast+10+val; //Score

			}
		}
		// When the final throw leaves the fill cell empty, each still-empty cell from 28 to 30 is
		// chained 20 above the one before, and cell 31 is set 20 above cell 30.
		if(throwCount>=21 && mGR.mBScore[31]==-1)
		{
			if(mGR.mBScore[28]==-1)
			{
				mGR.mBScore[28]=mGR.mBScore[27]+20;
			}
			if(mGR.mBScore[29]==-1)
			{
				mGR.mBScore[29]=mGR.mBScore[28]+20;
			}
			if(mGR.mBScore[30]==-1)
			{
				mGR.mBScore[30]=mGR.mBScore[29]+20;
			}

			mGR.mBScore[31]=mGR.mBScore[30]+20;
			
		}
		//Max Score

		if(mGR.mBScore[31]>300)
			mGR.mBScore[31]=300;
		// Both the last frame total and the fill cell are capped at 300.
		if(mGR.mBScore[30]>300)
			mGR.mBScore[30]=300;

		// Restarts mHanger at the top with vertical speed 0.035 and 1 as its last argument;
		// mHanger.Img drives the sweep phases in gameLogic.
		mGR.mHanger.set(.5f, .05f, 0, 0.035f,1);  
	
		// After a strike on the first throw of frames 1 to 9 the count jumps to the frame's even
		// end, so the next throw starts a new frame; from throw 19 on no count is skipped.
		blast=0;
		//For set strike in 19 and 20 throw
		if((throwCount%2)==1 && Strike && throwCount<19)
			throwCount=throwCount+1;
	}

	void gameLogic()
	{
		// One play tick: turns the ball back at the far end, tests ball against mGuli hits and
		// strikes, steps each entry's fall and the mHanger phases, checks the lane edges and
		// finally moves the ball.
		int i;

		count++;

		//Ball Turn
		ballCnt++;
		// Caps the image index so the rolling animation holds on its last image.
		if(ballCnt>mGR.mTex_bowl.length-1)
			ballCnt=mGR.mTex_bowl.length-1;

		// Past y 0.33 the ball turns back: vy is zeroed and then lowered by 0.01 each tick, so y
		// grows again until 0.335 triggers ballreset.
		if(mGR.mBall.y<=0.33 && !mGR.mBall.isDown)
		{
			mGR.mBall.isDown=true;
			mGR.mBall.vy=0;
		}
		if(mGR.mBall.isDown)
		{
			mGR.mBall.vy-=0.01f;
			if(mGR.mBall.y>=.335 ){
				ballreset();
			}
		}



		// Each entry is visited every tick: hit test first, then the mHanger phases, then its own
		// fall animation.
		for (i = 0; i < mGR.mGuli.length; i++)
		{
			//Pin Tuch Collision check and start Animation
			if (CircRectsOverlap(mGR.mGuli[i].x, mGR.mGuli[i].y, (mGR.mTex_Guli.getWidth()/mGR.TX)/2, (mGR.mTex_Guli.getHeight()/mGR.TY)/2, mGR.mBall.x, mGR.mBall.y, ((mGR.mTex_bowl[0].getWidth()/mGR.TX)/8)))
				if (mGR.mGuli[i].isTuch == 0 && !mGR.mBall.tuch && mGR.mBall.vy>0)
				{
					// A hit counts once per entry, only while the ball climbs (vy above 0) and is
					// not in the gutter; the test uses world units, the entry's half image size
					// and an eighth of the ball image width as margin.
					mGR.SoundPlay(main.PinSound);
					if(randomBoolean())
					{
						mGR.mGuli[i].vy=.05f; //goback
						mGR.mGuli[i].isGoback=1;
					}

					// count, from 0 to 9, bounds how long the entry keeps drifting in the fall
					// animation below.
					mGR.mGuli[i].count=Math.abs(mRand.nextInt()%10);

					mGR.mGuli[i].isTuch =1;
					mGR.mGuli[i].BallNo = Math.abs(mRand.nextInt()%(mGR.mTex_GTuch.length));//Set Cercle Animation

					// The entry is pushed away from the ball's side by up to 0.05 per tick.
					if(mGR.mBall.x >mGR.mGuli[i].x)
						mGR.mGuli[i].vx=(randfloat()*.05f); 	
					else
						mGR.mGuli[i].vx=(- randfloat()*.05f); 	

					blast++;


					// A hit with the ball within 0.005 of the lane centre knocks every standing
					// entry at once.
					if(mGR.mBall.x>0.495f && mGR.mBall.x<0.505f)				
					{
						mGR.SoundPlay(main.StrikeSound);

						// The strike is recorded only on an odd count, or on throw 20 after a 10
						// on throw 19. It takes the first empty strikes slot and holds the frame
						// cell: count 1 gives 21, count 19 gives 30, count 20 gives 30 and count
						// 21 gives 31.
						for(int j = 0;j<mGR.strikes.length;j++)
						{
							//strick and bonus throw condition 
							if((throwCount%2)==1 || (blast1==10 && throwCount==20))
							{
								if(mGR.strikes[j] == 0)
								{
									//Strick
									if(throwCount>18)bonus=true;
									Strike=true;
									popupCount=.1f;
									Scount=0;
									mGR.strikes[j]=(throwCount/2)+21; 
									if((throwCount%2)==0)
										mGR.strikes[j]=(throwCount/2)+20; 
									break;
								}
							}
						}//Strike

						// Every entry still standing is knocked and counted too, with a drift
						// count of at most 4.
						for (int j = 0; j < mGR.mGuli.length; j++)
						{
							if (mGR.mGuli[j].isTuch == 0)
							{
								blast++;			

								if(randomBoolean())
								{
									mGR.mGuli[j].vy=.05f;
									mGR.mGuli[j].isGoback=1;
								}

								mGR.mGuli[j].count=Math.abs(mRand.nextInt()%4+1);

								mGR.mGuli[j].isTuch  =1;
								mGR.mGuli[j].BallNo  =(Math.abs(mRand.nextInt()%( mGR.mTex_GTuch.length))); 

								// Side direction is judged against the entry i that was hit, not
								// each knocked entry.
								if(mGR.mBall.x >mGR.mGuli[i].x)
									mGR.mGuli[j].vx=(randfloat()*(0.05f));
								else
									mGR.mGuli[j].vx=(-randfloat()*(0.05f));
							}
						}
					}//if condession for strike			

				}//Pin Collision end



			//Hanger Go up
			if (mGR.mHanger.Img == 2 && mGR.mGuli[i].isTuch == 0)
			{
				// Img 2: standing entries rise with mHanger until above y 0.15, which moves it to
				// Img 3.
				if (mGR.mGuli[i].y > 0.15f )
					mGR.mGuli[i].y -=  mGR.mHanger.vy;

				else
					mGR.mHanger.Img = 3;

			}
			//Hanger goDown
			if (mGR.mHanger.Img == 6 && mGR.mGuli[i].isTuch == 0)
			{
				// Img 6: standing entries sink with mHanger until y 0.375. Img 7 then places the
				// ball for the next throw and re-rows the standing entries at base y 0.30, and
				// after the last throw it saves a new high score and ends the game.
				if (mGR.mGuli[i].y < 0.375 )
					mGR.mGuli[i].y +=  mGR.mHanger.vy;

				else
				{
					mGR.mHanger.Img=7;
					mGR.mBall.set(0.5f, 0.88f, 0, 0);

					for (int j = 0; j < mGR.mGuli.length; j++)
					{
						if (mGR.mGuli[j].isTuch == 0)
						{
							guliSet(0.30f,j);
						}
					}

					// The game ends after throw 20 when no bonus throw was earned, or after throw
					// 21.
					if((throwCount==20 && !bonus) || (throwCount==21))
					{
						if(mGR.mHScore<mGR.mBScore[30])
						{
							mGR.mHScore=mGR.mBScore[30];
							mGR.HighScoreWrite(mGR.mBScore[30]+"");
						}
						mGR.GameScreen = main.GameOver;					
					}
				}

			}

			//Hanger pin goup Max level height
			if (mGR.mHanger.Img == 4 && mGR.mGuli[i].isTuch!= 0 && mGR.mGuli[i].isGoback==0 )
			{
				// Img 4: knocked entries not flagged isGoback are marked 20, which the animation
				// step turns into y -11, off the screen.
				mGR.mGuli[i].isTuch=20;
				if (mGR.mGuli[i].y < 0.450f)
					mGR.mGuli[i].y -= mGR.mHanger.vy;
				else
					mGR.mHanger.Img = 5;
			}
			//Hanger Pin Down
			if (mGR.mHanger.Img == 5 && mGR.mGuli[i].isTuch!= 0 )
			{
				// Img 5: knocked entries are flagged isGoback and move down by mHanger's vy.
				mGR.mGuli[i].isGoback =1;

				mGR.mGuli[i].y += mGR.mHanger.vy;
			}
			//Animation
			if (mGR.mGuli[i].isTuch > 0)
			{
				// Fall animation: isTuch climbs from 1 to 5 and picks the mTex_GTuch image; the
				// entry moves by vy while low enough and within count, or whenever isGoback is
				// set, and vy drops by 0.008 each tick.
				if (mGR.mGuli[i].isTuch < 20)
				{
					if (mGR.mGuli[i].isTuch <5)
						mGR.mGuli[i].isTuch++;
					if((mGR.mGuli[i].y<0.29 && mGR.mGuli[i].isTuch<mGR.mGuli[i].count) || mGR.mGuli[i].isGoback ==1)
						mGR.mGuli[i].y +=  mGR.mGuli[i].vy;
					// Sideways drift stops, with isStop set to 1, once the entry leaves x 0.45 to
					// 0.57 or its count runs out.
					if((mGR.mGuli[i].x>0.45 & mGR.mGuli[i].x<0.57) && mGR.mGuli[i].isTuch<mGR.mGuli[i].count )
						mGR.mGuli[i].x +=  mGR.mGuli[i].vx;
					else
						mGR.mGuli[i].isStop =1;
					mGR.mGuli[i].vy -= 0.008f;
				}
				else
					mGR.mGuli[i].y =  -11;

			}
		}//end for

		//Hanger Go up
		if (mGR.mHanger.Img == 2)
		{
			// Img 2 lifts mHanger by its vy per tick; above y 0.15 it switches to Img 3, which
			// lowers it back to 0.31 and then starts Img 4.
			mGR.mHanger.y -=  mGR.mHanger.vy;
			if (mGR.mHanger.y < .15f)
				mGR.mHanger.Img = 3;
		}


		//Golli GO up
		if (mGR.mHanger.Img == 4 || mGR.mHanger.Img == 5 || mGR.mHanger.Img == 7) 
		{			
			// Img 4, 5 and 7 lift mHanger to y 0.15; there 7 goes idle at Img 0, 4 turns to 5, and
			// 5 turns to 6, which lowers mHanger with the standing entries.
			mGR.mHanger.y -=  mGR.mHanger.vy;
			if (mGR.mHanger.y < 0.150f)
			{	
				if (mGR.mHanger.Img == 7)
				{
					mGR.mHanger.Img = 0;
				}
				else if (mGR.mHanger.Img == 4)
					mGR.mHanger.Img = 5;
				else
				{
					mGR.mHanger.Img = 6;//Go down
					// A full rack is set only at a frame's end (even throw count) or after a strike;
					// otherwise the standing entries stay for the second throw.
					if ((throwCount%2)==0 || Strike) 
					{
						for (int j = 0; j < mGR.mGuli.length; j++)
						{
							// guliSet at base y about 0.1 rebuilds every entry's rack position.
							guliSet(0.099999994f,j);
						}
					}
					// Strike is cleared only here, so it still blocks frame-end scoring in the
					// ballreset that follows the strike.
					Strike=false;
				}
			}
		}
		//Hanger Go Down
		if(mGR.mHanger.Img == 1)
		{
			// Img 1 lowers mHanger to y 0.31, then Img 2 begins.
			if(	mGR.mHanger.y<0.310f)
				mGR.mHanger.y += mGR.mHanger.vy;
			else
			{
				mGR.mHanger.Img=2;
			}
		}

		if(mGR.mHanger.Img == 3)
		{
			if(mGR.mHanger.y<0.310f)
				mGR.mHanger.y +=  mGR.mHanger.vy;
			else
				mGR.mHanger.Img=4;				
		}

		// Img 6 has no stop of its own; the per-entry loop ends it by setting Img 7.
		if(mGR.mHanger.Img==6)
		{
			mGR.mHanger.y += mGR.mHanger.vy;
		}
		//ballMove

		//first point Collision check
		if(LineCircleIntersection(0, .90f, .36, .350f, mGR.mBall.x, mGR.mBall.y, 0.05) && !mGR.mBall.tuch2 )
		{
			// First contact with the left lane edge (the line from (0, 0.9) to (0.36, 0.35)) sets
			// tuch2 so it is handled once and bends the ball right; a ball still low on the lane
			// (y above 0.40) is a gutter ball.
			mGR.mBall.tuch2=true;
			mGR.mBall.vx=.008f;
			mGR.mBall.vy=.012f;

			if(mGR.mBall.y>.40)
			{
				mGR.mBall.tuch=true;
				popupCount=.1f;
				mGR.SoundPlay(main.GutterSound);
			}
		}
		
		//Secong point  Collision check
		if(LineCircleIntersection(1, .90f, .60f, .350f, mGR.mBall.x, mGR.mBall.y, .05) && !mGR.mBall.tuch2)
		{
			// Same for the right edge, bending the ball left; tuch2 is shared, so only the first
			// edge touched reacts.
			mGR.mBall.tuch2=true;
			mGR.mBall.vx=-.008f;
			mGR.mBall.vy=.012f;
			if(mGR.mBall.y>.40)
			{
				mGR.mBall.tuch=true;
				popupCount=.1f;
				mGR.SoundPlay(main.GutterSound);
			}
		}

		//Ball move
		mGR.mBall.x +=  mGR.mBall.vx;
		// Screen y grows downward, so subtracting vy moves the ball up the lane while vy is
		// positive.
		mGR.mBall.y -=  mGR.mBall.vy;


	}
	//  **************************************** Animation **************************************

	void DrawAnimation(Graphics g)
	{
		// Only entries with both velocities non-zero are live; each is drawn when x is positive
		// and then advanced by update, so star motion is tied to the draw rate.
		for (int i = 0; i < (mGR.mAnimation.length); i++)
		{
			if (mGR.mAnimation[i].vx != 0 && mGR.mAnimation[i].vy != 0){
				if(mGR.mAnimation[i].x>0)
					g.drawImage(mGR.mTex_Star[i % mGR.mTex_Star.length],(int)mGR.mAnimation[i].x, (int)mGR.mAnimation[i].y, 3);

				mGR.mAnimation[i].update();
			
				}			
		}
	}


	/**
	 * Paints the lane screens back to front: falling entries and a returning ball behind the
	 * floor, the floor layers with a gutter ball between them, standing entries and shadows,
	 * mHanger, the scoreboard, popups, screen panels, the highlight and stars; on GamePlay it then
	 * runs one gameLogic tick.
	 */
	void DrawGamePlay(Graphics g)
	{
		//pin tuch ball impact
		for (int i = 0; i < mGR.mGuli.length; i++)
		{			
			// Knocked entries with negative vy are drawn before the floor, so the floor covers
			// them; the image comes from BallNo and isTuch.
			if (mGR.mGuli[i].isTuch > 0 && (mGR.mGuli[i].vy <0) && mGR.GameScreen==main.GamePlay)
			{

				g.drawImage(mGR.mTex_GTuch[(mGR.mGuli[i].BallNo)%mGR.mTex_GTuch.length ][(mGR.mGuli[i].isTuch-1)%5], (int)(mGR.mGuli[i].x*mGR.TX), (int)(mGR.mGuli[i].y*mGR.TY), 3);
			}
		}
/////////////////////////

		if (mGR.mBall.vy <0)
			g.drawImage(mGR.mTex_bowl[ballCnt],(int)(mGR.mBall.x*mGR.TX),(int)( mGR.mBall.y*mGR.TY),  3);

		g.drawImage(mGR.mTex_Floor[0],0 , (int)mGR.TY-mGR.mTex_Floor[0].getHeight(), 20);
		if (mGR.mBall.tuch)//Ball in gutter
		{
			g.drawImage(mGR.mTex_bowl[ballCnt],(int)(mGR.mBall.x*mGR.TX),(int)( mGR.mBall.y*mGR.TY),  3);
		}
		g.drawImage(mGR.mTex_Floor[1],0 , (int)mGR.TY-mGR.mTex_Floor[1].getHeight(), 20);
		for (int i = 0; i < mGR.mGuli.length; i++)
		{
			if (mGR.mGuli[i].isTuch > 0) //tuch 
			{
				if ((mGR.mGuli[i].isGoback==0) && mGR.mGuli[i].vy<=0 && mGR.mGuli[i].isStop==0)
				{
					// BallNo advances each frame while a knocked entry falls in place, cycling its
					// mTex_GTuch set through the modulo at draw time.
					mGR.mGuli[i].BallNo ++;
				}
			}else
			{
				// Shadows are hidden in Img 2 and 6, while the standing entries move with mHanger.
				if(mGR.mHanger.Img !=2 && mGR.mHanger.Img !=6) //golli up and down
					g.drawImage(mGR.mTex_GuliShadow, (int)(mGR.mGuli[i].x*mGR.TX),(int) (mGR.mGuli[i].y*mGR.TY)+mGR.mTex_Guli.getHeight(), 3);
			}
		}
		//Pin Down
		for (int i = 0; i < mGR.mGuli.length; i++)
		{			
			if (mGR.mGuli[i].isTuch > 0 )
			{ 			
				if((mGR.mGuli[i].isGoback==0) && mGR.mGuli[i].vy<=0 && mGR.GameScreen==main.GamePlay)
					g.drawImage(mGR.mTex_GTuch[(mGR.mGuli[i].BallNo)%mGR.mTex_GTuch.length ][(mGR.mGuli[i].isTuch-1)%5], (int)(mGR.mGuli[i].x*mGR.TX), (int)(mGR.mGuli[i].y*mGR.TY), 3);
			}
			else
			{
				g.drawImage(mGR.mTex_Guli, (int)(mGR.mGuli[i].x*mGR.TX), (int)(mGR.mGuli[i].y*mGR.TY), 3);		
			}

		}


		g.drawImage(mGR.mTex_Hanger[0],(int)(mGR.mHanger.x*mGR.TX), (int)(mGR.mHanger.y*mGR.TY), 3);
		g.drawImage(mGR.mTex_ScoreBord,(int)(mGR.TX/2), mGR.mTex_ScoreBord.getHeight()/2, 3);

		//Pin double
		for (int i = 0; i < mGR.mGuli.length; i++)
		{
			// Each standing entry i also gets an mTex_pin image at a fixed spot near the top of
			// the screen, in rows of 4, 3, 2 and 1 that follow guliSet's index order.
			if (mGR.mGuli[i].isTuch == 0)
			{
				int dy= 14;
				switch (i) 
				{
				case 0://No:1
					g.drawImage(mGR.mTex_pin,(int)(.409f*mGR.TX),(int)(.160f*mGR.TY)+dy, 3);		
					break;				
				case 1://No:2
					g.drawImage(mGR.mTex_pin,(int)(.46649998f*mGR.TX),(int)(.160f*mGR.TY)+dy, 3);
					break;
				case 2://No:3
					g.drawImage(mGR.mTex_pin,(int)(.5235f*mGR.TX),(int)(.160f*mGR.TY)+dy, 3);
					break;
				case 3://No:4
					g.drawImage(mGR.mTex_pin,(int)(.575f*mGR.TX),(int)(.160f*mGR.TY)+dy, 3);
					break;
				case 4://NO:5
					g.drawImage(mGR.mTex_pin,(int)(.4375f*mGR.TX),(int)(.1785f*mGR.TY)+dy+2, 3);
					break;
				case 5://NO:6
					g.drawImage(mGR.mTex_pin,(int)(mGR.TX/2-3.58f)+1,(int)(.1785f*mGR.TY)+dy+2, 3);
					break;
				case 6://NO:7
					g.drawImage(mGR.mTex_pin,(int)(.550f*mGR.TX)-1,(int)(.1785f*mGR.TY)+dy+2, 3);
					break;
				case 7://NO:8
					g.drawImage(mGR.mTex_pin,(int)(.465f*mGR.TX),(int)(.19749999f*mGR.TY)+dy+3, 3);
					break;
				case 8://NO:9
					g.drawImage(mGR.mTex_pin,(int)(.525f*mGR.TX)-2,(int)(.19749999f*mGR.TY)+dy+3, 3);
					break;
				case 9://NO:10
					g.drawImage(mGR.mTex_pin,(int)(mGR.TX/2-3.58f)+1,(int)(.21599999f*mGR.TY)+dy+5, 3);
					break;
				}				
			}			
		}

		//BAll
		if (mGR.mBall.vy>=0 && !mGR.mBall.tuch){
			// A ball at rest (vy 0) shows the first ball image; a moving one shows the rolling
			// image.
			if (!(mGR.mBall.vy == 0))
			{
				if(ballCnt>mGR.mTex_bowl.length-1)
					ballCnt=mGR.mTex_bowl.length-1;
				g.drawImage(mGR.mTex_bowl[ballCnt],(int)(mGR.mBall.x*mGR.TX),(int)( mGR.mBall.y*mGR.TY),  3);
			}
			else
			{
				g.drawImage(mGR.mTex_bowl[0],(int)(mGR.mBall.x*mGR.TX),(int)( mGR.mBall.y*mGR.TY),  3);
			}
		}

		//score 
		for(int i=0;i<10;i++)
		{
			// Only cells at 0 or above are drawn, so -1 leaves a cell blank. Throws 1 to 10 form
			// the top row at x (0.07+0.2i)/2 of the width, 0.035 to 0.935; throws 11 to 21 form
			// the row at y 0.09, with throws 19, 20 and 21 at x 0.835, 0.905 and 0.96.
			if(mGR.mBScore[i]>=0)
				mGR.Draw_number(g, mGR.mBScore[i], (int)(((0.06999999f+(0.20f*i))/2)*mGR.TX), (int)(0.020000000000000018*mGR.TY), true);

			if(mGR.mBScore[i+10]>=0)
			{
				if(i<8)
					mGR.Draw_number(g, mGR.mBScore[i+10], (int)(((0.06999999f+(0.20f*i))/2)*mGR.TX), (int)(0.09000000000000002*mGR.TY), true);
				else
					mGR.Draw_number(g, mGR.mBScore[i+10],(int)(((0.55f+(0.14f*i))/2)*mGR.TX), (int)(0.09000000000000002*mGR.TY), true);
			}

			// Frame totals 21 to 25 fill a row at y 0.055 (x 0.095 to 0.895) and 26 to 30 a row at
			// 0.125, where i=5 gives x (-1.85+2.0)/2 = 0.075.
			if(mGR.mBScore[i+21]>=0)
			{
				if(i<5)
					mGR.Draw_number(g, mGR.mBScore[i+21], (int)(((0.19f+(0.40f*i))/2)*mGR.TX), (int)(0.05499999999999999*mGR.TY), false);
				if(i>=5)
					mGR.Draw_number(g, mGR.mBScore[i+21], (int)((-1.85f+(0.40f*i))*mGR.TX)/2, (int)(0.125*mGR.TY), false);
			}
		}
		if( mGR.mBScore[20]>=0)
			mGR.Draw_number(g, mGR.mBScore[20], (int)(0.96000004f*mGR.TX), (int)(0.09000000000000002*mGR.TY), true);
		
			// The Strike popup stays while Strike is set; its 10th frame fires a star burst at the
			// screen centre.
			if(Strike)
			{
				if(popupCount<1)
					popupCount+=0.05f;
				Scount++;
				if(Scount>=10 && Scount <11)
				{
					starReset(0.5f, 0.5f);
				}
				g.drawImage(mGR.mTex_Strike,(int)(mGR.TX/2),(int)(mGR.TY/2), 3);
			}
			// The Spare popup works the same but lasts only while count is under 50.
			if(spare && count<50)
			{
				if(popupCount<1)
					popupCount+=0.05f;
				Scount++;
				if(Scount>=10 && Scount <11)
				{
					starReset(0.5f, 0.5f);
				}
				g.drawImage(mGR.mTex_Spare,(int)(mGR.TX/2),(int)(mGR.TY/2), 3);
			}
	
			if(mGR.mBall.tuch)
			{
				if(popupCount<1)
					popupCount+=0.05f;
				g.drawImage(mGR.mTex_Gutter,(int)(mGR.TX/2),(int) (mGR.TY/2), 3);
			}
			//Count for blast animation

			if(mGR.GameScreen==main.GamePause)
			{
				// On pause the Start image swaps between its two images every 10 frames, with
				// count advanced here since gameLogic is not running.
				if(count%10 == 0) 
				 Scount++;

				g.drawImage(mGR.mTex_Start[(Scount)%2],(int)(mGR.TX/2),(int) (0.75f*mGR.TY), 3);
				count++;
			}
			else if(mGR.GameScreen!=main.GameHighScore)
			{
			g.drawImage(mGR.mTex_Back,(int) (mGR.TX-mGR.mTex_Back.getWidth()/2),(int) (mGR.TY-mGR.mTex_Back.getHeight()/2), 3);
			g.drawImage(mGR.mTex_Pause,mGR.mTex_Pause.getWidth()/2,(int) (mGR.TY-mGR.mTex_Pause.getHeight()/2), 3);
			}

			if(mGR.GameScreen==main.GameAbout)
			{
			g.drawImage(mGR.mTex_About,0,(int) (mGR.TY-mGR.mTex_About.getHeight()), 20);
			}

			if(mGR.GameScreen==main.GameHelp)
			{
			g.drawImage(mGR.mTex_Help,0,(int) (mGR.TY-mGR.mTex_Help.getHeight()), 20);			
			}

			if(mGR.GameScreen==main.GameOver)
			{
			g.drawImage(mGR.mTex_ViewScore,0,(int) (mGR.TY-mGR.mTex_ViewScore.getHeight()), 20);
			String str=mGR.mBScore[30]+"";
			// Centres the score by a width estimated from its character count times half a font
			// image width; the text itself is drawn in the system font.
			int dx=(str.length()*(mGR.mTex_Font[0].getWidth()/2));
			int anchor=0;
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			g.setColor(0, 0, 0);
			
			g.drawString(str,(int)((mGR.TX/2)-(dx/2)),(int) (0.9f*mGR.TY) , anchor);
			}

			if(mGR.GameScreen==main.GameHighScore)
			{
			g.drawImage(mGR.mTex_ViewScore,(int) mGR.TX/2,(int) (mGR.TY-mGR.mTex_ViewScore.getHeight()/2), 3);

			String str=mGR.mHScore+"";
			int dx=(str.length()*(mGR.mTex_Font[0].getWidth()/2));
			int anchor=0;
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
			g.setColor(0, 0, 0);
			g.drawString(str,(int)((mGR.TX/2)-(dx/2)),(int) (0.9f*mGR.TY) , anchor);
			}
			//sound
			if(!mGR.soundEnabled)
			g.drawImage(mGR.mTex_Soundoff,(int) mGR.TX-mGR.mTex_Select.getWidth()/2-10,(int) (mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10, 3);
			// Draws the highlight for whichever button mMenuSel holds, at that button's position.
			switch(mGR.mMenuSel){			
			case 1:
				g.drawImage(mGR.mTex_Select, (int)(mGR.TX/8)-10, (int)(mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10, 3);
				break;
			case 2:
				g.drawImage(mGR.mTex_Select, (int)(mGR.TX/4)+5, (int)(mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10, 3);
				break;
			case 3:
				g.drawImage(mGR.mTex_Select, (int)((mGR.TX-mGR.mTex_Select.getWidth()))-30, (int)(mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10, 3);
				break;
				
			case 7:
				g.drawImage(mGR.mTex_Select, (int)(0.925f*mGR.TX), (int)(0.33499998f*mGR.TY), 3);
				break;
			case 8:
				g.drawImage(mGR.mTex_Select, (int)(0.83f*mGR.TX), (int)(0.92f*mGR.TY), 3);
				break;
			case 9:
				g.drawImage(mGR.mTex_Select, (int)(0.83f*mGR.TX), (int)(0.92f*mGR.TY), 3);
				break;
			case 10:
				g.drawImage(mGR.mTex_Select, (int)(0.95f*mGR.TX), (int)(0.95f*mGR.TY), 3);
				break;
				
			case 11:
				g.drawImage(mGR.mTex_Select, (int)(0.875f*mGR.TX), (int)(0.825f*mGR.TY), 3);
				break;
			case 12:
				g.drawImage(mGR.mTex_Select, (int)(0.675f*mGR.TX), (int)(0.95f*mGR.TY), 3);
				break;

			case 13:
				g.drawImage(mGR.mTex_Select, (int)(0.325f*mGR.TX), (int)(0.95f*mGR.TY), 3);
				break;
			case 4:
				g.drawImage(mGR.mTex_Select, (int)(mGR.TX-mGR.mTex_Select.getWidth()/2)-5, (int)(mGR.TY/4)-(mGR.mTex_Select.getHeight()/2)+10, 3);
				break;
			case 16:
				g.drawImage(mGR.mTex_Select, (int)(mGR.TX/2), (int)(0.75f*mGR.TY), 3);
				break;
			}
			
			//Animation
			DrawAnimation(g);
			
			// Play only moves on the play screen; the other screens that draw the lane leave it frozen.
			if(mGR.GameScreen==main.GamePlay)
				gameLogic();		
	}

	/**
	 * Integer test with a corner-based rectangle: the point passes when its distance from the
	 * rectangle's centre on each axis is within half the side plus radius, giving a widened
	 * rectangle with square corners.
	 */
	boolean intersectCircleRect (int centerX,int centerY,int radius,int RectX,int RectY,int RectDX,int RectDY)
	{
		if (abs (centerX - (RectX + (RectDX / 2)) ) <= (RectDX / 2) + radius
				&& abs (centerY - (RectY + (RectDY / 2))) <= (RectDY / 2) + radius)
		{return true;}
		else return false;
	}
	int abs(int x)
	{
		return x>0? x:-x;
	}
	/**
	 * Circles overlap when the centre distance, from the integer sqrt below, is under r1+r2.
	 */
	boolean cirInrSect(int x1,int y1,int r1,int x2,int y2,int r2)
	{
		int d=sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
		if(d< r1+r2 )
		{
			return true;
		}
		else
			return false;
	}
	float randfloat() {
		Random r = new Random();
		return r.nextFloat();
	}
	/**
	 * nextInt()%2 is -1, 0 or 1, so the absolute value gives 0 (false) or 1 (true).
	 */
	public boolean randomBoolean() 
	{
		Random rand = new Random();
		int r=Math.abs(rand.nextInt()%2);
		if(r<1)
			return false;
		else
			return true;
	}
	/**
	 * Integer square root rounded down by linear search: sqrt(10) tries 4 and 9, stops at 16 and
	 * returns 3; inputs below 3, including 0, return 1.
	 */
	int sqrt(int x)
	{
		int i;
		if(x<3)
			return 1;
		for(i=2;i<=(x/2)+1;i++)
		{
			if(x==(i*i))
			{
				return i;
			}
			else if(x<(i*i))
			{
				return (i-1);
			}
		}

		return x;
	}

	/**
	 * Point-in-box test with the box given by its centre and half extents, widened by radius on
	 * each axis.
	 */
	boolean CircRectsCollision(float CRX,float CRY,float CRDX,float CRDY ,float centerX, float centerY, float radius)
	{
		if (Math.abs(centerX-CRX) <= (CRDX+radius) && Math.abs(centerY-CRY) <= (CRDY+radius) ){ return true; }
		else return false;
	}
	/**
	 * Same test in double, used with both pixel and world coordinates.
	 */
	boolean CircRectsOverlap( double CRX,double CRY,double CRDX,double CRDY ,double  centerX,double centerY, double  radius)
	{
		if (Math.abs(centerX-CRX) <= (CRDX+radius) && Math.abs(centerY-CRY) <= (CRDY+radius) ){ return true; }
		else return false;
	}

	/**
	 * Takes the perpendicular distance from C to the infinite line through A and B, as the cross
	 * product over the length AB, and compares it with R; points beyond the segment's ends still
	 * count, and A equal to B gives NaN and so false.
	 */
	boolean LineCircleIntersection(double Ax,double Ay,double Bx,double By,double Cx,double Cy,double R)
	{
		double LAB = Math.sqrt( (Bx-Ax)*(Bx-Ax) + (By-Ay)*(By-Ay) ); 
		double dd = (Bx-Ax)*(Ay-Cy)-(By-Ay)*(Ax-Cx);
		double Dy= Math.abs(dd/LAB);
		if(Dy<R)
		{
			return true;
		}
		return false;
	}

	/**
	 * Places entry i in a four-row rack: 0 to 3 from x 0.410 in 0.064 steps, 4 to 6 from 0.440, 7
	 * and 8 from 0.472 in 0.070 steps, and 9 on from 0.505, each row lower at y plus 0.060, 0.072,
	 * 0.082 or 0.100. Example: i=5 goes to (0.504, y+0.072).
	 */
	void guliSet(float y,int i)
	{
	if (i < 4)
		mGR.mGuli[i].set(0.410f+0.064f*(i-0),y +0.060f , 0, 0);
	else if (i < 7)
		mGR.mGuli[i].set(0.440f+0.064f*(i-4), y +0.072f , 0, 0);
	else if (i < 9)
		mGR.mGuli[i].set(0.472f+0.070f*(i-7),y +0.082f , 0, 0);
	else 
		mGR.mGuli[i].set(0.505f+0.070f*(i-9),y +0.100f, 0, 0);	
	}
	
	/**
	 * World coordinates are fractions of TX and TY, so x 120 with TX 240 becomes 0.5.
	 */
	float screen2worldX(float a)
	{
		return a/mGR.TX;
	}

	float screen2worldY(float a)
	{
	return a/mGR.TY;
	}

	/**
	 * Restarts every mAnimation entry at the given screen fractions with a random velocity; the
	 * Java remainder keeps the sign, so vx lies in -5 to 5 and vy in -14 to 14, and an entry given
	 * a zero component stays hidden in DrawAnimation.
	 */
	public void starReset(float x, float y) 
	{
		int vx = 0;
		int vy = 0;

		for (int i = 0; i < mGR.mAnimation.length; i++) 
		{
			if (randomBoolean()) 
			{
				vx = (mRand.nextInt() % 6);
				vy = (mRand.nextInt() % 15);
			} 
			else 
			{
				vx = (-mRand.nextInt() % 6);
				vy = (-mRand.nextInt() % 15);
			}

			mGR.mAnimation[i].set(x * mGR.TX, y* mGR.TY, vx, vy, (mRand.nextInt() % mGR.mTex_Star.length));
		}
	}

	/**
	 * Returns s plus the remainder of a time-scaled random float divided by the span e-s, so for
	 * positive s below e the result falls in [s, e).
	 */
	public float sr(float s, float e) 
	{
		long time = System.currentTimeMillis();
		float n=0;
		n=(time % 100) % 100;
		if(time<=0)
			time=System.currentTimeMillis();
		n=(time * randfloat());
		e = e - s;
		e = n % e;
		time = time / 10;
		return (e + s);
	}
	/**
	 * Gives the angle the throw feeds to -cos for vy and to sin for vx: d of 0 gives plus or minus
	 * PI/2 by the sign of e, positive d gives mMath.atan(e/d), and negative d adds PI to that.
	 */
	double  GetAngle(double d,double e)
	{	
		if(d == 0) 
		{
			if(e >= 0)
				return Math.PI/2;
			else
				return -Math.PI/2;
		}
		if(d > 0)
			return (mMath.atan(e/d));
		
		return (Math.PI +mMath.atan(e/d));
	}
}
