package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App{

	int f_c=0;
	int f_v=0;
	int f_w=0;
	int f_r=0;
	int f_Orientation=0;
	int f_a=0;
	int f_mdAll=0;
	int f_mdis=0;
	float f_J_Scale_X=0.0f;
	float f_J_Scale_Y=0.0f;
	int f_s=0;
	int f_x=0;
	int f_y=0;
	int f_p=0;
	int f_Score=0;
	float f_cx=0.0f;
	float f_cy=0.0f;
	int f_Reels=0;
	float f_cz=0.0f;
	float f_gx=0.0f;
	float f_gy=0.0f;
	float f_gw=0.0f;
	float f_gh=0.0f;
	int f_Gap=0;
	int f_Moving=0;
	int f_GameStage=0;
	float[] f_ReelGo=new float[18];
	int[] f_ReelAt=new int[18];
	//100 stops per reel, 5 values per stop (symbol, match marker, ...)
	int[] f_Reel=new int[8200];
	float f_Fader=0.0f;
	int f_Lives=0;
	int f_EndofGame=0;
	int f_q=0;
	int f_Nudges=0;
	int f_Delay=0;

	public int m_Game_Puzzobomb(){
		m_ResetDraw();
		//nudge buttons above and below each reel
		f_r=0;
		while(f_r<=f_Reels-1){
			f_x=0;
			while(f_x<=1){
				float t_fy=-2.5f;
				if(f_x==1){
					t_fy=2.5f;
				}
				float t_dx=f_cx-(f_Reels-1)*(f_cz/2.0f*(f_s+f_Gap))+f_r*((f_s+f_Gap)*f_cz);
				float t_dy=f_cy+f_s*f_cz*t_fy+2.0f;
				m_SetSize(f_cz,-3717.0f);
				m_SetCol(255.0f,255.0f,255.0f,1.0f);
				// Frames 0, 1 or 2 change every 350 ms and are offset per reel.
				f_q=bb_app.bb_app_Millisecs()%1000/350;
				f_q=(f_q+f_r)%3;
				m_Alpha(1.0f);
				if(f_GameStage!=1 || f_Moving==1){
					f_q=0;
					m_Alpha(0.5f);
				}
				f_a=m_Button(1,t_dx,t_dy,f_x*8+16+f_q);
				if(f_a==1 && f_mdis==0 && f_Nudges>0 && f_Moving==0 && (f_GameStage==1 || f_GameStage==2)){
					if(f_x==0){
						f_ReelGo[f_r]=-(bb_.bb__Friction*24.0f);
					}
					if(f_x==1){
						f_ReelGo[f_r]=bb_.bb__Friction*24.0f;
					}
					f_mdis=1;
					f_Nudges--;
					f_GameStage=2;
					f_Moving=1;
				}
				f_x++;
			}
			f_r++;
		}
		//all nudges used: score runs of equal symbols on each of the three rows
		if(f_GameStage==2 && f_Moving==0 && f_Nudges==0){
			f_GameStage=3;
			float t_pit=0.0f;
			f_y=-1;
			while(f_y<=1){
				f_w=-1;
				f_c=1;
				f_r=0;
				while(f_r<=f_Reels-1){
					// Java's % keeps the sign, so the row above stop 0 gives -1, which is wrapped
					// to 99.
					f_x=(f_y+f_ReelAt[f_r])%100;
					if(f_x<0){
						f_x+=100;
					}
					f_v=f_Reel[f_r*500+f_x*5];
					//already matched stops never join a run
					if(f_Reel[f_r*500+f_x*5+1]>0){
						// A negative value unique to each reel never equals a neighbour's symbol
						// or the starting -1, so matched stops break runs and never join each
						// other.
						f_v=f_r-100;
					}
					if(f_v==f_w){
						f_c++;
					}
					if(f_v!=f_w){
						bb_std_lang.debugLog("C"+String.valueOf(f_c));
						// While f_Delay is nonzero no run scores. A scored run sets f_Delay to 8,
						// and the row scan repeats each frame until a pass scores nothing with
						// f_Delay at 0.
						if(f_c>1 && f_Delay==0){
							if(f_y==-1 || f_y==1){
								// Score is the run length squared times 5, or times 15 on the
								// middle row. A run of 3 gives 45 here and 135 on the middle row.
								f_Score+=f_c*5*f_c;
								t_pit=0.5f+f_c/3.0f;
							}
							if(f_y==0){
								f_Score+=f_c*15*f_c;
								t_pit=0.9f+f_c/3.0f;
							}
							// The run ended on reel f_r-1, so it starts at f_r-f_c. With f_r=4 and
							// f_c=3 that is reels 1 to 3.
							f_p=f_r-(f_c-1)-1;
							while(f_p<=f_r-1){
								if(f_p>-1 && f_p<f_Reels){
									f_x=(f_y+f_ReelAt[f_p])%100;
									if(f_x<0){
										f_x+=100;
									}
									// A nonzero marker excludes this stop from later runs.
									f_Reel[f_p*500+f_x*5+1]=f_Reel[f_p*500+f_x*5]+8;
								}
								f_p++;
							}
							if(f_c>3 && f_Lives<5){
								f_Lives++;
								m_PlaySFX(11,1.0f,1.0f,0.0f);
							}
							f_Delay=8;
							m_PlaySFX(1,t_pit,1.0f,0.0f);
						}
						f_w=f_v;
						f_c=1;
					}
					f_r++;
				}
				//run reaching the last reel
				if(f_c>1 && f_Delay==0){
					if(f_y==-1 || f_y==1){
						f_Score+=f_c*5*f_c;
						t_pit=0.5f+f_c/3.0f;
					}
					if(f_y==0){
						f_Score+=f_c*15*f_c;
						t_pit=0.9f+f_c/3.0f;
					}
					f_p=f_r-(f_c-1)-1;
					while(f_p<=f_r-1){
						if(f_p>-1 && f_p<f_Reels){
							f_x=(f_y+f_ReelAt[f_p])%100;
							if(f_x<0){
								f_x+=100;
							}
							f_Reel[f_p*500+f_x*5+1]=f_Reel[f_p*500+f_x*5]+8;
						}
						f_p++;
					}
					if(f_c>3 && f_Lives<5){
						f_Lives++;
						m_PlaySFX(11,1.0f,1.0f,0.0f);
					}
					f_Delay=8;
					m_PlaySFX(1,t_pit,1.0f,0.0f);
				}
				f_Fader=60.0f;
				f_y++;
			}
			if(f_Delay>0){
				f_Delay--;
				f_GameStage=2;
			}
		}
		if(f_GameStage==3){
			// Starting at 60 and falling by 2, the fade takes 30 frames to drop below 1.
			f_Fader-=2.0f;
			if(f_Fader<1.0f){
				f_Lives--;
				f_GameStage=0;
				f_r=0;
				while(f_r<=f_Reels-1){
					f_y=0;
					while(f_y<=99){
						if(f_Reel[f_r*500+f_y*5+1]>0){
							f_Reel[f_r*500+f_y*5+1]=32;
						}
						f_y++;
					}
					f_r++;
				}
				if(f_Lives==0){
					f_EndofGame=1;
				}
			}
		}
		m_HighlightBar();
		if(f_Orientation==0){
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(0.0f,0.0f,0.0f,1.0f);
			m_Rect(f_gx-f_gw*0.25f-50.0f,f_gy-32.0f,100.0f,64.0f);
			m_SetCol(100.0f,255.0f,100.0f,1.0f);
			m_SetSize(2.0f,-3717.0f);
			m_Text(f_gx-f_gw*0.25f,f_gy," "+String.valueOf(f_Nudges),1.0f,1.0f);
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_Text(f_gx-f_gw*0.25f,f_gy-32.0f,"Nudges",1.0f,1.0f);
			m_SetCol(0.0f,120.0f,0.0f,1.0f);
			if(m_AButton(f_gw*0.25f+f_gx,f_gy,"SPIN!",f_Moving==0 && f_GameStage==0 ? 1 : 0,1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){
				f_mdis=1;
				m_Spin(1.5f,0.25f);
				f_Nudges=3;
				f_GameStage=1;
				f_Delay=8;
			}
		}
		if(f_Orientation==1){
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(0.0f,0.0f,0.0f,1.0f);
			m_Rect(f_gx-50.0f,f_gy+f_gh*0.3f-32.0f,100.0f,64.0f);
			m_SetCol(100.0f,255.0f,100.0f,1.0f);
			m_SetSize(2.0f,-3717.0f);
			m_Text(f_gx,f_gh*0.3f+f_gy," "+String.valueOf(f_Nudges),1.0f,1.0f);
			m_SetSize(1.0f,-3717.0f);
			m_SetCol(255.0f,255.0f,255.0f,1.0f);
			m_Text(f_gx,f_gy+f_gh*0.3f-32.0f,"Nudges",1.0f,1.0f);
			m_SetCol(0.0f,120.0f,0.0f,1.0f);
			if(m_AButton(f_gx,f_gy,"SPIN!",f_Moving==0 && f_GameStage==0 ? 1 : 0,1.0f,1.0f)!=0 && f_mdis==0 && f_Moving==0 && f_GameStage==0){
				f_mdis=1;
				m_Spin(1.5f,0.25f);
				f_GameStage=1;
			}
			if(f_GameStage==1 && f_Moving==1){
				// This is rerolled each frame while the reels spin, so the value left when they
				// stop is the nudge count.
				f_Nudges=(int)bb_random.bb_random_Rnd2(1.0f,5.9f);
			}
		}
		return 0;
	}

	public int m_BButton(float t_fx,float t_fy,String t_ftxt,int t_lit,float t_fw,float t_fh){
		float t_aw=56.0f;
		float t_ah=36.0f;
		float t_cw=f_J_Scale_X/2.6f;
		float t_ch=f_J_Scale_Y/1.5f;
		m_Rect(t_fx-t_aw*t_fw*t_cw,t_fy-t_ah*t_fh*t_ch,(t_aw+t_aw)*t_fw*t_cw,(t_ah+t_ah)*t_fh*t_ch);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		m_SetSize(3.5f*t_cw,3.0f*t_ch);
		m_Text(t_fx,t_fy,t_ftxt,0.5f,0.5f);
		m_SetSize(t_cw,t_ch);
		m_SetCol(255.0f,255.0f,255.0f,1.0f);
		// Frame 0 is lit and 2 is unlit. One is added while the pointer is over the button and
		// held down.
		f_p=(1-t_lit)*2;
		f_q=0;
		if(m_MouseIn_Centered(t_fx,t_fy,2.0f*t_aw*t_cw,2.0f*t_ah*t_ch)!=0 && f_mdAll>0){
			f_q=1;
		}
		m_DrawImg(10,t_fx,t_fy,f_p+f_q);
		m_SetSize(2.6f*t_cw,1.5f*t_ch);
		return f_q;
	}

}
