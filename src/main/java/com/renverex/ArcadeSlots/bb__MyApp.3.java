package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App
{
	int f_GameMode=0;
	int[] f_imgd=new int[300]; // image dimensions, three entries per image
	int f_GameType=0;
	int f_MenuIn=0;
	int f_n=0;
	int[] f_Set=new int[25]; // saved settings: [2] unlocked games flags, [3] credits, [5] music setting
	int[] f_High=new int[250]; // high scores, last scores at +50
	int f_g=0;
	float f_MenuScr=0.0f;
	int f_a=0;
	int f_mx=0;
	int f_my=0;
	int f_mwy=0;
	int f_md=0;
	int f_mdAll2=0;
	int f_mdis=0;
	int f_kdis=0;
	int f_CreditsOn=0;
	int f_BadgesOn=0;
	float f_J_Scale_X=0.0f;
	float f_J_Scale_Y=0.0f;
	float f_BarWide=0.0f;
	int f_s=0;
	int f_x=0;
	int f_y=0;
	int f_J_Font=0;
	int f_t=0;
	int f_l=0;
	int f_m=0;
	int f_j=0;
	int f_p=0;
	int f_d=0;
	int f_u=0;
	int f_Score=0;
	int f_wr=0;

	// main menu: music toggle, score lists and the scrolling list of games
	public int m_Menu()
	{
		m_CLS2D(0.0f, 0.0f, 80.0f, 1.0f);
		if (f_MenuIn < 0)
		{
			// Adding 0.25 and truncating toward zero brings a negative value one step nearer 0
			// each frame, e.g. -5 becomes -4, so the menu slides in and stops at 0.
			f_MenuIn = (int)(f_MenuIn + 0.25f);
		}
		f_BarWide = 140.0f;
		if (f_kdis == 0 && f_mdis == 0 && m_PlayKey(99) != 0)
		{
			bb_std_lang.error("");
		}
		m_ResetDraw();
		m_SetSize(3.0f, -3717.0f);
		m_DrawImg(99, bb_.bb__jscrw / 2.0f, bb_.bb__jscrh / 2.0f + f_MenuIn * 16, 0.0f);
		m_SetSize(1.5f, -3717.0f);
		m_Alpha(1.0f);
		m_DrawImg(99, bb_.bb__jscrw * 0.4f + f_MenuIn * 20, bb_.bb__jscrh * 0.3f, 2.0f);
		m_SetSize(3.0f, -3717.0f);
		m_Alpha(1.0f);
		m_SetSize(1.0f, -3717.0f);
		m_SetCol(0.0f, 0.0f, 0.0f, 0.4f);
		m_Rect(bb_.bb__jscrw - f_BarWide - f_MenuIn * 4, 0.0f, f_BarWide, bb_.bb__jscrh);
		m_ResetDraw();
		m_SetSize(2.0f, -3717.0f);
		m_SetCol(50.0f, 250.0f, 50.0f, 1.0f);
		// music button
		f_s = 4;
		if (f_Set[5] == 0)
		{
			f_s = 5;
		}
		f_x = f_MenuIn * 4 + 32;
		f_y = (int)(bb_.bb__jscrh / 2.0f);
		if (m_Button(97, f_x, f_y, f_s) != 0 && f_mdis == 0)
		{
			if (bb_.bb__HasMusic == 1)
			{
				// With music the setting cycles 0 to 3; without music it toggles between 0 and 1,
				// and any stored value outside that range resets to 0.
				f_Set[5] = (f_Set[5] + 1) % 4;
			}
			if (bb_.bb__HasMusic == 0)
			{
				f_Set[5] = 1 - f_Set[5];
				if (f_Set[5] < 0 || f_Set[5] > 1)
				{
					f_Set[5] = 0;
				}
			}
			f_mdis = 1;
			m_PlaySFX(98, 1.0f, 0.5f, 0.0f);
		}
		if (f_Set[5] > 0 && f_Set[5] < 4 && bb_.bb__HasMusic == 1)
		{
			m_SetSize(1.5f, -3717.0f);
			m_SetCol(180.0f, 255.0f, 255.0f, 1.0f);
			m_DrawImg(97, f_x + 20, f_y, f_Set[5] + 7);
		}
		m_SetCol(255.0f, 255.0f, 255.0f, 0.75f);
		m_SetSize(1.0f, -3717.0f);
		m_SetCol(255.0f, 200.0f, 100.0f, 1.0f);
		m_SetSize(1.5f, -3717.0f);
		// high score list, as many lines as fit in the bar
		f_g = (f_GameType - 1) * 10;
		// Lines that fit in the bar are the free height divided by one scaled font line, clamped
		// to 1..10. With jscrh 480 and a 20 px line: (480-90-240)/20 = 7 lines.
		f_t = (int)(f_imgd[f_J_Font * 3 + 1] * f_J_Scale_Y);
		f_s = (int)(bb_.bb__jscrh - 90.0f - bb_.bb__jscrh / 2.0f);
		f_l = (int)(float)Math.floor((float)(f_s / f_t));
		if (f_l < 1)
		{
			f_l = 1;
		}
		if (f_l > 10)
		{
			f_l = 10;
		}
		String t_ftxto = "Top " + String.valueOf(f_l);
		if (f_l == 1)
		{
			t_ftxto = "Highscore";
		}
		f_m = 0;
		while(f_m <= f_l - 1)
		{
			t_ftxto = t_ftxto + "\\n" + m_rstr(f_High[f_g + f_m], 8, " ");
			f_m++;
		}
		if (f_CreditsOn == 0 && f_BadgesOn == 0)
		{
			m_Text(20.0f + (bb_.bb__jscrw - f_BarWide - f_MenuIn * 4), 80.0f, t_ftxto, 0.0f, 0.0f);
		}
		// last scores list
		m_SetCol(200.0f, 255.0f, 100.0f, 1.0f);
		m_SetSize(1.5f, -3717.0f);
		// Last scores live 50 entries after the high scores of the same game.
		f_g += 50;
		t_ftxto = "Last " + String.valueOf(f_l);
		if (f_l == 1)
		{
			t_ftxto = "Last";
		}
		f_m = 0;
		while(f_m <= f_l - 1)
		{
			t_ftxto = t_ftxto + "\\n" + m_rstr(f_High[f_g + f_m], 8, " ");
			f_m++;
		}
		if (f_CreditsOn == 0 && f_BadgesOn == 0)
		{
			m_Text(20.0f + (bb_.bb__jscrw - f_BarWide - f_MenuIn * 4), 20.0f + bb_.bb__jscrh / 2.0f, t_ftxto, 0.0f, 0.0f);
		}
		// game list; the entry nearest the centre line becomes the selected game
		f_y = (int)f_MenuScr;
		f_x = (int)(bb_.bb__jscrw * 0.4f);
		f_j = -1;
		f_m = 1;
		while(f_m <= 5)
		{
			m_SetCol(255.0f, 255.0f, 255.0f, 1.0f);
			if (bb_math.bb_math_Abs2(f_y - bb_.bb__jscrh * 0.65f) < 32.0f)
			{
				if (f_GameType != f_m)
				{
					m_PlaySFX(99, 1.0f, 1.0f, 0.0f);
				}
				f_GameType = f_m;
			}
			m_SetSize(1.5f, -3717.0f);
			m_Alpha(1.0f - bb_math.bb_math_Abs2((f_y - bb_.bb__jscrh * 0.65f) / (bb_.bb__jscrh * 0.8f)));
			if (f_GameType == f_m)
			{
				m_SetSize(2.25f, -3717.0f);
				m_Alpha(1.0f);
				// A selected entry near the top or bottom edge nudges the list 8 px per frame back
				// into view.
				if (f_y < 16)
				{
					f_MenuScr += 8.0f;
				}
				if (f_y > bb_.bb__jscrh - 16.0f)
				{
					f_MenuScr -= 8.0f;
				}
			}
			f_a = 0;
			f_l = 1;
			if (f_m > 0 && f_m < 21 && f_y > -72 && f_y < bb_.bb__jscrh + 72.0f)
			{
				f_a = m_Button(95, f_x, f_y, f_m - 1);
				if (f_l == 1) {}
			}
			f_p = m_GetCost((f_m - 2) * 25 - 20);
			// locked game: cover with its price
			if (f_l == 0 && f_y > -72 && f_y < bb_.bb__jscrh + 72.0f)
			{
				m_Alpha(0.6f);
				m_SetCol(100.0f, 180.0f, 240.0f, -3717.0f);
				if (f_p > f_Set[3])
				{
					m_SetCol(255.0f, 100.0f, 100.0f, -3717.0f);
				}
				m_Rect(f_x - 32.0f * f_J_Scale_X, f_y - 32.0f * f_J_Scale_Y, 64.0f * f_J_Scale_X, 64.0f * f_J_Scale_Y);
				m_SetCol(0.0f, 4.0f, 0.0f, -3717.0f);
				m_Oval(f_x, f_y, 32.0f * f_J_Scale_X, 15.0f * f_J_Scale_Y);
				m_SetCol(255.0f, 255.0f, 255.0f, -3717.0f);
				m_SetSize(2.0f, -3717.0f);
				if (f_GameType == f_m)
				{
					m_SetSize(3.0f, -3717.0f);
				}
				m_Text(f_x, f_y, " " + String.valueOf(f_p), 1.0f, 0.5f);
			}
			// start the selected game
			if (f_a > 0 && f_mdis == 0 && f_kdis == 0 && f_GameType == f_m && f_l == 1 && f_BadgesOn == 0 && f_CreditsOn == 0)
			{
				f_kdis = 1;
				f_mdis = 1;
				f_GameMode = 11;
				f_mdis = 1;
				f_kdis = 1;
				m_PlaySFX(98, 1.0f, 0.5f, 0.0f);
			}
			// buy the selected game
			if (f_a > 0 && f_mdis == 0 && f_kdis == 0 && f_GameType == f_m && f_l == 0 && f_Set[3] >= f_p && f_BadgesOn == 0 && f_CreditsOn == 0)
			{
				// Credits are deducted, the unlock flag is set and the result is saved at once.
				f_Set[3] = f_Set[3] - f_p;
				f_Set[2] = m_SetFlag(f_Set[2], f_GameType, 1);
				m_Save();
				f_mdis = 1;
				f_kdis = 1;
				m_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			}
			// select another game and scroll to it
			if (f_a > 0 && f_mdis == 0 && f_kdis == 0 && f_GameType != f_m && f_BadgesOn == 0 && f_CreditsOn == 0)
			{
				f_kdis = 1;
				f_mdis = 1;
				m_PlaySFX(99, 1.0f, 1.0f, 0.0f);
				f_GameType = f_m;
				// This puts the chosen entry on the selection line, e.g. game 3 with jscrh 480:
				// 312 - 216 = 96.
				f_MenuScr = bb_.bb__jscrh * 0.65f - (f_GameType - 1) * 108;
			}
			if (f_GameType == f_m)
			{
				m_SetSize(1.0f, -3717.0f);
				m_SetCol(255.0f, 255.0f, 255.0f, 0.1f);
				m_Rect(f_x - 64, f_y - 64, 128.0f, 128.0f);
			}
			f_y += 108;
			f_m++;
		}
		m_ResetDraw();
		if (f_j > -1)
		{
			f_MenuScr = f_j;
		}
		// drag scrolling
		if (f_md > 0 && f_CreditsOn == 0 && f_BadgesOn == 0 && f_kdis == 0)
		{
			f_d = f_mwy - f_my;
			// A drag of more than 6 px sets f_mdis, so releasing it is not taken as a button
			// press.
			if (bb_math.bb_math_Abs(f_d) > 6)
			{
				f_mdis = 1;
			}
			f_MenuScr -= f_d * 1.5f;
		}
		f_p = m_GetCost((f_GameType - 2) * 25 - 20);
		// keys: previous / next game
		if ((m_PlayKey(0) != 0 || m_PlayKey(3) != 0) && f_GameType > 1 && f_kdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0)
		{
			f_kdis = 1;
			f_GameType--;
			f_MenuScr = bb_.bb__jscrh * 0.65f - (f_GameType - 1) * 108;
			m_PlaySFX(98, 0.8f, 0.5f, 0.0f);
		}
		if ((m_PlayKey(8) != 0 || m_PlayKey(5) != 0) && f_GameType < 5 && f_kdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0)
		{
			f_kdis = 1;
			f_GameType++;
			f_MenuScr = bb_.bb__jscrh * 0.65f - (f_GameType - 1) * 108;
			m_PlaySFX(98, 1.2f, 0.5f, 0.0f);
		}
		// keys: start an unlocked game
		if ((m_PlayKey(10) != 0 || m_PlayKey(11) != 0 || m_PlayKey(12) != 0 || m_PlayKey(13) != 0 || m_PlayKey(14) != 0 || m_PlayKey(15) != 0 || m_PlayKey(16) != 0 || m_PlayKey(17) != 0) && f_kdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0 && m_GetFlag(f_Set[2], f_GameType) == 1)
		{
			f_GameMode = 11;
			f_mdis = 1;
			f_kdis = 1;
			m_PlaySFX(98, 1.0f, 0.5f, 0.0f);
		}
		// keys: buy a locked game
		if ((m_PlayKey(10) != 0 || m_PlayKey(11) != 0 || m_PlayKey(12) != 0 || m_PlayKey(13) != 0 || m_PlayKey(14) != 0 || m_PlayKey(15) != 0 || m_PlayKey(16) != 0 || m_PlayKey(17) != 0) && f_kdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0 && m_GetFlag(f_Set[2], f_GameType) == 0 && f_Set[3] >= f_p)
		{
			f_Set[3] = f_Set[3] - f_p;
			f_Set[2] = m_SetFlag(f_Set[2], f_GameType, 1);
			m_Save();
			f_mdis = 1;
			f_kdis = 1;
			m_PlaySFX(4, 1.0f, 1.0f, 0.0f);
		}
		// credits button
		m_SetSize(0.5f, -3717.0f);
		if (m_Button(93, bb_.bb__jscrw - 70.0f, f_MenuIn * 4 + 40, 0) != 0 && f_mdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0)
		{
			f_mdis = 1;
			m_PlaySFX(99, 1.0f, 1.0f, 0.0f);
			f_CreditsOn = 1;
		}
		return 0;
	}

	public int m_GC_PostScore(int t_fn,int t_fs)
	{
		return 0;
	}

	public int m_GC_Badges()
	{
		return 0;
	}

	// back to the menu: insert the score into the high score table and push it onto the last scores
	public int m_LoadMenu()
	{
		// Each game has 10 high scores at (GameType-1)*10, best first. Game 3 uses 20..29 and its
		// last scores 70..79.
		f_g = (f_GameType - 1) * 10;
		f_u = -1;
		f_MenuScr = bb_.bb__jscrh * 0.65f - (f_GameType - 1) * 108;
		f_n = 0;
		while(f_n <= 9)
		{
			// The comparison is strict, so an equal score goes below the existing one.
			if (f_Score > f_High[f_g + f_n] && f_u == -1)
			{
				f_u = f_n;
			}
			f_n++;
		}
		if (f_u > -1)
		{
			f_n = 9;
			// Entries from the insert slot shift down one place and the tenth falls off.
			while(f_n >= f_u + 1)
			{
				f_High[f_g + f_n] = f_High[f_g + (f_n - 1)];
				f_n--;
			}
			f_High[f_g + f_u] = f_Score;
		}
		m_GC_PostScore(f_GameType, f_High[f_g]);
		m_GC_Badges();
		f_g += 50;
		f_n = 9;
		// Last scores always shift, so the newest sits first and the oldest of ten is dropped.
		while(f_n >= 1)
		{
			f_High[f_g + f_n] = f_High[f_g + (f_n - 1)];
			f_n--;
		}
		f_High[f_g] = f_Score;
		m_Save();
		return 0;
	}

	// title screen; with t_fn==1 a spinner is drawn, with t_fn==0 a tap in the centre starts
	public int m_WaitStart(int t_fn)
	{
		m_CLS2D(40.0f, 40.0f, 80.0f, 1.0f);
		// The smaller screen side sizes the circles so they fit in either orientation.
		f_u = (int)bb_.bb__jscrw;
		if (bb_.bb__jscrh < bb_.bb__jscrw)
		{
			f_u = (int)bb_.bb__jscrh;
		}
		// The spinner turns 16 degrees per frame. Its 11 dots sit 16 degrees apart with alpha
		// rising from 0 to 1, which draws a fading trail. The light set is offset by 180 degrees.
		f_wr += 16;
		if (t_fn == 1)
		{
			f_n = 0;
			while(f_n <= 10)
			{
				m_SetCol(250.0f, 250.0f, 250.0f, f_n / 10.0f);
				m_Oval(bb_.bb__jscrw * 0.5f + (float)Math.sin((f_wr + 180 + f_n * 16) * bb_std_lang.D2R) * f_u * 0.25f, bb_.bb__jscrh * 0.5f - (float)Math.cos((f_wr + 180 + f_n * 16) * bb_std_lang.D2R) * f_u * 0.25f, 8.0f, 8.0f);
				f_n++;
			}
		}
		m_SetCol(255.0f, 255.0f, 0.0f, 0.8f);
		m_Oval(bb_.bb__jscrw * 0.5f, bb_.bb__jscrh * 0.5f, f_u * 0.3f, f_u * 0.3f);
		m_SetCol(250.0f, 160.0f, 60.0f, 0.7f);
		m_Rect(0.0f, bb_.bb__jscrh * 0.4f, bb_.bb__jscrw, bb_.bb__jscrh * 0.2f);
		m_ResetDraw();
		m_DrawImg(93, bb_.bb__jscrw * 0.5f, bb_.bb__jscrh * 0.48f, 0.0f);
		if (t_fn == 1)
		{
			f_n = 0;
			while(f_n <= 10)
			{
				m_SetCol(50.0f, 50.0f, 50.0f, f_n / 10.0f);
				m_Oval(bb_.bb__jscrw * 0.5f + (float)Math.sin((f_wr + f_n * 16) * bb_std_lang.D2R) * f_u * 0.25f, bb_.bb__jscrh * 0.5f - (float)Math.cos((f_wr + f_n * 16) * bb_std_lang.D2R) * f_u * 0.25f, 8.0f, 8.0f);
				f_n++;
			}
		}
		// Only a tap inside the central half of the screen starts the game.
		if (t_fn == 0 && f_mdAll2 > 0 && f_mx > bb_.bb__jscrw * 0.25f && f_my > bb_.bb__jscrh * 0.25f && f_mx < bb_.bb__jscrw * 0.75f && f_my < bb_.bb__jscrh * 0.75f)
		{
			f_mdis = 1;
			f_GameMode = 1;
			m_Reload();
			bb_app.bb_app_SetUpdateRate(60);
		}
		return 0;
	}
}
