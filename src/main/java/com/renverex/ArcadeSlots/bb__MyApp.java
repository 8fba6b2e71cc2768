package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App {
    int f_GameMode = 0;
    int f_J_WW = 0;
    int f_J_WH = 0;
    float f_J_AX_Level = .0f;
    float f_J_AY_Level = .0f;
    float f_J_CLS_R = .0f;
    float f_J_CLS_G = .0f;
    float f_J_CLS_B = .0f;
    float f_J_CLS_A = .0f;
    int f_J_Retina = 0;
    float f_J_RetinaD = .0f;
    bb_graphics_Image[] f_img = new bb_graphics_Image[100];
    int[] f_imgd = new int[300];
    int f_J_Loader = 0;
    int f_GameType = 0;
    int f_MenuIn = 0;
    int f_ToSprites = 0;
    int f_Paused = 0;
    int f_PausedMove = 0;
    int f_PausedIn = 0;
    int f_n = 0;
    int[] f_BadgeGet = new int[15];
    int[] f_BadgeTick = new int[15];
    boolean[] f_Badge = new boolean[256];
    int[] f_but = new int[20];
    int[] f_Set = new int[25];
    int[] f_High = new int[250];
    int f_c = 0;
    int f_v = 0;
    int f_w = 0;
    int f_b = 0;
    int f_g = 0;
    int f_h = 0;
    int[] f_chan = new int[33];
    float f_MenuScr = .0f;
    int f_lmsr = 0;
    int f_fpsr = 0;
    int f_fpsra = 0;
    float f_scaleX = .0f;
    float f_scaleY = .0f;
    int f_r = 0;
    int f_Orientation = 0;
    int f_sprtup = 0;
    float[] f_sprt = new float[37500];
    int f_a = 0;
    int f_lmsu = 0;
    int f_fpsu = 0;
    int f_fpsua = 0;
    int f_mx = 0;
    int f_mwx = 0;
    int f_my = 0;
    int f_mwy = 0;
    int f_md = 0;
    int f_mdAll = 0;
    int f_mdAll2 = 0;
    int[] f_td = new int[10];
    int[] f_tx = new int[10];
    int[] f_ty = new int[10];
    int f_mdis = 0;
    int f_mdel = 0;
    int f_kdis = 0;
    int f_CreditsOn = 0;
    int f_BadgesOn = 0;
    float f_J_Scale_X = .0f;
    float f_J_Scale_Y = .0f;
    float f_J_Rot = .0f;
    float f_J_R = .0f;
    float f_J_G = .0f;
    float f_J_B = .0f;
    float f_J_A = .0f;
    float f_BarWide = .0f;
    int f_s = 0;
    int f_x = 0;
    int f_y = 0;
    int f_o = 0;
    int f_LChan = 0;
    bb_audio_Sound[] f_sfx = new bb_audio_Sound[100];
    float f_BadgesScr = .0f;
    float f_BadgesAimScr = .0f;
    int f_J_Font = 0;
    int f_t = 0;
    int f_l = 0;
    int f_m = 0;
    int f_j = 0;
    int f_p = 0;
    int f_d = 0;
    int f_u = 0;
    int f_Score = 0;
    int f_wr = 0;
    float f_cx = .0f;
    float f_cy = .0f;
    int f_Reels = 0;
    float f_cz = .0f;
    int f_BG_R = 0;
    int f_BG_G = 0;
    int f_BG_B = 0;
    float f_gx = .0f;
    float f_gy = .0f;
    float f_gw = .0f;
    float f_gh = .0f;
    int f_Gap = 0;
    int f_Moving = 0;
    int f_GameStage = 0;
    float[] f_ReelGo = new float[18];
    float[] f_ReelOY = new float[18];
    int[] f_ReelAt = new int[18];
    int f_ID = 0;
    int[] f_Reel = new int[8200];
    float f_Fader = .0f;
    int f_alt = 0;
    int f_ReelTick = 0;
    int f_FG_R = 0;
    int f_FG_G = 0;
    int f_FG_B = 0;
    float f_pd = .0f;
    float f_px = .0f;
    float f_pox = .0f;
    int f_pshow = 0;
    int f_panim = 0;
    int f_Air = 0;
    int f_Lives = 0;
    int f_EndofGame = 0;
    int f_q = 0;
    int[] f_ReelHold = new int[18];
    int f_Nudges = 0;
    int f_Delay = 0;
    String f_WinName = "";
    int f_WinAmount = 0;
    int f_e = 0;
    int[] f_ReelCount = new int[18];
    int f_f = 0;
    float f_scrollx = .0f;
    int f_ShowScore = 0;
    int f_PausedMenu = 0;
    int f_Ending = 0;
    String f_ReelImg = "Reel_Fruit";
    int f_ReelSFX = 0;
    int[] f_ReelPerc = new int[18];
    int f_DPadX = 0;
    int f_DPadY = 0;
    float f_DPadZ = .0f;
    float f_J_AX = .0f;
    float f_J_AY = .0f;
    float f_J_AXU = .0f;
    float f_J_AYU = .0f;

    @Override
    public bb__MyApp g_new() {
        super.g_new();
        return this;
    }

    // Loads an image, picking the -hd / -hd2 variant for the current retina factor
    public int m_LoadImg( int fileIndex,String file,int width,int height,int frames,int flags ){
        if(f_J_Retina == 2){
            file = (file) + ("-hd");
        }
        if(f_J_Retina == 4){
            file = (file) + ("-hd2");
        }
        file = (file) + (".png");
        f_img[fileIndex] = null;
        f_img[fileIndex] = bb_graphics.bb_graphics_LoadImage2(file,f_J_Retina * width,f_J_Retina * height,frames,flags);
        // f_imgd holds three ints per image slot: scaled width, scaled height and frame count. Its
        // 300 entries match the 100 slots of f_img, so fileIndex must stay in 0..99.
        f_imgd[fileIndex * 3] = f_J_Retina * width;
        f_imgd[fileIndex * 3 + 1] = f_J_Retina * height;
        f_imgd[fileIndex * 3 + 2] = frames;
        return 0;
    }

    public int m_Reload(){
        f_J_CLS_R = 0.0f;
        f_J_CLS_G = 0.0f;
        f_J_CLS_B = 0.0f;
        f_J_CLS_A = 1.0f;
        f_J_Retina = 1;
        f_J_RetinaD = 1.0f;
        // The thresholds test either dimension, and the second overrides the first. A 1280x720
        // device gets Retina 4, while 800x480 gets Retina 2.
        if(bb_graphics.bb_graphics_DeviceWidth() > 630 || bb_graphics.bb_graphics_DeviceHeight() > 630){
            f_J_Retina = 2;
            f_J_RetinaD = 0.5f;
        }
        if(bb_graphics.bb_graphics_DeviceWidth() > 1230 || bb_graphics.bb_graphics_DeviceHeight() > 1230){
            f_J_Retina = 4;
            f_J_RetinaD = 0.25f;
        }
        m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
        f_J_Loader = 1;
        return 0;
    }

    // Reads settings, badges and high scores from the saved state, each block guarded by a checksum
    public int m_Load(){
        // The save layout is 25 settings plus a sum, 8 badge words plus a sum, then five tables of
        // 20 values plus a sum each. m_Save writes them in this exact order, so any change must be
        // made in both methods.
        String data = bb_app.bb_app_LoadState();
        int calcSum = 0;
        String[] lines = bb_std_lang.split(data,"|");
        f_c = 0;
        if(bb_.bb__DebugMode == 1){
            bb_std_lang.debugLog(data);
        }
        if(bb_std_lang.arrayLength(lines) > 24){
            f_n = 0;
            while(f_n <= 24){
                f_Set[f_n] = Integer.parseInt(lines[f_n].trim());
                // Setting 0 is weighted by zero, so it never affects the checksum.
                calcSum = (calcSum) + ((f_Set[f_n]) * (f_n));
                f_n = f_n + 1;
            }
            f_c = f_c + 25;
            f_v = Integer.parseInt(lines[f_c].trim());
            f_c = f_c + 1;
            if(calcSum == f_v){
                bb_std_lang.debugLog("Settings Loaded");
            }
            if(calcSum != f_v){
                bb_std_lang.debugLog("Settings Checksum Invalid");
                f_n = 0;
                while(f_n <= 24){
                    f_Set[f_n] = 0;
                    f_n = f_n + 1;
                }
                // A bad checksum resets to the same defaults as OnCreate, where only setting 5 is
                // 1.
                f_Set[5] = 1;
            }
            f_v = 0;
        }
        // These clamps run even when no settings block was read, so all-zero defaults become 1,
        // 64, 64 and 10.
        if(f_Set[1] < 1){
            f_Set[1] = 1;
        }
        if(f_Set[1] > 5){
            f_Set[1] = 5;
        }
        if(f_Set[10] < 64){
            f_Set[10] = 64;
        }
        if(f_Set[11] < 64){
            f_Set[11] = 64;
        }
        // A value below 8 is raised to 10, not to 8.
        if(f_Set[12] < 8){
            f_Set[12] = 10;
        }
        // This needs lines f_c through f_c+8, which are eight words and their sum. A shorter state
        // leaves the badges as OnCreate set them.
        if(bb_std_lang.arrayLength(lines) > f_c + 8){
            calcSum = 0;
            f_w = 0;
            while(f_w <= 7){
                f_v = Integer.parseInt(lines[f_c + f_w].trim());
                f_b = 0;
                while(f_b <= 31){
                    // Each word packs 32 badges, one per bit, so 8 words cover all 256. Bit 31
                    // makes the word negative, which parseInt accepts.
                    f_Badge[f_b + f_w * 32] = ((f_v >> f_b) & 1) != 0;
                    f_b = f_b + 1;
                }
                // An int sum can overflow, but m_Save wraps identically, so the comparison still
                // holds.
                calcSum = (calcSum) + (f_v);
                f_w = f_w + 1;
            }
            f_c = f_c + 8;
            f_v = Integer.parseInt(lines[f_c].trim());
            f_c = f_c + 1;
            if(calcSum == f_v){
                bb_std_lang.debugLog("Badges Loaded");
            }
            if(calcSum != f_v){
                bb_std_lang.debugLog("Badge Checksum Invalid");
                f_b = 0;
                while(f_b <= 255){
                    f_Badge[f_b] = false;
                    f_b = f_b + 1;
                }
            }
        }
        f_g = 0;
        while(f_g <= 4){
            if(bb_std_lang.arrayLength(lines) > f_c + 20){
                calcSum = 0;
                f_h = 0;
                while(f_h <= 9){
                    // Each table interleaves two values per entry. The first goes to
                    // f_High[g*10+h] and the second to f_High[g*10+h+50].
                    f_High[f_g * 10 + f_h] = Integer.parseInt(lines[f_c + f_h * 2].trim());
                    calcSum = (calcSum) + ((f_High[f_g * 10 + f_h]) * ((f_h + 4)));
                    f_High[f_g * 10 + f_h + 50] = Integer.parseInt(lines[f_c + f_h * 2 + 1].trim());
                    calcSum = (calcSum) + ((f_High[f_g * 10 + f_h + 50]) * ((f_g + f_h + 3)));
                    f_h = f_h + 1;
                }
                // f_c advances even when a table fails its checksum. A failure therefore clears
                // only that table and leaves later tables aligned.
                f_c = f_c + 20;
                f_v = Integer.parseInt(lines[f_c].trim());
                f_c = f_c + 1;
                if(calcSum == f_v){
                    bb_std_lang.debugLog("Highscore " + String.valueOf(f_g) + " Loaded");
                }
                if(calcSum != f_v){
                    bb_std_lang.debugLog("Highscore " + String.valueOf(f_g) + " Checksum Invalid");
                    f_h = 0;
                    while(f_h <= 9){
                        f_High[f_g * 10 + f_h] = 0;
                        f_High[f_g * 10 + f_h + 50] = 0;
                        f_h = f_h + 1;
                    }
                }
            }
            f_g = f_g + 1;
        }
        return 0;
    }

    @Override
    public int m_OnCreate(){
        f_GameMode = 1;
        bb_app.bb_app_SetUpdateRate(60);
        f_J_WW = bb_graphics.bb_graphics_DeviceWidth();
        f_J_WH = bb_graphics.bb_graphics_DeviceHeight();
        f_J_AX_Level = 0.0f;
        f_J_AY_Level = 0.0f;
        m_Reload();
        f_GameType = 2;
        f_MenuIn = -32;
        f_ToSprites = 50;
        f_Paused = 0;
        f_PausedMove = -1;
        f_PausedIn = -64;
        f_n = 0;
        while(f_n <= 14){
            f_BadgeGet[f_n] = 0;
            f_BadgeTick[f_n] = 0;
            f_n = f_n + 1;
        }
        f_n = 0;
        while(f_n <= 127){
            f_Badge[f_n] = false;
            f_n = f_n + 1;
        }
        f_n = 0;
        while(f_n <= 19){
            f_but[f_n] = 0;
            f_n = f_n + 1;
        }
        f_n = 0;
        while(f_n <= 24){
            f_Set[f_n] = 0;
            f_n = f_n + 1;
        }
        f_Set[5] = 1;
        f_n = 0;
        while(f_n <= 50){
            f_High[f_n] = 0;
            f_n = f_n + 1;
        }
        m_Load();
        f_n = 0;
        while(f_n <= 32){
            f_chan[f_n] = f_n;
            f_n = f_n + 1;
        }
        f_GameType = f_Set[1];
        // With GameType 3 this is jscrh*0.65 - 216, so each type shifts the menu by 108.
        f_MenuScr = (bb_.bb__jscrh) * (0.65f) - (f_GameType - 1) * 108;
        return 0;
    }

    @Override
    public int m_OnRender(){
        // The check skips the division when two frames land in the same millisecond.
        if(bb_app.bb_app_Millisecs() - f_lmsr > 0){
            f_fpsr = 1000 / (bb_app.bb_app_Millisecs() - f_lmsr);
        }
        // This is a running average that moves a tenth of the way per frame. An average of 60 with
        // a frame at 50 gives (540+50)/10 = 59.
        f_fpsra = ((f_fpsra * 9) + f_fpsr) / 10;
        f_lmsr = bb_app.bb_app_Millisecs();
        bb_graphics.bb_graphics_SetColor(f_J_CLS_R,f_J_CLS_G,f_J_CLS_B);
        bb_graphics.bb_graphics_SetAlpha(f_J_CLS_A);
        // The clear rectangle overhangs each edge by one pixel, so no border is left unpainted.
        bb_graphics.bb_graphics_DrawRect(-1,-1,bb_graphics.bb_graphics_DeviceWidth() + 2,bb_graphics.bb_graphics_DeviceHeight() + 2);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        bb_graphics.bb_graphics_SetAlpha(1.0f);
        if(f_J_WW != bb_graphics.bb_graphics_DeviceWidth() || f_J_WH != bb_graphics.bb_graphics_DeviceHeight()){
            f_J_Loader = 1;
            f_J_WW = bb_graphics.bb_graphics_DeviceWidth();
            f_J_WH = bb_graphics.bb_graphics_DeviceHeight();
        }
        f_scaleX = (bb_graphics.bb_graphics_DeviceWidth()) / (bb_.bb__rawscrw);
        f_scaleY = (bb_graphics.bb_graphics_DeviceHeight()) / (bb_.bb__rawscrh);
        f_r = 1;
        if(bb_math.bb_math_Abs2(f_scaleY - 1.0f) < bb_math.bb_math_Abs2(f_scaleX - 1.0f)){
            f_r = 2;
        }
        // One uniform factor is used, and it is the larger of the two. With scaleX 2.0 and scaleY
        // 2.5 both become 2.5. Then jscrh equals rawscrh and jscrw shrinks to DeviceWidth/2.5.
        if(f_scaleX > f_scaleY){
            f_r = 1;
        }
        if(f_scaleY > f_scaleX){
            f_r = 2;
        }
        if(f_r == 2){
            f_scaleX = f_scaleY;
            bb_.bb__jscrw = (bb_graphics.bb_graphics_DeviceWidth()) / (f_scaleX);
            bb_.bb__jscrh = (bb_graphics.bb_graphics_DeviceHeight()) / (f_scaleX);
        }
        if(f_r == 1){
            f_scaleY = f_scaleX;
            bb_.bb__jscrw = (bb_graphics.bb_graphics_DeviceWidth()) / (f_scaleX);
            bb_.bb__jscrh = (bb_graphics.bb_graphics_DeviceHeight()) / (f_scaleX);
        }
        f_Orientation = 1;
        if(bb_.bb__jscrh > bb_.bb__jscrw){
            // Orientation is 0 when the logical screen is taller than wide, else 1.
            f_Orientation = 0;
        }
        // Each sprite record is 15 floats; negative markers select rectangle, ellipse or line
        if(f_sprtup > 0){
            f_n = 0;
            // The bound stops the loop before any partial record at the end. The 37500-float
            // buffer holds 2500 records.
            while(f_n <= f_sprtup - 15){
                // Field 7 is alpha and fields 10 to 12 are RGB. Fields 1 and 2 are position and
                // fields 4 and 5 are size, all in logical units scaled to the device here.
                bb_graphics.bb_graphics_SetAlpha(f_sprt[f_n + 7]);
                bb_graphics.bb_graphics_SetColor(f_sprt[f_n + 10],f_sprt[f_n + 11],f_sprt[f_n + 12]);
                if(f_sprt[f_n] == -3717.0f){
                    bb_graphics.bb_graphics_DrawRect(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else if(f_sprt[f_n] == -3716.0f){
                    bb_graphics.bb_graphics_DrawEllipse(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else if(f_sprt[f_n] == -3715.0f){
                    bb_graphics.bb_graphics_DrawLine(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else{
                    // Other negative values and unloaded image slots draw nothing.
                    if(f_sprt[f_n] > -1 && f_img[(int)(f_sprt[f_n])] != null){
                        // RetinaD cancels the Retina multiplier applied in m_LoadImg. This keeps
                        // an -hd image the same on-screen size as its base.
                        bb_graphics.bb_graphics_DrawImage2(f_img[(int)(f_sprt[f_n])],f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 3],f_sprt[f_n + 4] * f_scaleX * f_J_RetinaD,f_sprt[f_n + 5] * f_scaleY * f_J_RetinaD,(int)(f_sprt[f_n + 6]));
                    }
                }
                f_n = f_n + 15;
            }
        }
        // Alpha is left at 0.5 after the sprite pass.
        bb_graphics.bb_graphics_SetAlpha(0.5f);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        return 0;
    }

    public int m_iCade( int fn ){
        if(fn == 1){
            bb_input.bb_input_EnableKeyboard();
            bb_.bb__iCadeControls = 1;
            // Drain any pending characters
            do{
                f_a = bb_input.bb_input_GetChar();
            }while(!(f_a == 0));
        }
        if(fn == 0){
            bb_input.bb_input_DisableKeyboard();
            bb_.bb__iCadeControls = 0;
            // All 20 button states are cleared so none stays held after the keyboard is disabled.
            f_n = 0;
            while(f_n <= 19){
                f_but[f_n] = 0;
                f_n = f_n + 1;
            }
        }
        return 0;
    }

    public int m_Save(){
        String data = "";
        int calcSum = 0;
        f_n = 0;
        while(f_n <= 24){
            data = (data) + (String.valueOf(f_Set[f_n]) + "|");
            calcSum = (calcSum) + ((f_Set[f_n]) * (f_n));
            f_n = f_n + 1;
        }
        data = (data) + (String.valueOf(calcSum) + "|");
        calcSum = 0;
        f_w = 0;
        while(f_w <= 7){
            f_v = 0;
            f_b = 0;
            while(f_b <= 31){
                f_v = f_v + ((f_Badge[f_b + f_w * 32] ? 1 : 0) << f_b);
                f_b = f_b + 1;
            }
            data = (data) + (String.valueOf(f_v) + "|");
            calcSum = (calcSum) + (f_v);
            f_w = f_w + 1;
        }
        data = (data) + (String.valueOf(calcSum) + "|");
        calcSum = 0;
        f_g = 0;
        while(f_g <= 4){
            f_h = 0;
            while(f_h <= 9){
                data = (data) + (String.valueOf(f_High[f_g * 10 + f_h]) + "|");
                calcSum = (calcSum) + ((f_High[f_g * 10 + f_h]) * ((f_h + 4)));
                data = (data) + (String.valueOf(f_High[f_g * 10 + f_h + 50]) + "|");
                calcSum = (calcSum) + ((f_High[f_g * 10 + f_h + 50]) * ((f_g + f_h + 3)));
                f_h = f_h + 1;
            }
            data = (data) + (String.valueOf(calcSum) + "|");
            calcSum = 0;
            f_g = f_g + 1;
        }
        if(bb_.bb__DebugMode == 1){
            bb_std_lang.debugLog(data);
        }
        bb_app.bb_app_SaveState(data);
        return 0;
    }

    @Override
    public int m_OnSuspend(){
        m_iCade(0);
        // Modes 10 and up come back paused, with the pause panel offset by half the logical
        // height. Lower modes clear any pause.
        if(f_GameMode < 10){
            f_Paused = 0;
            f_PausedMove = 0;
            f_PausedIn = 0;
        }
        if(f_GameMode > 9){
            f_Paused = 1;
            f_PausedMove = 1;
            f_PausedIn = (int)(bb_.bb__jscrh / 2.0f);
        }
        // Updates drop to 5 per second while suspended, and the state is saved before the app
        // leaves.
        bb_app.bb_app_SetUpdateRate(5);
        m_Save();
        return 0;
    }

    @Override
    public int m_OnResume(){
        if(f_GameMode < 10){
            f_Paused = 0;
            f_PausedMove = 0;
            f_PausedIn = 0;
        }
        if(f_GameMode > 9){
            f_Paused = 1;
            f_PausedMove = 1;
            f_PausedIn = (int)((bb_.bb__jscrh) / 2.0f);
        }
        bb_app.bb_app_SetUpdateRate(60);
        m_iCade(0);
        return 0;
    }

}
