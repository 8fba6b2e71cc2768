package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App {

//Game type details...

	int f_GameType = 0;                 //What game is this?
	int f_n = 0;              //Used for "For" loops...

//Main SLOTS vars...

//Reel number, and spin size...

	int f_r = 0;				//What reel number?
	int f_Orientation = 0;              //0=Portrait 1=Landscape
	int f_mdAll = 0;       //Is mouse/anything down somewhere????

	int[] f_td = new int[10];     //10 = array for touch stuff...
	int[] f_tx = new int[10];
	int[] f_ty = new int[10];

	float f_J_Scale_X = 0;              //Scale for buttons
	float f_J_Scale_Y = 0;

	int f_s = 0;                  //Cell stride (gap + 32)
	int f_y = 0;                  //Counter for the cell loops

	int f_t = 0;                    //Top clipping line of the reels
	int f_b = 0;                    //Bottom clipping line of the reels
	int f_m = 0;                      //Was the reel moving?
	int f_j = 0;             //Reel speed, for the spinning sound
	int f_p = 0;                //Cell index / button frame
	int f_g = 0;                //How many cells to draw above and below the centre
	int f_q = 0;                //Is the button pushed?

	float f_cx = 0;              //Center for the middle of the reels.
	float f_cy = 0;
	int f_Reels = 0;              //Number of reels
	float f_cz = 0;             //Size of reel (cell) squares

	int f_BG_R = 0;                      //What colour to use as the background
	int f_BG_G = 0;
	int f_BG_B = 0;

	int f_FG_R = 0;                      //What colour to block off around the reels
	int f_FG_G = 0;
	int f_FG_B = 0;

	float f_gx = 0;              //Stuff for the buttons...
	float f_gy = 0;
	float f_gw = 0;
	float f_gh = 0;

	int f_Gap = 0;                        //Gap between the reels

//Spin machine...


	int f_Moving = 0;                       //Is anything moving on screen?...
	int f_ReelTick = 0;                     //Countdown to the next spinning sound

//Stage data...

	int f_GameStage = 0;               //Whats happening right now?
	float f_Fader = 0;                 //Fade counter for new symbols
	int f_alt = 0;                     //Alternate symbol set

	float[] f_ReelGo = new float[18];      //Speed of each reel

	float[] f_ReelOY = new float[18];      //Position of each reel.
	int[] f_ReelAt = new int[18];      //...And what cells they are at also

//Cell data

	int f_ID = 0;                      //Temp cell ID...

	int[] f_Reel = new int[8200];                             //Symbols of each reel cell (5 values per cell, 100 cells per reel)

//Spin data

	int[] f_ReelHold = new int[18];                     //When holding spins


	public int m_HandleReels() {

//Work out where to position the whole thing...

		f_cx = bb_.bb__jscrw / 2;
		f_cy = bb_.bb__jscrh * 0.35f;

//Size the reels?

		int spacer = 2;
		if (f_GameType == 5) {
			spacer = 0;
		}

		// Two spare cell widths (none for game type 5) are left as margin around the reels.
		f_cz = bb_.bb__jscrw * 0.9f / (f_Reels + spacer);

		m_SetCol(f_BG_R, f_BG_G, f_BG_B, 1);

//Calculate where the buttons will go (portrait only...)

		if (f_Orientation == 0) {
			f_gx = bb_.bb__jscrw / 2;
			f_gy = bb_.bb__jscrh * 0.85f;
			f_gw = bb_.bb__jscrw * 0.9f;
			f_gh = bb_.bb__jscrh * 0.25f;

//FILL the screen behind...
			m_Rect(f_cx - (bb_.bb__jscrw * 0.47f), -1, bb_.bb__jscrw * 0.95f, bb_.bb__jscrh + 2);
		}

//LANDSCAPE

		if (f_Orientation == 1) {
			f_cx = bb_.bb__jscrw * 0.35f;
			f_cy = bb_.bb__jscrh / 2;
			f_cz = bb_.bb__jscrw * 0.6f / (f_Reels + spacer);

			f_gx = bb_.bb__jscrw * 0.85f;
			f_gy = bb_.bb__jscrh * 0.5f;
			f_gw = bb_.bb__jscrw * 0.25f;
			f_gh = bb_.bb__jscrh * 0.9f;

//FILL the screen behind...

			m_Rect(f_cx - (bb_.bb__jscrw * 0.35f), -1, bb_.bb__jscrw * 0.7f, bb_.bb__jscrh + 2);
		}


//Work out where to start clipping, and stop when to clip.....

		float halfSpan = f_cz * 6;
		if (f_GameType == 4) {
			halfSpan = f_cz * 2.2f;
		}

		f_t = (int) (f_cy - halfSpan);
		if (f_t < 0) {
			f_t = 0;
		}

		f_b = (int) (f_cy + halfSpan);
		if (f_b > bb_.bb__jscrh) {
			f_b = (int) bb_.bb__jscrh;
		}

//If portrait only, then stop the reels ABOVE the menu..

		if (f_Orientation == 0) {
			// The buttons are centred at 85% height with 25% height, so they start at 72.5%.
			// Clamping at 70% keeps the reels clear of them.
			if (f_b > (bb_.bb__jscrh * 0.70f)) {
				f_b = (int) (bb_.bb__jscrh * 0.70f);
			}
		}

		// The clip lines are inset by 4 pixels on each side.
		f_t += 4;
		f_b -= 4;

//Draw the SPIN...

		m_SetCol(255, 255, 255, 1);

		f_s = f_Gap + 32;
		// From here f_cz is no longer a pixel size but a scale for 32-pixel symbols. The cell
		// pitch on screen is f_s*f_cz. For example, a cell of 60 with gap 4 gives f_s=36 and a
		// scale of 56/36≈1.56. m_HighlightBar relies on this scaled value.
		f_cz = (f_cz - f_Gap) / f_s;
		m_SetSize(f_cz, -3717);

		f_Moving = 0;
		f_j = 0;

//For the 1st reel, scratch card etc... Snap it into place...

		int lockFlag = 1;
		int sfxFlag = 1;

		if (f_GameType == 3 && f_GameStage == 2) {
			lockFlag = 0;
		}

//Game type 3 only plays the reel stop sound in stage 1...

		if (f_GameType == 3 && f_GameStage != 1) {
			sfxFlag = 0;
		}

		for (f_r = 0; f_r <= f_Reels - 1; f_r++) {

//Move the reel by its speed (capped)...
			float dy = f_ReelGo[f_r] / 4;

			// Capping the step below one cell per frame means the single wrap step further down is
			// always enough to bring the offset back within ±1.
			if (dy > 0.9f) {
				dy = 0.9f;
			}

			if (dy < -0.9f) {
				dy = -0.9f;
			}

			f_ReelOY[f_r] += dy;

//Spin the reel...

			f_m = 0;
			if (f_ReelGo[f_r] != 0) {
				f_m = 1;
			}

//What do wheels that are MOVING UP do?

			if (f_ReelGo[f_r] > 0) {
				f_Moving = 1;
				// This keeps the speed of the last moving reel in the loop. Downward reels give a
				// negative value, so only upward spins trigger the spinning sound.
				f_j = (int) (f_ReelGo[f_r] * 10);
				f_ReelGo[f_r] -= bb_.bb__Friction;

				if (f_ReelGo[f_r] < 0) {
					f_ReelGo[f_r] = 0;

					// Friction has stopped the reel off centre, so it gets a small nudge back
					// towards the zero offset.
					if (f_ReelOY[f_r] > 0) {
						f_ReelGo[f_r] = (0 - bb_.bb__Friction * 6);
					}
					if (f_ReelOY[f_r] < 0) {
						f_ReelGo[f_r] = (bb_.bb__Friction * 6);
					}

					// Snapping is skipped while lockFlag is 0, so those reels settle only by the
					// nudges.
					if ((lockFlag == 1) && (f_ReelOY[f_r] > -bb_.bb__Friction * 3) && (f_ReelOY[f_r] < bb_.bb__Friction * 3)) {
						f_ReelOY[f_r] = 0;
						f_ReelGo[f_r] = 0;
					}

				}
			}

//What do wheels that are MOVING DOWN do?
			if (f_ReelGo[f_r] < 0) {
				f_Moving = 1;
				f_j = (int) (f_ReelGo[f_r] * 10);
				f_ReelGo[f_r] += bb_.bb__Friction;

				if (f_ReelGo[f_r] > 0) {
					f_ReelGo[f_r] = 0;

					if (f_ReelOY[f_r] > 0) {
						f_ReelGo[f_r] = (0 - bb_.bb__Friction * 6);
					}
					if (f_ReelOY[f_r] < 0) {
						f_ReelGo[f_r] = (bb_.bb__Friction * 6);
					}

					if ((lockFlag == 1) && (f_ReelOY[f_r] > -bb_.bb__Friction * 3) && (f_ReelOY[f_r] < bb_.bb__Friction * 3)) {
						f_ReelOY[f_r] = 0;
						f_ReelGo[f_r] = 0;
					}
				}
			}

//What do wheels that are not moving do?

			//Magnet the wheel into place...

			if (f_ReelGo[f_r] == 0) {
				if (f_ReelOY[f_r] > 0) {
					f_ReelGo[f_r] = (0 - bb_.bb__Friction * 8);
				}
				// This check must come after the one above. Past half a cell the reel is pushed
				// onward to the next cell instead of back, and the wrap then moves it on.
				if (f_ReelOY[f_r] > 0.5f) {
					f_ReelGo[f_r] = (bb_.bb__Friction * 8);
				}
				if (f_ReelOY[f_r] < 0) {
					f_ReelGo[f_r] = (bb_.bb__Friction * 8);
				}
				if (f_ReelOY[f_r] < -0.5f) {
					f_ReelGo[f_r] = (0 - bb_.bb__Friction * 8);
				}

				if ((lockFlag == 1) && (f_ReelOY[f_r] > -bb_.bb__Friction * 4.5f) && (f_ReelOY[f_r] < bb_.bb__Friction * 4.5f)) {
					f_ReelOY[f_r] = 0;
					f_ReelGo[f_r] = 0;
				}
			}

//Play the click sound when wheel is clicking in...

			if (f_ReelGo[f_r] == 0) {
				// f_m was set before this frame's speed change, so the click plays only on the
				// frame a moving reel comes to rest.
				if (f_m == 1) {
					if (sfxFlag == 1) {
						m_PlaySFX(2, bb_random.bb_random_Rnd2(0.8f, 1.2f), 0.5f, 0); //Click sound
					}
				}
			}

//Wrap the wheel around...

			if (f_ReelOY[f_r] < -1.0f) {
				f_ReelOY[f_r] += 1;
				f_ReelAt[f_r] += 1;
			}

			if (f_ReelOY[f_r] > 1) {
				f_ReelOY[f_r] -= 1;
				f_ReelAt[f_r] -= 1;
			}

//Keep the cell index within 0..99

			if (f_ReelAt[f_r] < 0) {
				f_ReelAt[f_r] += 100;
			}
			if (f_ReelAt[f_r] > 99) {
				f_ReelAt[f_r] -= 100;
			}

//Now draw the wheel, looking where its up to the appropriate distance..

			m_SetCol(255, 255, 255, 1);

			f_g = 8;
			if (f_GameType == 4) {
				f_g = 5;
			}            //number of cells to 'wheel thru
			f_y = -f_g;

//Loop thru all the cells...

			while (f_y <= f_g) {
				// This centres the reels by shifting the first one left by half of (Reels-1)
				// pitches.
				float dx = f_cx - (f_Reels - 1) * ((f_cz / 2) * (f_s + f_Gap)) + f_r * ((f_s + f_Gap) * f_cz);
				dy = f_cy + (f_y * (f_s * f_cz) + (f_ReelOY[f_r] * (f_s * f_cz))) + 2;

//Only draw visible cells...

				if (dy > f_t - f_s * f_cz) {
					if (dy < f_b + f_s * f_cz) {

//Draw the cell...
						f_p = (f_ReelAt[f_r] + f_y) % 100;
						if (f_p < 0) {
							f_p += 100;
						}

						// Each reel has 100 cells of 5 ints each, so 500 per reel. Slot 0 is the
						// symbol and slot 1 is the symbol rolling in over it (0 means none).
						f_ID = f_r * 5 * 100 + f_p * 5;

//Fade in rolling Reels new symbol frame

						m_Alpha(1);

						if ((f_GameType == 4) && (f_GameStage == 3)) {
							if (f_Reel[f_ID + 1] > 0) {              //If a new symbol is rolling in...
								// The alpha reaches full when f_Fader hits 60.
								m_Alpha(f_Fader / 60);
							}
						}

//Draw the symbol for this cell...

						if ((f_Reel[f_ID] > 0) && (f_Reel[f_ID + 1] == 0)) {
							// f_alt selects a set of 8 frames.
							m_DrawImg(1, dx, f_ReelOY[f_r] + dy, f_Reel[f_ID] - 1 + (f_alt * 8));
						}

//Draw over the ear a new one is rolling...

						if ((f_Reel[f_ID] > 0) && (f_Reel[f_ID + 1] > 0)) {
							m_DrawImg(1, dx, f_ReelOY[f_r] + dy, f_Reel[f_ID + 1] - 1);
						}
					}

				}
				f_y += 1;
			}

		}

		m_SetCol(0, 0, 0, 1);
		//Draw boxes between the wheels...

		if (f_Gap > 0) {
			// Using <= draws Reels+1 bars, at half-pitch offsets before, between and after the
			// reels.
			for (f_r = 0; f_r <= f_Reels; f_r++) {
				float dx = f_cx - (f_Reels - 1) * ((f_cz / 2) * (f_s + f_Gap)) + (f_r - 0.5f) * ((f_s + f_Gap) * f_cz);
				m_Rect(dx - f_Gap / 2, -1f, f_Gap, bb_.bb__jscrh + 2);
			}
		}

		if (f_j < 3) {
			f_ReelTick = 0;        //Not moving...
		}

		if (f_j > 2) {
			f_ReelTick -= 1;
			// The speed above 3 sets the volume, capped at 5, giving 0 to 0.25 volume.
			f_y = f_j - 3;
			if (f_y > 5) {
				f_y = 5;
			}

			if (f_ReelTick < 0) {
				f_ReelTick = (int) bb_random.bb_random_Rnd2(12, 22);
				m_PlaySFX(3, bb_random.bb_random_Rnd2(0.6f, 1), f_y / 20.0f, 0);
			}
		}

//Fade the reel at top + bottom

		m_SetCol(0, 0, 0, 0.05f);
		f_y = 0;
		// 21 overlapping rects at 0.05 alpha build a darker band towards each clip line, spanning
		// 80 pixels.
		while (f_y <= 20) {
			m_Rect(-1, -1, bb_.bb__jscrw + 2, f_t + f_y * 4);
			m_Rect(-1, f_b - f_y * 4, bb_.bb__jscrw + 2, bb_.bb__jscrh);
			f_y += 1;
		}

//Draw the bg over so reels don't go off level.

		m_SetCol(f_FG_R, f_FG_G, f_FG_B, 1);
		m_Rect(-1, -1, bb_.bb__jscrw + 2, f_t);          //Block top of reels..
		m_Rect(-1, f_b, bb_.bb__jscrw + 2, bb_.bb__jscrh);        //block bottom of reels

//Block off the sides next to the reels

		m_Rect(-1, -1, f_cx - (f_Reels) * (f_cz * ((f_s + f_Gap) / 2)) - 2, bb_.bb__jscrh + 2); //Between reels and left side
		m_Rect(f_cx + (f_Reels) * (f_cz * ((f_s + f_Gap) / 2)) + 2, -1, bb_.bb__jscrw, bb_.bb__jscrh + 2); // block off right side...

		return 0;
	}

	public int m_HighlightBar() {

//Draw a highlight box behind the reels...

		m_SetCol(255, 255, 255, 0.2f);

		m_Rect(-1, f_cy - (f_cz * f_s) / 2 - 2, bb_.bb__jscrw + 2, (f_cz * f_s) + 6);

		m_SetCol(0, 0, 0, 0.7f);
		m_Rect(-1, f_cy - (f_cz * f_s) / 2 - 3, bb_.bb__jscrw + 2, 2);
		m_Rect(-1, f_cy + (f_cz * f_s) / 2 + 3, bb_.bb__jscrw + 2, 2);
		return 0;
	}

	public int m_MouseIn_Centered(float x, float y, float w, float h) {

//Is button area clicked???        (CENTERED AT X,Y)

		int mode = 0;           //Not being touched yet
		// Any one of the 10 touch slots inside the box counts. The edges themselves do not.
		for (f_n = 0; f_n <= 9; f_n++) {
			if (f_td[f_n] != 0) {
				if (f_tx[f_n] > x - w * 0.5f) {
					if (f_ty[f_n] > y - h * 0.5f) {
						if (f_tx[f_n] < w * 0.5f + x) {
							if (f_ty[f_n] < h * 0.5f + y) {
								mode = 1;
							}        //Touching the area - push it...

						}
					}
				}
			}
		}

		return mode;
	}

	public int m_AButton(float x, float y, String txt, int mode, float scaleX, float scaleY) {

		float buttonWidth = 56;
		float buttonHeight = 36;

//Variable JScale's usually...

		float xScale = f_J_Scale_X;
		float yScale = f_J_Scale_Y;
		m_Rect(x - buttonWidth * scaleX * xScale, y - buttonHeight * scaleY * yScale, (buttonWidth + buttonWidth) * scaleX * xScale, (buttonHeight + buttonHeight) * scaleY * yScale);
		m_SetCol(255, 255, 255, 1);
		m_SetSize(2 * xScale, 2 * yScale);
		m_Text(x, y, txt, 0.5f, 0.5f);
		m_SetSize(xScale, yScale);
		m_SetCol(255, 255, 255, 1);

//Button image

		f_p = (1 - mode) * 2;
		f_q = 0;

//Is button being pushed??

		if (m_MouseIn_Centered(x, y, 2 * buttonWidth * xScale, 2 * buttonHeight * yScale) != 0) {
			if (f_mdAll > 0) {
				f_q = 1;
			}
		}

//Show the button...

		m_DrawImg(10, x, y, f_p + f_q);

		return f_q;
	}

	public int m_Spin(float a, float b) {

//a = first reel start spinning after
//b = distance to stagger between each reel...

		float speed = bb_random.bb_random_Rnd2(a, a + 1);

		for (f_n = 0; f_n <= f_Reels; f_n++) {
			// Held reels keep their current speed. Holds last for a single spin only.
			if ((f_ReelHold[f_n] == 0)) {
				f_ReelGo[f_n] = speed;
			}
			f_ReelHold[f_n] = 0;

//The next wheel along, starts slightly later

			speed += bb_random.bb_random_Rnd2(b, b * 2);

//Clear the highlighted symbols...

			for (f_m = 0; f_m <= 99; f_m++) {
				// Only slot 1 (the rolling-in symbol) of each cell is cleared.
				f_Reel[f_n * 500 + (f_m * 5 + 1)] = 0;
			}

		}
		return 0;
	}


}
