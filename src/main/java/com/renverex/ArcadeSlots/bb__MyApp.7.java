package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App{
	int f_GameType=0;
	int f_Paused=0;
	int f_PausedMove=0;
	int f_PausedIn=0;
	int f_n=0;
	int[] f_Set=new int[25];
	int f_c=0;
	int f_v=0;
	int f_b=0;
	int f_g=0;
	int f_h=0;
	int f_r=0;
	int f_Orientation=0;
	int f_a=0;
	int f_mdAll=0;
	int f_mdis=0;
	int f_kdis=0;
	int f_s=0;
	int f_x=0;
	int f_y=0;
	int f_t=0;
	int f_j=0;
	int f_d=0;
	int f_Score=0;
	float f_cx=0.0f;
	float f_cy=0.0f;
	int f_Reels=0;
	float f_cz=0.0f;
	float f_gx=0.0f;
	float f_gy=0.0f;
	float f_gh=0.0f;
	int f_Gap=0;
	int f_Moving=0;
	int f_GameStage=0;
	int[] f_ReelAt=new int[18];
	int[] f_Reel=new int[8200];
	int f_Lives=0;
	int f_EndofGame=0;
	int[] f_ReelHold=new int[18];
	int f_Delay=0;
	String f_WinName="";
	int f_WinAmount=0;
	int f_e=0;
	int[] f_ReelCount=new int[18];
	int f_f=0;
	float f_scrollx=0.0f;
	int f_ShowScore=0;
	int f_PausedMenu=0;
	/**
	 * Runs one frame of the dice game as a stage machine. Stage 0 waits for the first spin. Stage
	 * 1 lets reels be held before the second spin. Stage 2 waits for the reels to stop and scores
	 * them. Stage 3 scrolls the result banner. Stage 4 settles lives.
	 */
	public int m_Game_Dice(){
		m_ResetDraw();
		if(f_GameStage==0){
			// Holds are cleared on every frame of stage 0, so a hold never carries into a new
			// round.
			for(f_n=0;f_n<=f_Reels-1;++f_n){
				f_ReelHold[f_n]=0;
			}
		}
		for(f_r=0;f_r<=f_Reels-1;++f_r){
			// Centres the row of buttons on f_cx. With five reels, reel 0 sits two spacings left
			// of centre and reel 4 two spacings right.
			float t_dx=f_cx-(float)(f_Reels-1)*(f_cz/2.0f*(float)(f_s+f_Gap))+(float)f_r*((float)(f_s+f_Gap)*f_cz);
			float t_dy=f_cy+(1.5f)*((float)f_s*f_cz)+2.0f;
			m_SetCol(180.0f,0.0f,0.0f,1.0f);
			f_c=0;
			if(f_GameStage==1 && f_Moving==0){
				f_c=1;
			}
			if(f_c==1 && f_ReelHold[f_r]==1){
				m_SetCol(0.0f,80.0f,180.0f,1.0f);
			}
			if(f_GameStage==1 && f_ReelHold[f_r]==0 && f_Moving==0){
				// The red pulses between 50 and 249. The r*160 term puts each reel's pulse out of
				// phase with the others.
				m_SetCol(((bb_app.bb_app_Millisecs()+(f_r*160))/3)%(200)+50.0f,0.0f,0.0f,1.0f);
			}
			if(f_ReelHold[f_r]==1){
				f_c=0;
			}
			f_a=m_BButton(t_dx,t_dy,"HOLD",f_c,1.0f,1.0f);
			// f_mdis must be 0 for a press to count and is then set to 1, so a held press toggles
			// the hold only once.
			if(f_a!=0 && f_mdAll>0 && f_mdis==0){
				f_ReelHold[f_r]=1-f_ReelHold[f_r];
				f_mdis=1;
				m_PlaySFX(99,1.0f,1.0f,0.0f);
			}
		}
		if(f_GameStage==2 && f_Moving==0 && f_Delay>0){
			--f_Delay;
		}
		if(f_GameStage==2 && f_Moving==0 && f_Delay<1){
			f_WinName="NOTHING";
			f_WinAmount=0;
			// each reel holds 500 entries, five per position; read the face shown on each die
			f_a=f_Reel[f_ReelAt[0]*5+0];
			f_b=f_Reel[f_ReelAt[1]*5+500];
			f_c=f_Reel[f_ReelAt[2]*5+1000];
			f_d=f_Reel[f_ReelAt[3]*5+1500];
			f_e=f_Reel[f_ReelAt[4]*5+2000];
			// Faces index f_ReelCount directly, so each face must be 1 to 6.
			for(f_n=1;f_n<=6;++f_n){
				f_ReelCount[f_n]=0;
			}
			f_ReelCount[f_a]=f_ReelCount[f_a]+1;
			f_ReelCount[f_b]=f_ReelCount[f_b]+1;
			f_ReelCount[f_c]=f_ReelCount[f_c]+1;
			f_ReelCount[f_d]=f_ReelCount[f_d]+1;
			f_ReelCount[f_e]=f_ReelCount[f_e]+1;
			// Each rule applies only if its amount beats the current one, so the highest-paying
			// pattern wins whatever order the checks run in.
			if(f_ReelCount[1]>0 && f_ReelCount[2]>0 && f_ReelCount[3]>0 && f_ReelCount[4]>0 && f_WinAmount<15){
				f_WinName="Small Seq. Unordered";
				f_WinAmount=15;
			}
			if(f_ReelCount[2]>0 && f_ReelCount[3]>0 && f_ReelCount[4]>0 && f_ReelCount[5]>0 && f_WinAmount<15){
				f_WinName="Small Seq. Unordered";
				f_WinAmount=15;
			}
			if(f_ReelCount[3]>0 && f_ReelCount[4]>0 && f_ReelCount[5]>0 && f_ReelCount[6]>0 && f_WinAmount<15){
				f_WinName="Small Seq. Unordered";
				f_WinAmount=15;
			}
			if(f_ReelCount[1]>0 && f_ReelCount[2]>0 && f_ReelCount[3]>0 && f_ReelCount[4]>0 && f_ReelCount[5]>0 && f_WinAmount<25){
				f_WinName="Large Seq. Unordered";
				f_WinAmount=25;
			}
			if(f_ReelCount[6]>0 && f_ReelCount[2]>0 && f_ReelCount[3]>0 && f_ReelCount[4]>0 && f_ReelCount[5]>0 && f_WinAmount<25){
				f_WinName="Large Seq. Unordered";
				f_WinAmount=25;
			}
			// Ordered runs pay more than unordered ones and may sit on reels 0-3 or 1-4.
			if(f_a==1 && f_b==2 && f_c==3 && f_d==4 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_a==2 && f_b==3 && f_c==4 && f_d==5 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_a==3 && f_b==4 && f_c==5 && f_d==6 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_b==1 && f_c==2 && f_d==3 && f_e==4 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_b==2 && f_c==3 && f_d==4 && f_e==5 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_b==3 && f_c==4 && f_d==5 && f_e==6 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_a==1 && f_b==2 && f_c==3 && f_d==4 && f_e==5 && f_WinAmount<40){
				f_WinName="Large Sequence";
				f_WinAmount=40;
			}
			if(f_a==2 && f_b==3 && f_c==4 && f_d==5 && f_e==6 && f_WinAmount<40){
				f_WinName="Large Sequence";
				f_WinAmount=40;
			}
			// These mirror the checks above, reading the reels right to left.
			if(f_d==1 && f_c==2 && f_b==3 && f_a==4 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_d==2 && f_c==3 && f_b==4 && f_a==5 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_d==3 && f_c==4 && f_b==5 && f_a==6 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_e==1 && f_d==2 && f_c==3 && f_b==4 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_e==2 && f_d==3 && f_c==4 && f_b==5 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_e==3 && f_d==4 && f_c==5 && f_b==6 && f_WinAmount<30){
				f_WinName="Small Sequence";
				f_WinAmount=30;
			}
			if(f_e==1 && f_d==2 && f_c==3 && f_b==4 && f_a==5 && f_WinAmount<40){
				f_WinName="Large Sequence";
				f_WinAmount=40;
			}
			if(f_e==2 && f_d==3 && f_c==4 && f_b==5 && f_a==6 && f_WinAmount<40){
				f_WinName="Large Sequence";
				f_WinAmount=40;
			}
			f_f=0;
			f_g=0;
			f_h=0;
			f_j=0;
			// The flags mark a pair, three, four and five of one face. A full house needs both a
			// pair and a three.
			for(f_n=1;f_n<=6;++f_n){
				if(f_ReelCount[f_n]==2){
					f_f=1;
				}
				if(f_ReelCount[f_n]==3){
					f_g=1;
				}
				if(f_ReelCount[f_n]==4){
					f_h=1;
				}
				if(f_ReelCount[f_n]==5){
					f_j=1;
				}
			}
			if(f_h==1 && f_WinAmount<35){
				f_WinName="4 of a Kind";
				f_WinAmount=35;
			}
			if(f_f==1 && f_g==1 && f_WinAmount<40){
				f_WinName="Full House";
				f_WinAmount=40;
			}
			if(f_j==1 && f_WinAmount<50){
				f_WinName="Yahtzee!";
				f_WinAmount=50;
			}
			// The banner starts 512 pixels past the right edge of the screen.
			f_scrollx=bb_.bb__jscrw+512.0f;
			f_Score+=f_WinAmount;
			// Besides the win, the face total is always added. For example, 1,2,3,4,5 scores 40 +
			// 15 = 55.
			f_Score=(f_Score+f_a+f_b)+(f_c+f_d)+f_e;
			f_GameStage=3;
			if(f_WinAmount==0){
				m_PlaySFX(13,1.0f,1.0f,0.0f);
			}
			if(f_WinAmount>0){
				m_PlaySFX(12,1.0f,1.0f,0.0f);
			}
		}
		if(f_GameStage==3){
			m_SetSize(3.0f,-3717.0f);
			// f_v is the banner's distance from centre, less a 256-pixel dead zone where the text
			// rests. Outside that zone the text moves at twice f_v. For example, scrollx 384 right
			// of centre gives f_v=128, text 256 right of centre, and bar alpha 0.5.
			f_v=(int)(f_scrollx-bb_.bb__jscrw/2.0f);
			if(f_v>0){
				f_v-=256;
				if(f_v<0){
					f_v=0;
				}
			}
			if(f_v<0){
				f_v+=256;
				if(f_v>0){
					f_v=0;
				}
			}
			f_t=(int)(bb_.bb__jscrw/2.0f+(float)(f_v*2));
			float t_ff=((float)bb_math.bb_math_Abs(f_v))/256.0f;
			if(t_ff<0.0f){
				t_ff=0.0f;
			}
			if(t_ff>1.0f){
				t_ff=1.0f;
			}
			t_ff=1.0f-t_ff;
			m_SetCol(0.0f,0.0f,0.0f,t_ff);
			m_Rect(-1.0f,bb_.bb__jscrh*0.3f-16.0f,bb_.bb__jscrw+1.0f,32.0f);
			m_Rect(-1.0f,bb_.bb__jscrh*0.55f-16.0f,bb_.bb__jscrw+1.0f,32.0f);
			m_SetSize(2.0f,-3717.0f);
			m_SetCol(255.0f,125.0f,0.0f,1.0f);
			m_Text((float)(f_t),bb_.bb__jscrh*0.3f,f_WinName,1.0f,0.8f);
			m_SetCol(0.0f,125.0f,255.0f,1.0f);
			// The amount runs opposite to the name by mirroring f_t.
			m_Text((bb_.bb__jscrw-(float)(f_t)),bb_.bb__jscrh*0.55f,String.valueOf(f_WinAmount),1.0f,0.8f);
			// At 12 pixels per frame the stage ends once scrollx falls below -512.
			f_scrollx-=12.0f;
			if(f_scrollx<-512.0f){
				f_GameStage=4;
			}
		}
		if(f_GameStage==4){
			// A life is lost only on a round that won nothing.
			if(f_WinAmount==0){
				--f_Lives;
			}
			if(f_Lives==0){
				f_EndofGame=1;
			}
			if(f_Lives>0){
				f_GameStage=0;
			}
		}
		m_HighlightBar();
		m_SetSize(1.0f,-3717.0f);
		m_SetCol(0.0f,120.0f,0.0f,1.0f);
		// The label shows the spins left: 2 in stage 0, 1 in stage 1, 0 afterwards.
		f_s=2;
		f_c=0;
		if(f_GameStage>(0)){
			f_s=1;
		}
		if(f_GameStage>(1)){
			f_s=0;
		}
		if(f_GameStage==0 || f_GameStage==1){
			f_c=1;
		}
		int t_mdok=0;
		if(f_Moving==0 && f_c==1){
			t_mdok=1;
		}
		if(m_AButton(f_gx,f_gy,"SPIN "+String.valueOf(f_s)+" ",t_mdok,1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_c==1){
			f_mdis=1;
			m_Spin(1.5f,0.25f);
			// After the second spin, scoring waits 30 frames once the reels have stopped.
			f_Delay=30;
			f_GameStage+=1;
		}
		return 0;
	}
	public int m_Game_Test(){
		m_ResetDraw();
		m_HighlightBar();
		m_SetSize(1.0f,-3717.0f);
		m_SetCol(0.0f,120.0f,0.0f,1.0f);
		int t_mdok=0;
		if(f_Moving==0){
			t_mdok=1;
		}
		if(m_AButton(f_gx,f_gy,"SPIN!",t_mdok,1.0f,1.0f)!=0){
			if(f_mdis==0 && f_Moving==0){
				f_mdis=1;
				m_Spin(1.5f,0.25f);
			}
		}
		return 0;
	}
	public int m_Game(){
		m_CLS2D(0.0f,0.0f,255.0f,1.0f);
		m_HandleReels();
		int t_=f_GameType;
		if(t_==1){
			m_Game_JNKPlat();
		}else if(t_==2){
			m_Game_Blockman();
		}else if(t_==3){
			m_Game_SpaceLanes();
		}else if(t_==4){
			m_Game_Puzzobomb();
		}else if(t_==5){
			m_Game_Dice();
		}else{
			m_Game_Test();
		}
		// The shown score closes a sixth of the gap each frame. Integer division leaves gaps under
		// 6 unchanged (5/6 = 0), hence the snap.
		f_ShowScore-=(f_ShowScore-f_Score)/6;
		if(bb_math.bb_math_Abs(f_ShowScore-f_Score)<6){
			f_ShowScore=f_Score;
		}
		m_SetCol(100.0f,255.0f,100.0f,0.8f);
		m_SetSize(2.0f,-3717.0f);
		m_Text(f_gx,f_gy-f_gh/2.0f," "+m_rstr(f_ShowScore,8,"0"),1.0f,1.0f);
		m_ResetDraw();
		// Life icons are centred on f_gx. With 3 lives the offsets are -32, 0 and +32.
		for(f_n=1;f_n<=f_Lives;++f_n){
			m_DrawImg(5,f_gx-((f_Lives+1)*16)+(f_n*32),f_gy+f_gh/2.0f-8.0f,0.0f);
		}
		return 0;
	}
	public int m_PauseMenu(){
		m_ResetDraw();
		// The overlay darkens as the panel moves, reaching about 0.625 alpha at half the screen
		// height.
		float t_rf=bb_math.bb_math_Abs(f_PausedIn)/(bb_.bb__jscrh*0.8f);
		m_SetCol(0.0f,0.0f,0.0f,t_rf);
		m_Rect(0.0f,0.0f,bb_.bb__jscrw,bb_.bb__jscrh);
		// The panel slides 24 pixels a frame, in to half the screen height or out to -64. f_Paused
		// clears once it passes -32.
		if(f_PausedMove==1 && f_PausedIn<bb_.bb__jscrh/2.0f){
			f_PausedIn+=24;
		}
		if(f_PausedMove==-1 && f_PausedIn>(-64)){
			f_PausedIn-=24;
		}
		if(f_PausedMove==-1 && f_PausedIn<(-32)){
			f_Paused=0;
		}
		m_ResetDraw();
		if(f_Orientation==1){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-64),256.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-140.0f,(float)(f_PausedIn-52),280.0f,104.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn+56),256.0f,8.0f);
		}
		if(f_Orientation==0){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn-92),192.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-80),256.0f,160.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn+84),192.0f,8.0f);
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,50.0f,250.0f,1.0f);
		if(m_Button(97,bb_.bb__jscrw/2.0f,(float)(f_PausedIn),3)!=0 && f_mdis==0){
			f_Paused=1;
			f_PausedMove=-1;
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		// f_PausedMenu holds keyboard focus: -1 is the left button, 0 the centre and 1 the right.
		if(f_PausedMenu==0){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,bb_.bb__jscrw/2.0f,(float)(f_PausedIn),6.0f);
			if(m_PlayKey(10)!=0){
				if(f_kdis==0){
					f_Paused=1;
					f_PausedMove=-1;
					f_kdis=1;
					m_PlaySFX(98,1.0f,0.5f,0.0f);
				}
			}
			if(m_PlayKey(3)!=0 || m_PlayKey(0)!=0){
				if(f_kdis==0){
					f_PausedMenu=-1;
					f_kdis=1;
					m_PlaySFX(98,0.8f,0.5f,0.0f);
				}
			}
			if(m_PlayKey(5)!=0){
				if(f_kdis==0){
					f_PausedMenu=1;
					f_kdis=1;
					m_PlaySFX(98,1.2f,0.5f,0.0f);
				}
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(255.0f,50.0f,50.0f,1.0f);
		f_x=(int)(bb_.bb__jscrw/2.0f-140.0f);
		f_y=f_PausedIn-64;
		if(f_Orientation==0){
			f_x=(int)(bb_.bb__jscrw/2.0f-96.0f);
			f_y=f_PausedIn-96;
		}
		// This exit skips the slide-out, jumping the panel to -64 and clearing f_Paused at once.
		if(m_Button(97,(float)(f_x),(float)(f_y),1)!=0 && f_mdis==0){
			f_Paused=0;
			f_PausedMove=-1;
			f_PausedIn=-64;
			f_EndofGame=1;
			f_mdis=1;
			m_PlaySFX(98,0.5f,0.5f,0.0f);
		}
		if(f_PausedMenu==-1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,(float)(f_x),(float)(f_y),6.0f);
			if(m_PlayKey(10)!=0){
				if(f_kdis==0){
					f_Paused=0;
					f_PausedMove=-1;
					f_PausedIn=-64;
					f_EndofGame=1;
					f_mdis=1;
					f_kdis=1;
					m_PlaySFX(98,0.5f,0.5f,0.0f);
				}
			}
			if(m_PlayKey(5)!=0 || m_PlayKey(8)!=0){
				if(f_kdis==0){
					f_PausedMenu=0;
					f_kdis=1;
					m_PlaySFX(98,0.8f,0.5f,0.0f);
				}
			}
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,250.0f,50.0f,1.0f);
		f_s=4;
		if(f_Set[5]==0){
			f_s=5;
		}
		f_x=(int)(bb_.bb__jscrw/2.0f+140.0f);
		f_y=f_PausedIn-64;
		if(f_Orientation==0){
			f_x=(int)(bb_.bb__jscrw/2.0f+96.0f);
			f_y=f_PausedIn-96;
		}
		if(m_Button(97,(float)(f_x),(float)(f_y),f_s)!=0 && f_mdis==0){
			if(bb_.bb__HasMusic==1){
				// With music, f_Set[5] cycles 0 to 3. Without it, it toggles 0/1, and a leftover 2
				// or 3 becomes 0 (1-3=-2).
				f_Set[5]=(f_Set[5]+1)%(4);
			}
			if(bb_.bb__HasMusic==0){
				f_Set[5]=1-f_Set[5];
				if(f_Set[5]<0 || f_Set[5]>1){
					f_Set[5]=0;
				}
			}
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_Set[5]>0 && f_Set[5]<4 && bb_.bb__HasMusic==1){
			m_SetSize(1.5f,-3717.0f);
			m_SetCol(180.0f,255.0f,255.0f,1.0f);
			// The image index is 8 to 10 for settings 1 to 3.
			m_DrawImg(97,(float)(f_x+20),(float)(f_y),(float)(f_Set[5]+7));
		}
		if(f_PausedMenu==1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,(float)(f_x),(float)(f_y),6.0f);
			if(m_PlayKey(10)!=0){
				if(f_kdis==0){
					f_Set[5]=(f_Set[5]+1)%(4);
					f_kdis=1;
					m_PlaySFX(98,1.0f,0.5f,0.0f);
				}
			}
			if(m_PlayKey(3)!=0 || m_PlayKey(8)!=0){
				if(f_kdis==0){
					f_PausedMenu=0;
					f_kdis=1;
					m_PlaySFX(98,0.8f,0.5f,0.0f);
				}
			}
		}
		if(m_PlayKey(99)!=0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=-1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}
}
