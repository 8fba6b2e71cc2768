package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App{
	int f_GameMode=0;
	float f_J_AX_Level=0.0f;
	float f_J_AY_Level=0.0f;
	int f_J_Retina=0;
	float f_J_RetinaD=0.0f;
	int[] f_imgd=new int[300];
	int f_J_Loader=0;
	int f_Paused=0;
	int f_n=0;
	int[] f_BadgeGet=new int[15];
	int[] f_BadgeTick=new int[15];
	int[] f_but=new int[20];
	int[] f_Set=new int[25];
	int f_w=0;
	int f_b=0;
	int f_fpsra=0;
	float f_scaleX=0.0f;
	float f_scaleY=0.0f;
	int f_a=0;
	int f_lmsu=0;
	int f_fpsu=0;
	int f_fpsua=0;
	int f_mx=0;
	int f_mwx=0;
	int f_my=0;
	int f_mwy=0;
	int f_md=0;
	int f_mdAll=0;
	int f_mdAll2=0;
	int[] f_td=new int[10];
	int[] f_tx=new int[10];
	int[] f_ty=new int[10];
	int f_mdis=0;
	int f_mdel=0;
	int f_kdis=0;
	int f_CreditsOn=0;
	int f_BadgesOn=0;
	float f_J_Scale_X=0.0f;
	float f_J_Scale_Y=0.0f;
	int f_x=0;
	int f_d=0;
	int f_EndofGame=0;
	int f_e=0;
	int f_f=0;
	String f_ReelImg="Reel_Fruit";
	int f_DPadX=0;
	int f_DPadY=0;
	float f_DPadZ=0.0f;
	float f_J_AX=0.0f;
	float f_J_AY=0.0f;
	float f_J_AXU=0.0f;
	float f_J_AYU=0.0f;
	
	public int m_Loader() {
		// Retina Stuff
		f_J_Retina=1;f_J_RetinaD=1.0f;
		// The later check must stay after this one so that screens over 1230 end at 4 and 0.25;
		// J_RetinaD is always 1/J_Retina.
		if(bb_graphics.bb_graphics_DeviceWidth()>630 || bb_graphics.bb_graphics_DeviceHeight()>630) {f_J_Retina=2;f_J_RetinaD=0.5f;}
		if(bb_graphics.bb_graphics_DeviceWidth()>1230 || bb_graphics.bb_graphics_DeviceHeight()>1230) {f_J_Retina=4;f_J_RetinaD=0.25f;}
		
		// Load the asset for the current loader step
		switch (f_J_Loader) {
			case 1: m_LoadImg(97,"common/icons", 32,32,16, 1);break;
			case 2: m_LoadImg(95,"common/Buttons", 64,64,16, 1);break;
			case 3: m_LoadImg(94,"common/dpad", 32,32,16, 1);break;
			case 4: m_LoadImg(92,"common/icade", 64,64,2, 1);break;
			case 5: m_LoadImg(93,"common/AGAWLogo", 256,256,1,1);break;
			case 6: m_LoadFont(90,"fonts/editundo",7,10);break;
			case 7: m_LoadSFX(1);break;
			case 8: m_LoadSFX(95);break;
			case 9: m_LoadSFX(98);break;
			case 10: m_LoadSFX(99);break;
			case 11: m_LoadImg(99,"menu", 256,256,4, 1);break;
			case 12: m_LoadImg(98,"logo", 256,128,1, 1);break;
			case 13: m_LoadImg(96,"parts", 8,8,16, 1);break;
			case 14: m_LoadImg(80,"BadgesA", 64,64,64,1);break;
			case 15: m_LoadImg(10,"Overlay", 128,128,4, 1);break;
			case 16: m_LoadSFX(2);break;
			case 17: m_LoadSFX(3);break;
			case 18: m_LoadImg(1,f_ReelImg, 32,32,32, 1);break;
			case 19: m_LoadSFX2(11);break;
			case 20: m_LoadSFX2(12);break;
			case 21: m_LoadSFX2(13);break;
			case 22: m_LoadSFX2(14);break;
			case 23: m_LoadSFX2(15);break;
			case 24: m_LoadSFX2(16);break;
			case 25: m_LoadSFX2(17);break;
			case 26: m_LoadSFX2(18);break;
			case 27: m_LoadSFX2(19);break;
			case 28: m_LoadImg(5,"heart", 32,32,1, 1);break;
			default: f_J_Loader=0;
		}
		// One asset loads per call. Past step 28 the default case sets J_Loader to 0, and that
		// value stops loading and lets the game modes run.
		if(f_J_Loader>0) f_J_Loader++;
		
		m_WaitStart(1);
		
		return 0;
	}
	
	
	
	public int m_Button0(int l_i,float l_x,float l_y,int l_f) {
		
		m_DrawImg(l_i,l_x,l_y,l_f);
		
		// Checks the first touch point against the image bounds
		boolean l_clicked=false;
			f_n=0;
			// Only touch point 0 is tested. Untouched points hold -3717, so they fall outside. For
			// example, an image 64 wide at J_RetinaD 0.5 and scale 1 gives a half-width of 16.
			if(f_tx[f_n]>(l_x-(f_imgd[l_i*3]*f_J_RetinaD*f_J_Scale_X)*0.5f)) if(f_tx[f_n]<(l_x+((f_imgd[l_i*3]*f_J_RetinaD)*1)*0.5f*f_J_Scale_X)) {
			if(f_ty[f_n]>(l_y-((f_imgd[l_i*3+1]*f_J_RetinaD)*1)*0.5f*f_J_Scale_Y)) if(f_ty[f_n]<(l_y+((f_imgd[l_i*3+1]*f_J_RetinaD)*1)*0.5f*f_J_Scale_Y)) {
				if(f_mdAll>0) {
					l_clicked=true;
				}
			}
		}
			
		return l_clicked?1:0;
	
	}
	
	
	public int m_ShowBadges() {
		m_ResetDraw();
		f_w=160;
		for(f_b=0;f_b<=12;f_b++){
			if(f_BadgeTick[f_b]>0) {
				f_BadgeTick[f_b]=f_BadgeTick[f_b]+1;
				// With w=160 the panel slides in 16 per tick and rests at x=0 from tick 10. After
				// tick 230 it slides back out, reaching -160 at tick 240, and the slot is freed at
				// 241.
				f_x=-f_w+f_BadgeTick[f_b]*16;
				if(f_BadgeTick[f_b]>(240-f_w/16))
					f_x=-f_w+((240-f_BadgeTick[f_b])*16);
				if(f_x>0) f_x=0;
				if(f_BadgeTick[f_b]>240) f_BadgeTick[f_b]=0;
				
				m_SetCol(0,0,80,0.8f);m_Rect(f_x,(bb_.bb__jscrh-(f_b+1)*34),160,32);
				m_SetCol(255,255,255,1);
				m_Text(f_x+16,4+(bb_.bb__jscrh-(f_b+1)*34),m_BadgeName(f_BadgeGet[f_b]),0,0);
				
				if(f_BadgeGet[f_b]<64) {
					m_SetSize(0.5f,-3717);
					m_DrawImg(80,f_x+(f_w-16),(bb_.bb__jscrh-(f_b+1)*34)+16,f_BadgeGet[f_b]);
					m_SetSize(1.0f,-3717);
				}
			}
		}
		return 0;
	}
	
	
	
	@Override
	public int m_OnUpdate(){
		// Frame timing
		if(bb_app.bb_app_Millisecs()-f_lmsu>0) f_fpsu=(1000/(bb_app.bb_app_Millisecs()-f_lmsu));
		f_fpsua=(9*f_fpsua+f_fpsu)/10;
		f_lmsu=bb_app.bb_app_Millisecs();
		
		// Mouse position and drag start
		f_mwx = f_mx;
		f_mwy = f_my;
		f_mx=(int) (bb_input.bb_input_MouseX()/f_scaleX);
		f_my=(int) (bb_input.bb_input_MouseY()/f_scaleY);
		// f_md still holds last frame's state here, so a fresh press sets the drag origin to the
		// current point and the first drag delta is zero.
		if(f_md==0) if(bb_input.bb_input_MouseDown(0)!=0) {f_mwx=f_mx;f_mwy=f_my;}
		f_mdAll=bb_input.bb_input_MouseDown(0);f_mdAll2=bb_input.bb_input_MouseHit(0);
		
	
		// Touch Functions, for custom controls mostly //////////////
		for(f_n=0;f_n<=9;f_n++){
			// -3717 marks an untouched point as off-screen. Any active touch also counts as mouse
			// down.
			f_td[f_n]=0;f_tx[f_n]=-3717;f_ty[f_n]=-3717;
			if(bb_input.bb_input_TouchDown(f_n)!=0) {f_td[f_n]=1;f_tx[f_n]=(int) (bb_input.bb_input_TouchX(f_n)/f_scaleX);f_ty[f_n]=(int) (bb_input.bb_input_TouchY(f_n)/f_scaleY);f_mdAll=1;}
		}
		f_md=bb_input.bb_input_MouseDown(0);
		if(f_mdAll==0) f_mdis=0;
		////////////////////////////////////////////////////////////
		
		// Small function to debounce pause key
		if(f_mdel>0) f_mdel--;
		// f_kdis stays set until every listed key is released, so holding back closes credits or
		// badges only once.
		if(m_PlayKey(0)==0 && m_PlayKey(3)==0 && m_PlayKey(5)==0 && m_PlayKey(8)==0 && m_PlayKey(10)==0 && m_PlayKey(11)==0 && m_PlayKey(12)==0 && m_PlayKey(13)==0 && m_PlayKey(14)==0 && m_PlayKey(15)==0 && m_PlayKey(16)==0 && m_PlayKey(17)==0 && m_PlayKey(99)==0) f_kdis=0;
		if(f_kdis==0 && f_mdis==0) if(m_PlayKey(99)!=0) if(f_GameMode==1) if(f_CreditsOn==1 || f_BadgesOn==1) {
			f_CreditsOn=0;f_BadgesOn=0;
			f_kdis=1;f_mdis=1;
		}
		
		if(f_J_Loader==0) {
	
			switch(f_GameMode) {
				case 1:
					m_Menu();
					break;
				case 2:
					m_LoadMenu();
					// The menu loads once, and mode 1 takes over in the same frame.
					f_GameMode=1;
					break;
				case 5:
					m_WaitStart(0);
					break;
				case 10:	
					m_Game();
					m_InGame();
					break;
				case 11:
					m_LoadGame();
					break;
			}
			
			if(f_GameMode==10 && f_EndofGame>0) m_GameOver();
			if(f_GameMode==1 || f_GameMode==2) m_GameOver();
			if(f_GameMode==1 && f_CreditsOn==1) m_CreditBox();
			if(f_GameMode==1 && f_BadgesOn==1) m_BadgesBox();
		}
		
		if(f_J_Loader>0) m_Loader();
		
		// Basic iCade Keyboard controls
		if(bb_.bb__iCadeControls==1) {
		// GetChar returns 0 when empty, so this drains all queued iCade chars. A press letter sets
		// 2 (held) and its paired release letter sets 0.
		do {
			f_a=bb_input.bb_input_GetChar();
			
			if (f_a>0) {
				String key = String.valueOf ((char)f_a);
				if(key.compareTo("W")==0 || key.compareTo("w")==0) f_but[0]=2;
				if(key.compareTo("E")==0 || key.compareTo("e")==0) f_but[0]=0;
				if(key.compareTo("X")==0 || key.compareTo("x")==0) f_but[8]=2;
				if(key.compareTo("Z")==0 || key.compareTo("z")==0) f_but[8]=0;
				if(key.compareTo("A")==0 || key.compareTo("a")==0) f_but[3]=2;
				if(key.compareTo("Q")==0 || key.compareTo("q")==0) f_but[3]=0;
				if(key.compareTo("D")==0 || key.compareTo("d")==0) f_but[5]=2;
				if(key.compareTo("C")==0 || key.compareTo("c")==0) f_but[5]=0;
				
				if(key.compareTo("Y")==0 || key.compareTo("y")==0) f_but[13]=2;
				if(key.compareTo("T")==0 || key.compareTo("t")==0) f_but[13]=0;
				if(key.compareTo("U")==0 || key.compareTo("u")==0) f_but[14]=2;
				if(key.compareTo("F")==0 || key.compareTo("f")==0) f_but[14]=0;
				if(key.compareTo("I")==0 || key.compareTo("i")==0) f_but[15]=2;
				if(key.compareTo("M")==0 || key.compareTo("m")==0) f_but[15]=0;
				if(key.compareTo("O")==0 || key.compareTo("o")==0) f_but[16]=2;
				if(key.compareTo("G")==0 || key.compareTo("g")==0) f_but[16]=0;
				
				if(key.compareTo("H")==0 || key.compareTo("h")==0) f_but[10]=2;
				if(key.compareTo("R")==0 || key.compareTo("r")==0) f_but[10]=0;
				if(key.compareTo("J")==0 || key.compareTo("j")==0) f_but[11]=2;
				if(key.compareTo("N")==0 || key.compareTo("n")==0) f_but[11]=0;
				if(key.compareTo("K")==0 || key.compareTo("k")==0) f_but[12]=2;
				if(key.compareTo("P")==0 || key.compareTo("p")==0) f_but[12]=0;
				if(key.compareTo("L")==0 || key.compareTo("l")==0) f_but[17]=2;
				if(key.compareTo("V")==0 || key.compareTo("v")==0) f_but[17]=0;
			}
		} while (f_a!=0);// iCade Keyboard parsing end
		
		}
		
		
		
		// Just to avoid debounce problems
		for(f_n=0;f_n<=19;f_n++){if(f_but[f_n]==1) f_but[f_n]=0;}
		
		// On-screen virtual D-pad and buttons
		if(bb_.bb__OnScreenControls==1 && f_GameMode>5) if(bb_.bb__iCadeControls==0) {
				// The D-pad stays 32 from the screen edges and its size stays 8..25, which gives
				// DPadZ 0.8..2.5. f_Set[11] is measured up from the bottom.
				if(f_Set[10]<32) f_Set[10]=32;
				if(f_Set[10]>bb_.bb__jscrw-32f) f_Set[10]=(int) (bb_.bb__jscrw-32f);
				if(f_Set[11]<32) f_Set[11]=32;
				if(f_Set[11]>bb_.bb__jscrh-32f) f_Set[11]=(int) (bb_.bb__jscrh-32f);
				if(f_Set[12]<8) f_Set[12]=8;
				if(f_Set[12]>25) f_Set[12]=25;
				
				f_DPadX=f_Set[10];
				f_DPadY=(int) (bb_.bb__jscrh-f_Set[11]);
				f_DPadZ=f_Set[12]/10f;
				m_ResetDraw();
				m_SetCol(255,255,255,0.6f);
				
				m_SetSize(f_DPadZ,-3717);
				
				// A value of 1 is a one-frame pulse. The game reads it on the next update and it
				// is then cleared.
				if(m_Button(94,f_DPadX-(32f*f_DPadZ),f_DPadY,4)!=0) if(f_Paused==0) f_but[3]=1;
				if(m_Button(94,f_DPadX,f_DPadY-(32f*f_DPadZ),1)!=0) if(f_Paused==0) f_but[0]=1;
				if(m_Button(94,f_DPadX,f_DPadY+(32f*f_DPadZ),9)!=0) if(f_Paused==0) f_but[8]=1;
				if(m_Button(94,f_DPadX+(32f*f_DPadZ),f_DPadY,6)!=0) if(f_Paused==0) f_but[5]=1;
				
				m_DrawImg(94,f_DPadX,f_DPadY,5);
				
				if(f_Paused>0){// If it IS paused, give editing ability!
					m_SetSize(3,-3717);
					// Drag the D-pad to move it
					if(m_Button0(94,f_DPadX,f_DPadY,0)!=0) if(f_td[1]==0) {
						f_Set[10]=f_tx[0];f_Set[11]=(int) (bb_.bb__jscrh-f_ty[0]);
					}
					// Two-finger pinch resizes the D-pad
					if(f_td[1]==0) {f_e=0;f_f=0;}
					if(f_td[0]!=0 && f_td[1]!=0) {
						f_d=(f_tx[0]-f_tx[1]);
						if(f_tx[1]<f_tx[0]) f_d=(f_tx[1]-f_tx[0]);
						f_d=f_d/16;
						if(f_e==1) f_Set[12]=f_Set[12]-(f_d-f_f);
						f_f=f_d;f_e=1;
					}
				}
				
				m_SetSize(1.5f*f_DPadZ,-3717);
				// The action buttons mirror the D-pad across the screen width.
				if(m_Button(94,bb_.bb__jscrw-(f_DPadX-(24f*f_DPadZ)),f_DPadY-(24f*f_DPadZ),0)!=0) f_but[10]=1;
				if(m_Button(94,bb_.bb__jscrw-(f_DPadX+(24f*f_DPadZ)),f_DPadY+(24f*f_DPadZ),0)!=0) f_but[11]=1;
	}
				
		// Accelerometer controls
		if(bb_.bb__AccelerometerControls==1) if(bb_.bb__iCadeControls==0) {
		m_ResetDraw();
		m_SetSize(1.5f,-3717);
		m_SetCol(255,255,255,0.8f);
		
		f_J_AX=-(f_J_AX_Level-(bb_input.bb_input_AccelX()));f_J_AY=-(f_J_AY_Level-(bb_input.bb_input_AccelY()));
		// Each frame closes a quarter of the gap, and the next lines snap to the target within
		// 0.005.
		f_J_AXU=f_J_AXU-((f_J_AXU-f_J_AX)/4);f_J_AYU=f_J_AYU-((f_J_AYU-f_J_AY)/4);

		if(bb_math.bb_math_Abs2(f_J_AXU-f_J_AX)<0.005f) f_J_AXU=f_J_AX;
		if(bb_math.bb_math_Abs2(f_J_AYU-f_J_AY)<0.005f) f_J_AYU=f_J_AY;
		
		// Pressing this stores the current tilt as neutral.
		if(m_Button(97,24,bb_.bb__jscrh-24,7)!=0) {
			// Set Level ///////////////////////////////
			f_J_AX_Level=bb_input.bb_input_AccelX();f_J_AY_Level=bb_input.bb_input_AccelY();
		}
		m_SetCol(100,255,100,0.6f);
		m_SetSize(1,-3717);
		m_Oval(24+(f_J_AXU*20),bb_.bb__jscrh-24+(f_J_AYU*20),4,4);
		
		}
		if(bb_.bb__iCadeControls==1){
			f_J_AX=0;f_J_AXU=0;f_J_AY=0;f_J_AYU=0;
		}			
		
		

		if(bb_.bb__DebugMode==1)if(f_GameMode!=5) {
			m_ResetDraw();
			if(bb_.bb__AccelerometerControls==1) if(bb_.bb__iCadeControls==0) m_Text(16,0.5f*bb_.bb__jscrh,String.valueOf(f_fpsra),0,0);
			if(bb_.bb__AccelerometerControls==0 || bb_.bb__iCadeControls==1) m_Text(16,bb_.bb__jscrh-16,String.valueOf(f_fpsra),0,0);
		}		
		m_ShowBadges();
		return 0;
	}
}
