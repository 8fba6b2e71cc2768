package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App{
	//drawing
	float f_J_CLS_R = 	0.0f;
	float f_J_CLS_G = 	0.0f;
	float f_J_CLS_B = 	0.0f;
	float f_J_CLS_A = 	0.0f;
	
	float f_J_RetinaD = 0.0f;
	
	//width and height of each image, three ints per image
	int[] f_imgd = new int[3*100];
	
	int f_n = 0;
	
	//button(s)
	int[] f_but = new int[5 * 4];

	//options
	int[] f_Set = new int[5 * 5];
	
	//music and sound
	int[] f_chan = new int[33];
	
	//sprite list, 15 floats per sprite, at most 2500 sprites per frame
	int f_sprtup = 0;
	float[] f_sprt = new float[15 * 2500];
	
	//touch input
	int f_mdAll = 0;
	int[] f_tx = new int[10];
	int[] f_ty = new int[10];
	
	//drawing method
	float f_J_Scale_X = 0.0f;
	float f_J_Scale_Y = 0.0f;
	float f_J_Rot = 0.0f;
	float f_J_R = 0.0f;
	float f_J_G = 0.0f;
	float f_J_B = 0.0f;
	float f_J_A = 0.0f;
	
	int f_o = 0;
	
	int f_LChan = 0;
	
	bb_audio_Sound[] f_sfx = new bb_audio_Sound[100];
	
	int f_J_Font = 0;
	
	public int m_PlayKey(int pun){
		int pump = 0;
		if (bb_.bb__iCadeControls == 0){
			// Returns 1 if any listed key, the stick past 0.4 that way, or the matching f_but
			// entry is held; a pun not listed returns 0.
			switch(pun){
				case 0:
					if (bb_input.bb_input_KeyDown(38)==0 && bb_input.bb_input_KeyDown(87)==0 && bb_input.bb_input_KeyDown(265)==0&& (bb_input.bb_input_JoyY(0,0) < -0.4f)==false && f_but[(0)]==0){
						//nothing held
					}else{
						pump = 1;
					}
					break;
				case 3:
					if (bb_input.bb_input_KeyDown(37)==0 && bb_input.bb_input_KeyDown(65)==0 && bb_input.bb_input_KeyDown(264)==0&& (bb_input.bb_input_JoyX(0,0) < -0.4f)==false && f_but[(3)]==0){
						//nothing held
					}else{
						pump = 1;
					}
					break;
				case 5:
					if (bb_input.bb_input_KeyDown(39)==0 && bb_input.bb_input_KeyDown(68)==0 && bb_input.bb_input_KeyDown(266)==0&& (bb_input.bb_input_JoyX(0,0) > 0.4f)==false && f_but[(5)]==0){
						//nothing held
					}else{
						pump = 1;
					}
					break;
				case 8:
					if (bb_input.bb_input_KeyDown(40)==0 && bb_input.bb_input_KeyDown(83)==0 && bb_input.bb_input_KeyDown(267)==0&& (bb_input.bb_input_JoyY(0,0) > 0.4f)==false && f_but[(8)]==0){
						//nothing held
					}else{
						pump = 1;
					}
					break;
				case 10:
					if (bb_input.bb_input_KeyDown(90)==0 && bb_input.bb_input_KeyDown(74)==0 && bb_input.bb_input_KeyDown(32)==0  && bb_input.bb_input_KeyDown(13) == 0 && bb_input.bb_input_KeyDown(256)==0 && f_but[(10)]==0){
						//nothing held
					}else{
						pump = 1;
					}
					break;
					case 11:
						if (bb_input.bb_input_KeyDown(88)==0 && bb_input.bb_input_KeyDown(75)==0 && bb_input.bb_input_KeyDown(17)==0  && bb_input.bb_input_KeyDown(257)==0 && f_but[(11)]==0){
							//nothing held
						}else{
							pump = 1;
						}
					break;
					case 12:
						if (bb_input.bb_input_KeyDown(67)==0 && bb_input.bb_input_KeyDown(76)==0 && bb_input.bb_input_KeyDown(16)==0  && bb_input.bb_input_KeyDown(258)==0 && f_but[(12)]==0){
							//nothing held
						}else{
							pump = 1;
						}
					break;
					case 13:
						if (bb_input.bb_input_KeyDown(86)==0 && bb_input.bb_input_KeyDown(73)==0 && bb_input.bb_input_KeyDown(259)==0   && f_but[(13)]==0){
							//nothing held
						}else{
							pump = 1;
						}
					break;
					case 99:
						if (bb_input.bb_input_KeyDown(27) == 0 && bb_input.bb_input_KeyDown(46) == 0 && bb_input.bb_input_KeyDown(8) == 0 && bb_input.bb_input_JoyDown(7,0) == 0 && f_but[(16)]==0  && f_but[(17)]==0){
							//nothing held
						}else{
							pump = 1;
						}
						break;
			}
		}
		// iCade mode drops the letter keys and checks only the remaining keys, stick and buttons.
		if (bb_.bb__iCadeControls == 1){

			switch(pun){
				case 0:
					if (bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(265)!=0|| (bb_input.bb_input_JoyY(0,0) < -0.4f)==true || f_but[(0)]!=0){
						pump = 1;
					}
					break;
				case 3:
					if (bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(264)!=0|| (bb_input.bb_input_JoyX(0,0) < -0.4f)==true || f_but[(3)]!=0){
						pump = 1;
					}
					break;
				case 5:
					if (bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(266)!=0|| (bb_input.bb_input_JoyX(0,0) > 0.4f)==true || f_but[(5)]!=0){
						pump = 1;
					}
					break;
				case 8:
					if (bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(267)!=0|| (bb_input.bb_input_JoyY(0,0) > 0.4f)==true || f_but[(8)]!=0){
						pump = 1;
					}
					break;
				case 10:
					if (bb_input.bb_input_KeyDown(32)!=0  || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[(10)]!=0){
						pump = 1;
					}
					break;
					case 11:
						if (bb_input.bb_input_KeyDown(17)!=0  || bb_input.bb_input_KeyDown(257)!=0 || f_but[(11)]!=0){
							pump = 1;
						}
					break;
					case 12:
						if (bb_input.bb_input_KeyDown(16)!=0  || bb_input.bb_input_KeyDown(258)!=0 || f_but[(12)]!=0){
							pump = 1;
						}
					break;
					case 13:
						if (bb_input.bb_input_KeyDown(259)!=0 || f_but[(13)]!=0){
							pump = 1;
						}
					break;
					case 99:
						if (bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0|| bb_input.bb_input_KeyDown(8)!=0|| bb_input.bb_input_JoyDown(7,0)!=0 || f_but[(16)]!=0  || f_but[(17)]!=0){
							pump = 1;
						}
						break;
			}
		}
				
		return pump;
	}
	
	public int m_ResetDraw(){
		f_J_Scale_X = 1.0f;
		f_J_Scale_Y = 1.0f;
		f_J_Rot = 0.0f;
		// Colour runs 0 to 255, but alpha runs 0 to 1.
		f_J_R = 255.0f;
		f_J_G = 255.0f;
		f_J_B = 255.0f;
		f_J_A = 1.0f;
		return 0;
	}
	
	public int m_CLS2D(float red, float green, float blue, float alpha){
		//-3717 or lower keeps the previous clear colour
		if (red > -3717.0f){
			f_J_CLS_R = red;
			f_J_CLS_G = green;
			f_J_CLS_B = blue;
			f_J_CLS_A = alpha;
		}
		
		m_ResetDraw();
		
		// Emptying the sprite list here discards anything drawn earlier in the frame.
		f_sprtup = 0;
		
		return 0;
	}
	
	public int m_SetSize(float xs, float ys){
		f_J_Scale_X = xs;
		// Y follows X so one argument gives uniform scale; a ys at or below -3717 keeps it.
		f_J_Scale_Y = xs;
		if (ys > -3717.0f){
			f_J_Scale_Y = ys;
		}
		
		return 0;
	}
	
	//each sprite: image, x, y, rotation, scale x, scale y, frame, alpha, (unused), (unused), red, green, blue
	public int m_DrawImg(int img, float x, float y, float frame){
		// 37485 leaves room for 2499 entries of 15 floats in the 37500-float list, and later draws
		// in the frame are dropped. Slots 8, 9, 13 and 14 are not written.
		if (f_sprtup < 37485){
			f_sprt[f_sprtup    ] = img;
			f_sprt[f_sprtup + 1] = x;
			f_sprt[f_sprtup + 2] = y;
			f_sprt[f_sprtup + 6] = frame;
			f_sprt[f_sprtup + 4] = f_J_Scale_X;
			f_sprt[f_sprtup + 5] = f_J_Scale_Y;
			f_sprt[f_sprtup + 3] = f_J_Rot;
			f_sprt[f_sprtup + 7] = f_J_A;
			f_sprt[f_sprtup + 10] = f_J_R;
			f_sprt[f_sprtup + 11] = f_J_G;
			f_sprt[f_sprtup + 12] = f_J_B;
			f_sprtup += 15;
		}
		return 0;
	}
	
	public int m_Alpha(float alphaValue){
		f_J_A = alphaValue;
		return 0;
	}

	public int m_SetCol(float r, float g, float b, float a){
		f_J_R = r;
		f_J_G = g;
		f_J_B = b;
		// Colour is always replaced; alpha only when a is above -3717.
		if (a > -3717.0f){
			f_J_A = a;
		}
		return 0;
	}
	
	//-3717 in the image slot marks a rectangle
	public int m_Rect(float x, float y, float w, float h){
		if (f_sprtup < 37485){
			f_sprt[f_sprtup    ] = -3717;
			f_sprt[f_sprtup + 1] = x;
			f_sprt[f_sprtup + 2] = y;
			f_sprt[f_sprtup + 6] = 0;
			// Rectangles and ovals store their size in the scale slots, so f_J_Scale_X/Y do not
			// affect them.
			f_sprt[f_sprtup + 4] = w;
			f_sprt[f_sprtup + 5] = h;
			f_sprt[f_sprtup + 3] = f_J_Rot;
			f_sprt[f_sprtup + 7] = f_J_A;
			f_sprt[f_sprtup + 10] = f_J_R;
			f_sprt[f_sprtup + 11] = f_J_G;
			f_sprt[f_sprtup + 12] = f_J_B;
			f_sprtup += 15;
		}
		return 0;
	}
	
	//draws the image and returns 1 while any touch lies inside it
	public int m_Button(int img, float x, float y, int frame){
		m_DrawImg(img, x, y, frame);
	
		// f_n is shared with m_rstr, so neither call belongs inside a loop counting with f_n.
		f_o = 0;

		f_n = 0;
		while(f_n <= 9){
			// The hit box is the image size times f_J_RetinaD and the current scale, centred on
			// x,y, with edges excluded; width 64, RetinaD 2, scale 1 and x 100 accept 36 < tx <
			// 164.
			if (f_tx[f_n] > x-(f_imgd[img*3]*f_J_RetinaD*f_J_Scale_X*0.5f)&&f_tx[f_n] < (f_imgd[img*3]*f_J_RetinaD*f_J_Scale_X*0.5f)+x){
				if (f_ty[f_n] > y-(f_imgd[img*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f)&&f_ty[f_n] < (f_imgd[img*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f)+y){
					// All ten touch slots are checked, and a match counts only while f_mdAll is
					// above zero.
					if (f_mdAll > 0){
						f_o = 1;
					}
				}
			}
			f_n += 1;
		}
		
		return f_o;
	}

	public int m_PlaySFX(int sfxId, float rate, float volume, float pan){
		if (f_Set[5] == 1 || f_Set[5] == 2){
			// Cycles channels 1 to 23 then 0, so f_chan slots 24 to 32 are never used here;
			// stopping first means each sound cuts off the one played 24 calls earlier.
			f_LChan = (f_LChan + 1) % 24;
			if (f_LChan < 0){
				f_LChan = 0;
			}
			if (f_LChan > 31){
				f_LChan = 0;
			}
			
			bb_audio.bb_audio_StopChannel(f_chan[f_LChan]);
			bb_audio.bb_audio_PlaySound(f_sfx[sfxId],f_chan[f_LChan],0);
			bb_audio.bb_audio_SetChannelRate(f_chan[f_LChan], rate);
			bb_audio.bb_audio_SetChannelVolume(f_chan[f_LChan], volume);
			bb_audio.bb_audio_SetChannelPan(f_chan[f_LChan], pan);
		}
		return 0;
	}

	//pads the number on the left with the given text, keeping the last defaultDigits characters
	public String m_rstr(int number, int defaultDigits, String charChar){
		String str = "";
		str += charChar;

		f_n = 1;
		while(f_n <= defaultDigits){
			str += charChar;
			f_n += 1;
		}
		
		str += String.valueOf(number);
		
		// E.g. 42, 5, "0" builds "00000042" and keeps "00042"; 123456 with 5 keeps "23456".
		str = bb_std_lang.slice(str, -defaultDigits);
		
		return str;
	}

	//draws text centred by xStretch/yStretch; "\n" in the text starts a new line
	public int m_Text(float xSpacing, float ySpacing, String txt, float xStretch, float yStretch){
		int s = 0;
		float offsetXX = 0.0f;
		float offsetYY = 0.0f;
		float xPos = 0.0f;
		float yPos = 0.0f;
		int spaceCount = 0;
		
		// Subtracting 1 makes yStretch 1 add no vertical offset.
		yStretch = yStretch-1;
		
		xPos = 0;
		yPos = 0;
		// Centring shift: with xStretch 1 the text starts half of (length-1) glyph widths back,
		// counting each backslash-n pair as two glyphs. Every glyph advances by the font image's
		// width.
		xPos += xSpacing + (float)Math.sin((-f_J_Rot-90)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)]*f_J_Scale_X) * (txt.length()-1)) * (xStretch/2);
		yPos += ySpacing - (float)Math.cos((-f_J_Rot-90)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)]*f_J_Scale_X) * (txt.length()-1)) * (xStretch/2);
		xPos += (float)Math.sin(-f_J_Rot*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) ) * ((yStretch)/2);
		yPos += -(float)Math.cos(-f_J_Rot*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) ) * ((yStretch)/2);

				offsetXX = xPos;
				offsetYY = yPos;

		for(s = 0; s <= txt.length()-1; s =s + 1) {
			int sFrame = txt.charAt(s)-32;

			// A line break is the two characters backslash and n. sFrame -32 stops the advance,
			// and the next line starts spaceCount line heights below the first line's start.
			if (txt.charAt(s) == 92){
				if (txt.charAt(s+1) == 110){
					sFrame = -32;
					s += 1;
					spaceCount += 1;
					
					xPos = offsetXX + (float)Math.sin((-f_J_Rot+180)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) * spaceCount);
					yPos = offsetYY - (float)Math.cos((-f_J_Rot+180)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) * spaceCount);
				}
			}
			
			// A space gives frame 0, and codes of 160 or more fall outside the range, so they are
			// not drawn but still advance one glyph width.
			if (sFrame > 0 && sFrame < 128){
				m_DrawImg(f_J_Font,xPos,yPos,sFrame);
			}

			
			if (sFrame > -32){
				xPos += ((float)Math.sin((-f_J_Rot+90)*bb_std_lang.D2R) * (f_imgd[(f_J_Font*3)]*f_J_Scale_X));
				yPos += (-(float)Math.cos((-f_J_Rot+90)*bb_std_lang.D2R) * (f_imgd[(f_J_Font*3)]*f_J_Scale_X));
			}
		}
		return 0;
	}

	public int m_GetCost(int item){
		return item;
	}
	
	//-3716 in the image slot marks an oval
	public int m_Oval(float xa, float yb, float xr, float yr){
		if (f_sprtup < 37485){
			f_sprt[f_sprtup    ] = -3716;
			f_sprt[f_sprtup + 1] = xa;
			f_sprt[f_sprtup + 2] = yb;
			f_sprt[f_sprtup + 6] = 0;
			f_sprt[f_sprtup + 4] = xr;
			f_sprt[f_sprtup + 5] = yr;
			f_sprt[f_sprtup + 3] = f_J_Rot;
			f_sprt[f_sprtup + 7] = f_J_A;
			f_sprt[f_sprtup + 10] = f_J_R;
			f_sprt[f_sprtup + 11] = f_J_G;
			f_sprt[f_sprtup + 12] = f_J_B;
			f_sprtup += 15;
		}
		return 0;
	}
	
	public int m_SetFlag(int upFlags, int flag, int set){
		int updatedFlags = 0;

		if(set == 0){//set 0 turns off flag
			// Flags are 1-based: flag 3 uses mask 4, and -1-4 equals ~4, so only that bit clears.
			// A set value other than 0 or 1 returns 0 rather than upFlags.
			updatedFlags = upFlags & (-1-(1 << (flag-1)));
		}else if(set == 1){//set 1 turns on flag
			updatedFlags = upFlags | (1 << (flag-1));
		}
		return updatedFlags;
	}
	
	public int m_GetFlag(int upFlags, int flag){
		// Flag 1 reads bit 0; e.g. upFlags 6 gives 1 for flag 3 and 0 for flag 1.
		upFlags = upFlags >> (flag-1);
		upFlags = upFlags & 1;
		return upFlags;
	}

}
