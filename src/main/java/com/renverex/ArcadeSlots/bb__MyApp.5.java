package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App {
	public int m_Game_JNKPlat() {
		//draw reel box
		m_ResetDraw();
		f_s=32;
		m_SetCol(0,0,0,0.8f);
		m_Rect(-1,f_cy-(f_cz*f_s)/2,(f_cx-(f_Reels*(f_cz*((f_s+f_Gap)/2))))-2,f_cz*f_s);
		m_Rect(f_cx+(f_Reels*(f_cz*((f_s+f_Gap)/2)))+2,f_cy-(f_cz*f_s)/2,f_cz*f_s,f_cz*f_s);
		m_SetSize(f_cz,f_cz);
		m_SetCol(255,255,255,1.0f);
		m_DrawImg(1,f_cx-((f_Reels+2)*(f_cz*((f_s+f_Gap)/2))),f_cy+2,10.0f);
		m_DrawImg(1,f_cx-((f_Reels+1)*(f_cz*((f_s+f_Gap)/2))),f_cy+2,0.0f);
		m_DrawImg(1,f_cx+((f_Reels+1)*(f_cz*((f_s+f_Gap)/2))),f_cy+2,0.0f);
			
		m_SetSize(f_cz*f_pd,f_cz);
		// The sprite frame is pshow/2 + 16. Walking keeps pshow in 2..9 and climbing keeps it in
		// 8..15.
		m_DrawImg(1,f_cx-((f_Reels-2.0f*(f_px+1.0f+f_pox)+0.75f)*(f_cz*((f_s+f_Gap)/2)))-2.0f,f_cy,(f_pshow/2)+16);
		switch (f_panim) {
			case 0:
				if(f_GameStage==1){
					f_pshow=0;
				}
				break;
			case 2:
				f_pd = -f_pd;
				f_panim=0;
				f_pshow=0;
				break;
			case 3:
				// The climb animation holds until every reel has stopped.
				if(f_Moving==0){
					f_panim=0;
				}
				f_pshow+=1;
				if(f_pshow<8 || f_pshow>15){
					f_pshow=8;
				}
				break;
			case 1:
				f_pshow+=1;
				// The step is always ±1/16, so f_pox lands exactly on 2/16 and 10/16 and these
				// float equality tests fire. A step size that is not a power-of-two fraction would
				// silence the sound.
				if(bb_math.bb_math_Abs2(f_pox)==0.125f || bb_math.bb_math_Abs2(f_pox)==0.625f){
					m_PlaySFX(14,1,1,0);
				}
				if(f_pshow<0 || f_pshow>9){
					f_pshow=2;
				}
				f_pox+= f_pd / 16;
				if (f_pox>=1){
					f_pox=0;
					f_px+= 1;
					f_panim=0;
					f_pd=1;
				}
				if (f_pox<=-1){
					f_pox=0;
					f_px-=1;
					f_panim=0;
					f_pd=-1;
				}
				break;
				
		}
		
		//draw time remaining bar and track
		if(f_GameStage==1){
			//track
			m_SetCol(100,255,100,0.5f);
			// Air starts at 600, so a full bar spans half the screen width; 300 gives a quarter.
			m_Rect(f_cx-bb_.bb__jscrw*0.25f,f_cy+(f_cz*f_s)*1.5f,f_Air*(bb_.bb__jscrw*0.5f)/600,32);
			m_Rect(f_cx-bb_.bb__jscrw*0.25f,f_cy+(f_cz*f_s)*1.5f+4,f_Air*(bb_.bb__jscrw*0.5f)/600,24);
			//air counter
			if(f_Moving==0){
				// Air drains only while the reels are still.
				f_Air-=1;
			}
			if(f_Air<1){
				f_Air=0;
				f_GameStage=2;
				f_pshow=15;
				f_panim=0;
			}
		}
		if(f_GameStage==1 && f_Moving==0 && f_panim==0){
			int t_here=0;
			int t_there=0;
			int t_above=0;
			int t_below=0;
			if(f_px>-1 && f_px<f_Reels){
				f_a=f_ReelAt[(int)f_px]%100;
				// A cell's type sits at reel*500 + cell*5; for example, reel 2 cell 7 is index
				// 1035. Slot +1 holds that cell's flag.
				t_here=f_Reel[(int)(f_px*500+f_a*5)];
				// Adding 99 before mod 100 steps back one cell without going negative, so cell 0
				// wraps to 99.
				f_a=(f_ReelAt[(int)f_px]+99)%100;
				t_above=f_Reel[(int)(f_px*500+f_a*5)];
				f_a=(f_ReelAt[(int)f_px]+1)%100;
				t_below=f_Reel[(int)(f_px*500+f_a*5)];
			}
			// This is the cell ahead in the facing direction. Type 2 blocks it and turns the
			// player round.
			f_b = (int)(f_px+f_pd);
			if(f_b>-1 && f_b<f_Reels){
				f_a=f_ReelAt[f_b]%100;
				t_there=f_Reel[(500*f_b)+ (5*f_a)];
			}

			if(t_here==4){
				f_a=f_ReelAt[(int)f_px]%100;
				// Flag 0 means not yet collected; setting it to 1 makes the bonus pay only once.
				if(f_Reel[(int)(f_px*500+f_a*5+1.0f)]==0){
					f_Reel[(int)(f_px*500+f_a*5+1.0f)]=1;
					f_Score+=25;
					m_PlaySFX(11,1,1,0);
				}
			}
			
			if(t_here==3 && t_above!=2){
				f_panim=3;
				f_Score+=15;
				f_n=0;
				// This writes indices 0 to f_Reels inclusive, so f_Reels must stay below 18.
				while(f_n<=f_Reels){
					f_ReelGo[f_n]=bb_.bb__Friction*24.0f;
					f_n+=1;
				}
			}
			if(t_here==6 && t_below!=2 && t_below!=3){
				f_panim=3;
				f_Score+=15;
				f_n=0;
				while(f_n<=f_Reels){
					f_ReelGo[f_n]=-(bb_.bb__Friction*24.0f);
					f_n+=1;
				}
			}			
			// These run after the climb checks, so a climb (panim 3) takes priority over walking
			// or turning.
			if(t_there!=2 && f_panim==0){
				f_panim=1;
			}
			if(t_there==2 && f_panim==0){
				f_panim=2;
			}
			
			// f_px only changes in whole steps, so exact float comparison holds. Walking off the
			// left loses a life; reaching column 8 facing right wins.
			if(f_px==-2 && f_pd==-1){
				f_GameStage=2;
				f_pshow=15;
				f_panim=0;
			}
			if(f_px==8 && f_pd==1){
				f_GameStage=3;
				f_pshow=31;
				f_panim=0;
			}
			if(t_here==5){
				f_GameStage=2;
				f_panim=0;
				f_pshow=15;
			}
			if(f_panim==1){
				f_Score+=5;
			}
			if(f_panim==2){
				f_Score+=10;
			}			
		}
		
		if(f_GameStage==2){
			m_PlaySFX(13,1,1,0);
			// Stage 2 is handled in the frame it is set: a life goes, then play returns to stage 0
			// or ends at stage 5.
			f_Lives-=1;
			if (f_Lives>0){
				f_GameStage=0;
			}
			if (f_Lives==0){
				f_EndofGame=1;
				f_GameStage=5;
			}
		}
		
		if(f_GameStage==3){
			m_PlaySFX(12,1,1,0);//win
			f_Score+=100;
			f_GameStage=0;
		}
		
		//draw menu and user controls
		m_HighlightBar();
		m_SetSize(1,-3717);
		m_SetCol(0,120,0,1.0f);
		if(m_AButton(f_gx,f_gy,"SPIN!",((f_Moving==0 && f_GameStage==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){//spin
			f_mdis=1;
			m_Spin(1.5f,0.25f);
			f_GameStage=1;
			f_px=-1;
			f_pox=0;
			f_pd=1;
			f_panim=0;
			f_pshow=0;
			f_Air=600;
		}
		
		return 0;
	}
	public int m_Game_Blockman() {
		//draw reel box
		m_ResetDraw();
		
		m_SetCol(0,0,0,0.8f);
		m_Rect(-1,f_cy-(f_cz*f_s)/2,(f_cx-(f_Reels*(f_cz*((f_s+f_Gap)/2))))-2,f_cz*f_s);
		m_Rect(f_cx+(f_Reels*(f_cz*((f_s+f_Gap)/2)))+2,f_cy-(f_cz*f_s)/2,f_cz*f_s,f_cz*f_s);
		m_SetSize(f_cz,f_cz);
		m_SetCol(255,255,255,1.0f);
		m_DrawImg(1,f_cx-((f_Reels-2.0f*(f_px+1.0f+f_pox)+0.85f)*(f_cz*((f_s+f_Gap)/2)))-2.0f,f_cy,(f_pshow/4)+16);
		
		if(f_GameStage==1 && f_Moving==0){
			// pshow cycles 0 to 7, so pshow/4 alternates frames 16 and 17.
			f_pshow = (f_pshow+1)%8;
			// Sixteen frames per column; the 1/16 sums reach exactly 1.
			f_pox+= 0.0625f;
			if (f_pox>=1){
				f_pox=0;
				f_px+= 1;
				int t_here=0;
				if(f_px>-1 && f_px<f_Reels){
					f_a=f_ReelAt[(int)f_px]%100;
					t_here=f_Reel[(int)(f_px*500+f_a*5)];
				}
				if(t_here==1){
					f_Score+=5;
					f_Reel[(int)(f_px*500+f_a*5+1.0f)]=19;
					m_PlaySFX(11,1,1,0);
				}
				if(t_here==2){
					f_Score+=25;
					f_Reel[(int)(f_px*500+f_a*5+1.0f)]=19;
					m_PlaySFX(11,1,1,0);
					m_PlaySFX(14,1,1,0);
				}
				if(t_here==3){
					// Once set, types 4 to 7 score instead of killing for the rest of this spin.
					f_alt=1;
					f_Score+=50;
					f_Reel[(int)(f_px*500+f_a*5+1.0f)]=19;
					m_PlaySFX(11,1,1,0);
					m_PlaySFX(15,1,1,0);
				}
				if(t_here>3 && t_here<8){
					if(f_alt==1){
						f_Score+=50;
						f_Reel[(int)(f_px*500+f_a*5+1.0f)]=19;
						m_PlaySFX(16,1,1,0);
					}
					if(f_alt==0){
						f_GameStage=3;
						f_Reel[(int)(f_px*500+f_a*5+1.0f)]=19;
						f_pshow=32;
						m_PlaySFX(13,1,1,0);
					}
				}
				if(f_px==f_Reels){
					f_GameStage=2;
				}
			}
		}
		
		if(f_GameStage==2){
			m_PlaySFX(12,1,1,0);//win
			f_GameStage=0;
		}
		
		if(f_GameStage==3){
			f_pshow+=1;
			// The death animation runs pshow from 32 to 62, sprite frames 24 to 31, before a life
			// is taken.
			if(f_pshow==63){
				f_pshow=8;
				f_Lives-=1;
				if (f_Lives>0){
					f_GameStage=0;
				}
				if (f_Lives==0){
					f_EndofGame=1;
					f_GameStage=5;
				}
			}
		}
		
		//draw menu and user controls
		m_HighlightBar();
		m_SetSize(1,-3717);
		m_SetCol(0,120,0,1.0f);
		if(m_AButton(f_gx,f_gy,"SPIN!",((f_Moving==0 && f_GameStage==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){//spin
			f_mdis=1;
			m_Spin(1.5f,0.25f);
			f_GameStage=1;
			f_px=-1;
			f_pox=0;
			f_pd=1;
			f_alt=0;
			f_pshow=0;
		}
		
		return 0;
	}
	public int m_Game_SpaceLanes() {
		//draw reel box
		m_ResetDraw();
		m_SetSize(f_cz,f_cz);
		m_SetCol(255,255,255,1.0f);
		m_DrawImg(1,f_cx-((f_Reels-2.0f*(f_px+1.0f+f_pox)+0.85f)*(f_cz*((f_s+f_Gap)/2)))-2.0f,f_cy,16.0f);
		
		//draw menu and user controls
		m_HighlightBar();
		m_SetSize(1,-3717);
		if(f_Orientation==1){
			m_SetCol(0,120,0,1.0f);
			if(m_AButton(f_gx,f_gy,"SPIN!",((f_Moving==0 && f_GameStage==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){//spin
				f_mdis=1;
				m_Spin(1.5f,0.25f);
				f_px=-1;
				f_pox=0;
				f_GameStage=1;
				// Setting f_Moving here stops the stage 1 check below from moving to stage 2 in
				// this same frame.
				f_Moving=1;
			}
			m_SetCol(0,0,120,1.0f);
			if(m_AButton(f_gx,f_gy+(f_gh/4.0f),"Move->",((f_GameStage==2 && f_pox==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_GameStage==2 && f_pox==0){//move->
				f_mdis=1;
				f_pox=0.1f;
			}
		}
		if(f_Orientation==0){
			m_SetCol(0,120,0,1.0f);
			if(m_AButton(f_gx-(f_gw/3.5f),f_gy,"SPIN!",((f_Moving==0 && f_GameStage==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){//spin
				f_mdis=1;
				m_Spin(1.5f,0.25f);
				f_px=-1;
				f_pox=0;
				f_GameStage=1;
				f_Moving=1;
			}
			m_SetCol(0,0,120,1.0f);
			if(m_AButton(f_gx+(f_gw/3.5f),f_gy,"Move->",((f_GameStage==2 && f_pox==0) ? 1 : 0),1.0f,1.0f)!=0 && f_mdis==0 && f_GameStage==2 && f_pox==0){//move->
				f_mdis=1;
				f_pox=0.1f;
			}
		}  		
		
		//actual game
		if(f_Moving==0 && f_GameStage==1){
			f_GameStage=2;
		}
		
		if(f_GameStage==2){
			f_n=0;
			while(f_n<=f_Reels-1){
				if(f_n%2==0){
					f_ReelOY[f_n]+=bb_.bb__Friction*3.5f;
				}
				if(f_n%2==1){
					f_ReelOY[f_n]-=bb_.bb__Friction*3.5f;
				}
				f_n+=1;
			}
			// A step already under way grows 0.1 per frame and is committed once past 0.9.
			if(f_pox>0){
				f_pox+=0.1f;
			}
			if(f_pox>0.9f){
				f_pox=0;
				f_px+=1f;
				f_Score+=5;
			}
			
			f_u = (int)f_px;
			if(f_pox>0.5f){//collide with the next reel once past halfway
				f_u+=1;
			}
			
			if(f_u>-1 && f_u<f_Reels){
				f_a = f_ReelAt[f_u]%100;
				// A reel offset beyond half a cell means the neighbouring cell is in line: below
				// -0.5 the next one, above 0.5 the previous one.
				if(f_ReelOY[f_u]<-0.5f){
					f_a=(f_a+1)%100;
				}
				if(f_ReelOY[f_u]> 0.5f){
					f_a=(f_a+99)%100;
				}
				if(f_Reel[(500*f_u)+ (5*f_a)]>1){
					f_GameStage=3;
				}			
			}
			if(f_px>=f_Reels){
				f_GameStage=4;
			}
		}
		
		if(f_GameStage==3){
			m_PlaySFX(13,1,1,0);
			f_Lives-=1;
			if (f_Lives>0){
				f_GameStage=0;
			}
			if (f_Lives==0){
				f_EndofGame=1;
				f_GameStage=5;
			}
		}
		
		if(f_GameStage==4){
			m_PlaySFX(12,1,1,0);//win
			f_Score+=100;
			f_GameStage=0;
		}
		return 0;
	}
	
	

	int f_n=0;
	int f_b=0;
	int f_Orientation=0;
	int f_a=0;
	int f_mdis=0;
	int f_s=0;
	int f_u=0;
	int f_Score=0;
	float f_cx=0;
	float f_cy=0;
	int f_Reels=0;
	float f_cz=0;
	float f_gx=0;
	float f_gy=0;
	float f_gw=0;
	float f_gh=0;
	int f_Gap=0;
	int f_Moving=0;
	int f_GameStage=0;
	float f_ReelGo[]=new float[18];//momentum
	float f_ReelOY[]=new float[18];//vertical offset
	int f_ReelAt[]=new int[18];//position
	int f_Reel[]=new int[100*82];//reel cells: 500 per reel, 5 per cell
	int f_alt=0;
	float f_pd=0;
	float f_px=0;
	float f_pox=0;
	int f_pshow=0;
	int f_panim=0;
	int f_Air=0;
	int f_Lives=0;
	int f_EndofGame=0;
	
}
