/*
 * Runs a set of reel-based arcade games on a per-frame app framework. m_OnUpdate reads mouse,
 * touch, keys and controller characters. Once f_J_Loader is 0 it dispatches on f_GameMode to the
 * menu, score filing, title wait, play or game setup, and while f_J_Loader is positive m_Loader
 * loads one asset per frame instead. Drawing is deferred: m_DrawImg, m_Rect and m_Oval append
 * 15-float records to f_sprt using the current size, colour and alpha, m_CLS2D empties that queue,
 * and m_OnRender replays it scaled to the device. Settings, badges and scores in f_Set, f_Badge
 * and f_High round-trip through m_Save and m_Load as a pipe-separated string with per-block
 * checksums. The games share the reel state that m_HandleReels animates before each game routine
 * reads it, and many one-letter fields are scratch values shared between methods, so a caller must
 * not expect them to keep their values across a call.
 */
package com.renverex.ArcadeSlots;

/**
 * Keeps the game's state in fields of one app object and overrides the framework's create, update,
 * render, suspend and resume hooks.
 */
class bb__MyApp extends bb_app_App {
    /**
     * Top-level mode read by m_OnUpdate: 1 menu, 2 file the score and return to the menu, 5 title
     * wait, 10 playing, 11 set up the chosen game; suspend and resume treat values above 9 as
     * being in a game.
     */
    int f_GameMode = 0;
    /**
     * Last seen device size, with f_J_WH; m_OnRender compares it each frame and restarts the asset
     * loader when the size changes.
     */
    int f_J_WW = 0;
    int f_J_WH = 0;
    /**
     * Accelerometer zero point, together with f_J_AY_Level; the level button in m_OnUpdate copies
     * the current tilt here so later readings are relative to it.
     */
    float f_J_AX_Level = .0f;
    float f_J_AY_Level = .0f;
    /**
     * Background clear colour and alpha, with the next three fields, which m_OnRender paints
     * before replaying the queue; m_CLS2D sets them.
     */
    float f_J_CLS_R = .0f;
    float f_J_CLS_G = .0f;
    float f_J_CLS_B = .0f;
    float f_J_CLS_A = .0f;
    /**
     * Asset resolution tier, 1, 2 or 4, chosen from the device size; image frame sizes are
     * multiplied by it, and the -hd or -hd2 files are picked for 2 and 4.
     */
    int f_J_Retina = 0;
    /**
     * Reciprocal of f_J_Retina; m_OnRender and the hit tests multiply by it so a higher-resolution
     * image still covers the same design size.
     */
    float f_J_RetinaD = .0f;
    /**
     * Image slots addressed by fixed numbers from m_Loader, for example 97 icons, 90 the font and
     * 1 the current reel strip; a null slot is skipped when drawing.
     */
    bb_graphics_Image[] f_img = new bb_graphics_Image[100];
    /**
     * Entry 3i is the frame width, 3i+1 the frame height and 3i+2 the frame count; m_LoadImg
     * stores sizes with the retina factor applied, while m_LoadFont stores the glyph advance and
     * height without it.
     */
    int[] f_imgd = new int[300]; // image dimensions, three entries per image
    /**
     * Next step number for m_Loader; 0 means loading is finished and m_OnUpdate runs the game
     * modes, and setting it to 1 restarts loading from the first asset.
     */
    int f_J_Loader = 0;
    /**
     * Selected game, 1 to 5, with other values falling through to the test game in m_Game and
     * m_LoadGame; it is kept in f_Set[1] between sessions.
     */
    int f_GameType = 0;
    /**
     * Menu slide-in offset; it starts at -32 and m_Menu raises it to 0, while m_InGame resets it
     * so the menu slides in again after a game.
     */
    int f_MenuIn = 0;
    int f_ToSprites = 0;
    /**
     * Pause panel state: f_Paused 1 keeps m_PauseMenu running, f_PausedMove is +1 while the panel
     * slides in and -1 while it slides out, and f_PausedIn is the panel's vertical centre.
     */
    int f_Paused = 0;
    int f_PausedMove = 0;
    int f_PausedIn = 0;
    int f_n = 0;
    /**
     * Badge popup rows for m_ShowBadges: f_BadgeGet holds the badge id shown in row i and
     * f_BadgeTick its animation counter, with 0 meaning the row is idle.
     */
    int[] f_BadgeGet = new int[15];
    int[] f_BadgeTick = new int[15];
    /**
     * Earned badges by id; m_Save packs them 32 to an integer, bit b of word w holding badge
     * w*32+b.
     */
    boolean[] f_Badge = new boolean[256];
    /**
     * Virtual button state indexed by the m_PlayKey button number; controller characters latch an
     * entry to 2, the on-screen pad sets 1, which the next update's clean-up clears, and any
     * non-zero value counts as held.
     */
    int[] f_but = new int[20];
    /**
     * [1] is the last selected game, [10] and [11] the on-screen pad's distance from the left and
     * bottom edges, and [12] the pad size in tenths; m_Load and m_OnUpdate clamp several of these.
     */
    int[] f_Set = new int[25]; // saved settings: [2] unlocked games flags, [3] credits, [5] music setting
    /**
     * Game type g, counted from 0, keeps its best ten at g*10 to g*10+9, highest first, and its
     * last ten from 50+g*10 onward, newest first.
     */
    int[] f_High = new int[250]; // high scores, last scores at +50
    int f_c = 0;
    int f_v = 0;
    int f_w = 0;
    int f_b = 0;
    int f_g = 0;
    int f_h = 0;
    /**
     * Channel number for each rotation slot used by m_PlaySFX; m_OnCreate fills it with 0 to 32 in
     * order.
     */
    int[] f_chan = new int[33];
    /**
     * Y position of the first game entry in the menu list; entries are 108 units apart, so a value
     * of jscrh*0.65-(k-1)*108 puts entry k on the selection line.
     */
    float f_MenuScr = .0f;
    /**
     * Render timing: f_lmsr is the last render time, f_fpsr this frame's rate from the millisecond
     * gap and f_fpsra a running average weighted 9 to 1 toward the old value; the update path
     * keeps the same trio in f_lmsu, f_fpsu and f_fpsua.
     */
    int f_lmsr = 0;
    int f_fpsr = 0;
    int f_fpsra = 0;
    /**
     * Device pixels per design unit; m_OnRender makes both equal each frame, and the input code
     * divides raw coordinates by them.
     */
    float f_scaleX = .0f;
    float f_scaleY = .0f;
    int f_r = 0;
    int f_Orientation = 0; //0=Portrait 1=Landscape
    /**
     * Next free index in f_sprt, a multiple of 15; the buffer holds at most 2500 records of 15
     * floats.
     */
    int f_sprtup = 0;
    float[] f_sprt = new float[37500];
    int f_a = 0;
    int f_lmsu = 0;
    int f_fpsu = 0;
    int f_fpsua = 0;
    /**
     * Pointer in design units: f_mx and f_my this frame, f_mwx and f_mwy the previous frame or the
     * press point; f_md is the mouse button, f_mdAll the mouse or any touch held, and f_mdAll2 a
     * mouse hit this frame.
     */
    int f_mx = 0;
    int f_mwx = 0;
    int f_my = 0;
    int f_mwy = 0;
    int f_md = 0;
    int f_mdAll = 0;
    int f_mdAll2 = 0;
    /**
     * Up to ten touch points in design units, rebuilt each update; an untouched slot has f_td 0
     * and coordinates -3717, which lie far off screen.
     */
    int[] f_td = new int[10];
    int[] f_tx = new int[10];
    int[] f_ty = new int[10];
    /**
     * Press latches: an action sets f_mdis for the pointer or f_kdis for keys to 1, and m_OnUpdate
     * clears them only once nothing is held, so one press triggers one action.
     */
    int f_mdis = 0;
    int f_mdel = 0;
    int f_kdis = 0;
    /**
     * Menu overlays; while one is set, m_OnUpdate draws the credits or badges box over the menu
     * and m_Menu ignores its own controls.
     */
    int f_CreditsOn = 0;
    int f_BadgesOn = 0;
    /**
     * Draw state copied into queued records: scale, rotation in degrees, colour from 0 to 255 and
     * alpha from 0 to 1; m_ResetDraw restores unit scale, no rotation and opaque white.
     */
    float f_J_Scale_X = .0f;
    float f_J_Scale_Y = .0f;
    float f_J_Rot = .0f;
    float f_J_R = .0f;
    float f_J_G = .0f;
    float f_J_B = .0f;
    float f_J_A = .0f;
    /**
     * Width of the menu's right-hand score bar, set by m_Menu each frame.
     */
    float f_BarWide = .0f;
    int f_s = 0;
    int f_x = 0;
    int f_y = 0;
    int f_o = 0;
    /**
     * Last channel slot used by m_PlaySFX, advanced before each sound.
     */
    int f_LChan = 0;
    /**
     * Sound slots: m_LoadSFX fills them by file number and m_LoadSFX2 fills 11 to 19 from the
     * current reel set's bank.
     */
    bb_audio_Sound[] f_sfx = new bb_audio_Sound[100];
    /**
     * Badges list scroll: f_BadgesScr eases toward f_BadgesAimScr by a sixth of the gap each
     * frame.
     */
    float f_BadgesScr = .0f;
    float f_BadgesAimScr = .0f;
    /**
     * Image slot of the current font, used by m_Text for glyph frames and spacing.
     */
    int f_J_Font = 0;
    int f_t = 0;
    int f_l = 0;
    int f_m = 0;
    int f_j = 0;
    int f_p = 0;
    int f_d = 0;
    int f_u = 0;
    /**
     * Points of the current game; m_Game shows f_ShowScore, which eases toward this value.
     */
    int f_Score = 0;
    /**
     * Angle in degrees of the loading spinner, advanced by 16 on each m_WaitStart call.
     */
    int f_wr = 0;
    /**
     * Reel area centre in f_cx and f_cy; f_cz is first the cell width in design units and then,
     * within m_HandleReels, the scale applied to the 32-pixel reel frames.
     */
    float f_cx = .0f;
    float f_cy = .0f;
    int f_Reels = 0;
    float f_cz = .0f;
    /**
     * Colour of the panel drawn behind the reels.
     */
    int f_BG_R = 0;
    int f_BG_G = 0;
    int f_BG_B = 0;
    /**
     * Control area centre and size, set by m_HandleReels for the orientation and used by the game
     * routines to place SPIN and other buttons.
     */
    float f_gx = .0f;
    float f_gy = .0f;
    float f_gw = .0f;
    float f_gh = .0f;
    /**
     * Units between reel cells; the game setups set it to 0.
     */
    int f_Gap = 0;
    /**
     * Cleared by m_HandleReels each frame and set when a reel has non-zero speed; some games also
     * set it right after a spin, and they wait for 0 before acting.
     */
    int f_Moving = 0;
    /**
     * 0 is the ready-to-spin stage in the game routines; higher values differ per game, and 5
     * marks the end after the last life in the walking and lane games.
     */
    int f_GameStage = 0; //Whats happening right now?
    float[] f_ReelGo = new float[18]; //Speed of each reel
    float[] f_ReelOY = new float[18]; //Position of each reel.
    int[] f_ReelAt = new int[18]; //...And what cells they are at also
    /**
     * Base index of the cell being drawn in f_Reel, r*500+stop*5.
     */
    int f_ID = 0;
    /**
     * Offset +0 holds the stop's symbol and +1 an overlay frame that replaces it when non-zero;
     * games write the overlay to mark collected or matched stops, and m_Spin clears it.
     */
    int[] f_Reel = new int[8200]; //Symbols of each reel cell (5 values per cell, 100 cells per reel)
    /**
     * Fade counter for Puzzobomb's matched symbols; m_HandleReels uses Fader/60 as their alpha in
     * game 4, stage 3.
     */
    float f_Fader = .0f;
    /**
     * When 1, m_HandleReels draws base symbols from frame +8, an alternate look; Blockman sets it
     * on collecting symbol 3 and m_LoadGame clears it.
     */
    int f_alt = 0;
    /**
     * Frames until the next spinning tick sound.
     */
    int f_ReelTick = 0;
    /**
     * Colour of the masks drawn over the reel area's top, bottom and sides.
     */
    int f_FG_R = 0;
    int f_FG_G = 0;
    int f_FG_B = 0;
    /**
     * Player in the walking games: f_px is its reel column, f_pox the fraction toward the next
     * column, f_pd the facing direction (+1 or -1, in JNKPlat also the sprite's x scale), f_pshow
     * an animation counter and f_panim the current action.
     */
    float f_pd = .0f;
    float f_px = .0f;
    float f_pox = .0f;
    int f_pshow = 0;
    int f_panim = 0;
    /**
     * Frames of time left in JNKPlat, started at 600 and counted down only while the reels are
     * still.
     */
    int f_Air = 0;
    /**
     * Remaining lives, drawn as hearts by m_Game; f_EndofGame set to 1 makes m_OnUpdate run the
     * game-over sequence.
     */
    int f_Lives = 0;
    int f_EndofGame = 0;
    int f_q = 0;
    int[] f_ReelHold = new int[18]; //When holding spins
    /**
     * Nudges left in Puzzobomb; f_Delay counts frames before the next scoring step there and in
     * the dice game.
     */
    int f_Nudges = 0;
    int f_Delay = 0;
    /**
     * Result banner of the dice game: category name and points.
     */
    String f_WinName = "";
    int f_WinAmount = 0;
    int f_e = 0;
    /**
     * Dice face counts, indexed by face 1 to 6.
     */
    int[] f_ReelCount = new int[18];
    int f_f = 0;
    /**
     * Banner scroll position in the dice game.
     */
    float f_scrollx = .0f;
    /**
     * Displayed score, easing toward f_Score.
     */
    int f_ShowScore = 0;
    /**
     * Keyboard focus in the pause menu: -1 quit, 0 resume, 1 music.
     */
    int f_PausedMenu = 0;
    /**
     * Game-over animation counter; m_GameOver raises it during play and lowers it back in the
     * menu.
     */
    int f_Ending = 0;
    /**
     * File base of the current reel strip, loaded into image slot 1 by m_LoadReels and by loader
     * step 18.
     */
    String f_ReelImg = "Reel_Fruit";
    /**
     * Sound bank of the current reel set; m_LoadSFX2 shifts file numbers by 10 per bank.
     */
    int f_ReelSFX = 0;
    /**
     * Stops per symbol out of 100, indexed by symbol number, set by m_PutReels.
     */
    int[] f_ReelPerc = new int[18];
    /**
     * On-screen pad centre and scale, recomputed from f_Set each update.
     */
    int f_DPadX = 0;
    int f_DPadY = 0;
    float f_DPadZ = .0f;
    /**
     * Tilt relative to the level point in f_J_AX and f_J_AY, and its smoothed version in f_J_AXU
     * and f_J_AYU.
     */
    float f_J_AX = .0f;
    float f_J_AY = .0f;
    float f_J_AXU = .0f;
    float f_J_AYU = .0f;

    /**
     * Runs the base class setup and returns this, so creation can be chained.
     */
    @Override
    public bb__MyApp g_new() {
        super.g_new();
        return this;
    }

    // Loads an image, picking the -hd / -hd2 variant for the current retina factor
    public int m_LoadImg( int fileIndex,String file,int width,int height,int frames,int flags ){
        // Width and height are design sizes; the file and frame size follow f_J_Retina, so loading
        // "common/icons" at 32×32 with retina 2 reads common/icons-hd.png with 64×64 frames and
        // records 64, 64 and the frame count.
        if(f_J_Retina == 2){
            file = (file) + ("-hd");
        }
        if(f_J_Retina == 4){
            file = (file) + ("-hd2");
        }
        file = (file) + (".png");
        f_img[fileIndex] = null;
        f_img[fileIndex] = bb_graphics.bb_graphics_LoadImage2(file,f_J_Retina * width,f_J_Retina * height,frames,flags);
        f_imgd[fileIndex * 3] = f_J_Retina * width;
        f_imgd[fileIndex * 3 + 1] = f_J_Retina * height;
        f_imgd[fileIndex * 3 + 2] = frames;
        return 0;
    }

    /**
     * Resets the clear colour to opaque black and picks the retina tier from the device size:
     * above 630 on either side gives 2 and above 1230 gives 4, so 800×480 gives 2. It loads the
     * logo into slot 93 for the loading screen and sets f_J_Loader to 1, which makes m_OnUpdate
     * run m_Loader from the first step instead of the game modes.
     */
    public int m_Reload(){
        f_J_CLS_R = 0.0f;
        f_J_CLS_G = 0.0f;
        f_J_CLS_B = 0.0f;
        f_J_CLS_A = 1.0f;
        f_J_Retina = 1;
        f_J_RetinaD = 1.0f;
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
        // Three kinds of blocks are read in order, each followed by its checksum: 25 settings, 8
        // badge words and five high-score blocks of twenty values, with f_c walking the field
        // index. A block is read only when enough fields remain, and a block whose checksum fails
        // is zeroed while the others stay. Integer.parseInt throws on a field that is not a
        // number.
        String data = bb_app.bb_app_LoadState();
        int calcSum = 0;
        String[] lines = bb_std_lang.split(data,"|");
        f_c = 0;
        if(bb_.bb__DebugMode == 1){
            bb_std_lang.debugLog(data);
        }
        // The settings checksum sums value times index, so order counts: with Set[1]=3, Set[3]=40
        // and Set[5]=1 it is 3*1+40*3+1*5 = 128.
        if(bb_std_lang.arrayLength(lines) > 24){
            f_n = 0;
            while(f_n <= 24){
                f_Set[f_n] = Integer.parseInt(lines[f_n].trim());
                calcSum = (calcSum) + ((f_Set[f_n]) * (f_n));
                f_n = f_n + 1;
            }
            f_c = f_c + 25;
            f_v = Integer.parseInt(lines[f_c].trim());
            f_c = f_c + 1;
            if(calcSum == f_v){
                bb_std_lang.debugLog("Settings Loaded");
            }
            // A mismatch drops the settings back to zeros with sound setting 1, the same defaults
            // m_OnCreate writes.
            if(calcSum != f_v){
                bb_std_lang.debugLog("Settings Checksum Invalid");
                f_n = 0;
                while(f_n <= 24){
                    f_Set[f_n] = 0;
                    f_n = f_n + 1;
                }
                f_Set[5] = 1;
            }
            f_v = 0;
        }
        // These clamps run even when no settings were read: game type 1 to 5, pad offsets at least
        // 64, and a pad size below 8 replaced by 10.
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
        if(f_Set[12] < 8){
            f_Set[12] = 10;
        }
        // Badge words are summed plainly for their checksum, and bit b of word w restores badge
        // w*32+b.
        if(bb_std_lang.arrayLength(lines) > f_c + 8){
            calcSum = 0;
            f_w = 0;
            while(f_w <= 7){
                f_v = Integer.parseInt(lines[f_c + f_w].trim());
                f_b = 0;
                while(f_b <= 31){
                    f_Badge[f_b + f_w * 32] = ((f_v >> f_b) & 1) != 0;
                    f_b = f_b + 1;
                }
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
        // Each game's block alternates best and last score per rank, weighted (h+4) and (g+h+3) in
        // the checksum, so swapping two values changes the sum; for game 0, rank 0, with best 100
        // and last 50 the pair adds 100*4+50*3 = 550.
        f_g = 0;
        while(f_g <= 4){
            if(bb_std_lang.arrayLength(lines) > f_c + 20){
                calcSum = 0;
                f_h = 0;
                while(f_h <= 9){
                    f_High[f_g * 10 + f_h] = Integer.parseInt(lines[f_c + f_h * 2].trim());
                    calcSum = (calcSum) + ((f_High[f_g * 10 + f_h]) * ((f_h + 4)));
                    f_High[f_g * 10 + f_h + 50] = Integer.parseInt(lines[f_c + f_h * 2 + 1].trim());
                    calcSum = (calcSum) + ((f_High[f_g * 10 + f_h + 50]) * ((f_g + f_h + 3)));
                    f_h = f_h + 1;
                }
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
        // Order matters: m_Reload sets the retina tier and logo first, defaults are then written,
        // and m_Load overwrites them with any valid saved values before the menu is positioned on
        // the saved game type.
        f_GameMode = 1;
        bb_app.bb_app_SetUpdateRate(60);
        f_J_WW = bb_graphics.bb_graphics_DeviceWidth();
        f_J_WH = bb_graphics.bb_graphics_DeviceHeight();
        f_J_AX_Level = 0.0f;
        f_J_AY_Level = 0.0f;
        m_Reload();
        f_GameType = 2;
        // The menu starts slid out, and the pause panel starts off screen and closing.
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
        // Scrolls the list so the saved game sits on the selection line; with f_GameType 3 and
        // jscrh 480 this gives 312-216 = 96.
        f_GameType = f_Set[1];
        f_MenuScr = (bb_.bb__jscrh) * (0.65f) - (f_GameType - 1) * 108;
        return 0;
    }

    @Override
    public int m_OnRender(){
        // Frame rate from the time since the last render: a 16 ms gap gives 62, and the guard
        // skips the division when no millisecond has passed.
        if(bb_app.bb_app_Millisecs() - f_lmsr > 0){
            f_fpsr = 1000 / (bb_app.bb_app_Millisecs() - f_lmsr);
        }
        f_fpsra = ((f_fpsra * 9) + f_fpsr) / 10;
        f_lmsr = bb_app.bb_app_Millisecs();
        bb_graphics.bb_graphics_SetColor(f_J_CLS_R,f_J_CLS_G,f_J_CLS_B);
        bb_graphics.bb_graphics_SetAlpha(f_J_CLS_A);
        // Paints the clear colour one pixel beyond each edge so the whole device is covered.
        bb_graphics.bb_graphics_DrawRect(-1,-1,bb_graphics.bb_graphics_DeviceWidth() + 2,bb_graphics.bb_graphics_DeviceHeight() + 2);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        bb_graphics.bb_graphics_SetAlpha(1.0f);
        // A device size change restarts loading, which reloads images at the retina tier that fits
        // the new size.
        if(f_J_WW != bb_graphics.bb_graphics_DeviceWidth() || f_J_WH != bb_graphics.bb_graphics_DeviceHeight()){
            f_J_Loader = 1;
            f_J_WW = bb_graphics.bb_graphics_DeviceWidth();
            f_J_WH = bb_graphics.bb_graphics_DeviceHeight();
        }
        f_scaleX = (bb_graphics.bb_graphics_DeviceWidth()) / (bb_.bb__rawscrw);
        f_scaleY = (bb_graphics.bb_graphics_DeviceHeight()) / (bb_.bb__rawscrh);
        f_r = 1;
        // This matters only when the two factors are equal, because the next two tests override it
        // otherwise, and then either branch gives the same result.
        if(bb_math.bb_math_Abs2(f_scaleY - 1.0f) < bb_math.bb_math_Abs2(f_scaleX - 1.0f)){
            f_r = 2;
        }
        // One uniform factor is used, the smaller of the two, so the design screen fits. With scaleX
        // 2.0 and scaleY 2.5 both become 2.0. Then jscrw equals rawscrw and jscrh grows to
        // DeviceHeight/2.0.
        if(f_scaleX < f_scaleY){
            f_r = 1;
        }
        if(f_scaleY < f_scaleX){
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
        // Landscape unless the design height exceeds the width.
        f_Orientation = 1;
        if(bb_.bb__jscrh > bb_.bb__jscrw){
            f_Orientation = 0;
        }
        // Each sprite record is 15 floats; negative markers select rectangle, ellipse or line
        if(f_sprtup > 0){
            f_n = 0;
            // The loop walks whole records up to the last complete one: field 0 is an image slot
            // or a negative marker, 1 and 2 the position, 3 rotation, 4 and 5 scale or size, 6 the
            // frame, 7 alpha and 10 to 12 the colour. Positions and sizes are multiplied by the
            // device scale here, so queued values stay in design units.
            while(f_n <= f_sprtup - 15){
                bb_graphics.bb_graphics_SetAlpha(f_sprt[f_n + 7]);
                bb_graphics.bb_graphics_SetColor(f_sprt[f_n + 10],f_sprt[f_n + 11],f_sprt[f_n + 12]);
                if(f_sprt[f_n] == -3717.0f){
                    bb_graphics.bb_graphics_DrawRect(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else if(f_sprt[f_n] == -3716.0f){
                    bb_graphics.bb_graphics_DrawEllipse(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else if(f_sprt[f_n] == -3715.0f){
                    bb_graphics.bb_graphics_DrawLine(f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 4] * f_scaleX,f_sprt[f_n + 5] * f_scaleY);
                }else{
                    // Images are also scaled by f_J_RetinaD, so at retina 2 a 64-pixel frame drawn
                    // at scale 1 covers 32 design units; other negative values and empty slots
                    // draw nothing.
                    if(f_sprt[f_n] > -1 && f_img[(int)(f_sprt[f_n])] != null){
                        bb_graphics.bb_graphics_DrawImage2(f_img[(int)(f_sprt[f_n])],f_sprt[f_n + 1] * f_scaleX,f_sprt[f_n + 2] * f_scaleY,f_sprt[f_n + 3],f_sprt[f_n + 4] * f_scaleX * f_J_RetinaD,f_sprt[f_n + 5] * f_scaleY * f_J_RetinaD,(int)(f_sprt[f_n + 6]));
                    }
                }
                f_n = f_n + 15;
            }
        }
        bb_graphics.bb_graphics_SetAlpha(0.5f);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        return 0;
    }

    public int m_iCade( int fn ){
        // Mode 1 turns on keyboard input for controller characters and discards characters already
        // waiting, so they are not read as presses.
        if(fn == 1){
            bb_input.bb_input_EnableKeyboard();
            bb_.bb__iCadeControls = 1;
            // Drain any pending characters
            do{
                f_a = bb_input.bb_input_GetChar();
            }while(!(f_a == 0));
        }
        // Mode 0 turns it off and releases the virtual buttons, so a latched controller button
        // cannot stay held; suspend and resume both call this mode.
        if(fn == 0){
            bb_input.bb_input_DisableKeyboard();
            bb_.bb__iCadeControls = 0;
            f_n = 0;
            while(f_n <= 19){
                f_but[f_n] = 0;
                f_n = f_n + 1;
            }
        }
        return 0;
    }

    /**
     * Writes the same layout, order and weights that m_Load checks, so a change here needs the
     * matching change there.
     */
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
                // Bit 31 makes the word negative; String.valueOf writes the sign and
                // Integer.parseInt reads it back, so the round trip holds.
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
        // Leaving during play, mode above 9, reopens with the pause panel centred; elsewhere the
        // panel is cleared. The update rate drops to 5 while suspended, and the state is saved.
        m_iCade(0);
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
        bb_app.bb_app_SetUpdateRate(5);
        m_Save();
        return 0;
    }

    @Override
    public int m_OnResume(){
        // Mirrors m_OnSuspend's pause choice, restores 60 updates per second and turns controller
        // mode off.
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

	public int m_PlayKey(int button){
		int held = 0;
		if (bb_.bb__iCadeControls == 0){
			// Returns 1 if any listed key, the stick past 0.4 that way, or the matching f_but
			// entry is held; a button not listed returns 0.
			switch(button){
				case 0:
					if (bb_input.bb_input_KeyDown(38)==0 && bb_input.bb_input_KeyDown(87)==0 && bb_input.bb_input_KeyDown(265)==0&& (bb_input.bb_input_JoyY(0,0) < -0.4f)==false && f_but[(0)]==0){
						//nothing held
					}else{
						held = 1;
					}
					break;
				case 3:
					if (bb_input.bb_input_KeyDown(37)==0 && bb_input.bb_input_KeyDown(65)==0 && bb_input.bb_input_KeyDown(264)==0&& (bb_input.bb_input_JoyX(0,0) < -0.4f)==false && f_but[(3)]==0){
						//nothing held
					}else{
						held = 1;
					}
					break;
				case 5:
					if (bb_input.bb_input_KeyDown(39)==0 && bb_input.bb_input_KeyDown(68)==0 && bb_input.bb_input_KeyDown(266)==0&& (bb_input.bb_input_JoyX(0,0) > 0.4f)==false && f_but[(5)]==0){
						//nothing held
					}else{
						held = 1;
					}
					break;
				case 8:
					if (bb_input.bb_input_KeyDown(40)==0 && bb_input.bb_input_KeyDown(83)==0 && bb_input.bb_input_KeyDown(267)==0&& (bb_input.bb_input_JoyY(0,0) > 0.4f)==false && f_but[(8)]==0){
						//nothing held
					}else{
						held = 1;
					}
					break;
				case 10:
					if (bb_input.bb_input_KeyDown(90)==0 && bb_input.bb_input_KeyDown(74)==0 && bb_input.bb_input_KeyDown(32)==0  && bb_input.bb_input_KeyDown(13) == 0 && bb_input.bb_input_KeyDown(256)==0 && f_but[(10)]==0){
						//nothing held
					}else{
						held = 1;
					}
					break;
					case 11:
						if (bb_input.bb_input_KeyDown(88)==0 && bb_input.bb_input_KeyDown(75)==0 && bb_input.bb_input_KeyDown(17)==0  && bb_input.bb_input_KeyDown(257)==0 && f_but[(11)]==0){
							//nothing held
						}else{
							held = 1;
						}
					break;
					case 12:
						if (bb_input.bb_input_KeyDown(67)==0 && bb_input.bb_input_KeyDown(76)==0 && bb_input.bb_input_KeyDown(16)==0  && bb_input.bb_input_KeyDown(258)==0 && f_but[(12)]==0){
							//nothing held
						}else{
							held = 1;
						}
					break;
					case 13:
						if (bb_input.bb_input_KeyDown(86)==0 && bb_input.bb_input_KeyDown(73)==0 && bb_input.bb_input_KeyDown(259)==0   && f_but[(13)]==0){
							//nothing held
						}else{
							held = 1;
						}
					break;
					case 99:
						// The back button reads joystick button 7 and f_but entries 16 and 17
						// rather than an entry of its own.
						if (bb_input.bb_input_KeyDown(27) == 0 && bb_input.bb_input_KeyDown(46) == 0 && bb_input.bb_input_KeyDown(8) == 0 && bb_input.bb_input_JoyDown(7,0) == 0 && f_but[(16)]==0  && f_but[(17)]==0){
							//nothing held
						}else{
							held = 1;
						}
						break;
			}
		}
		// In controller mode each button checks a shorter list of key codes, while f_but entries
		// latched from controller characters in m_OnUpdate still count.
		if (bb_.bb__iCadeControls == 1){

			switch(button){
				case 0:
					if (bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(265)!=0|| (bb_input.bb_input_JoyY(0,0) < -0.4f)==true || f_but[(0)]!=0){
						held = 1;
					}
					break;
				case 3:
					if (bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(264)!=0|| (bb_input.bb_input_JoyX(0,0) < -0.4f)==true || f_but[(3)]!=0){
						held = 1;
					}
					break;
				case 5:
					if (bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(266)!=0|| (bb_input.bb_input_JoyX(0,0) > 0.4f)==true || f_but[(5)]!=0){
						held = 1;
					}
					break;
				case 8:
					if (bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(267)!=0|| (bb_input.bb_input_JoyY(0,0) > 0.4f)==true || f_but[(8)]!=0){
						held = 1;
					}
					break;
				case 10:
					if (bb_input.bb_input_KeyDown(32)!=0  || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[(10)]!=0){
						held = 1;
					}
					break;
					case 11:
						if (bb_input.bb_input_KeyDown(17)!=0  || bb_input.bb_input_KeyDown(257)!=0 || f_but[(11)]!=0){
							held = 1;
						}
					break;
					case 12:
						if (bb_input.bb_input_KeyDown(16)!=0  || bb_input.bb_input_KeyDown(258)!=0 || f_but[(12)]!=0){
							held = 1;
						}
					break;
					case 13:
						if (bb_input.bb_input_KeyDown(259)!=0 || f_but[(13)]!=0){
							held = 1;
						}
					break;
					case 99:
						if (bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0|| bb_input.bb_input_KeyDown(8)!=0|| bb_input.bb_input_JoyDown(7,0)!=0 || f_but[(16)]!=0  || f_but[(17)]!=0){
							held = 1;
						}
						break;
			}
		}
				
		// With bb__iCadeControls neither 0 nor 1, no switch runs and the result is 0.
		return held;
	}

	/**
	 * Draw calls read these fields when queuing, so settings persist until changed; callers reset
	 * before a new group so it does not inherit size, colour or rotation from the last one.
	 */
	public int m_ResetDraw(){
		f_J_Scale_X = 1.0f;
		f_J_Scale_Y = 1.0f;
		f_J_Rot = 0.0f;
		f_J_R = 255.0f;
		f_J_G = 255.0f;
		f_J_B = 255.0f;
		f_J_A = 1.0f;
		return 0;
	}

	/**
	 * Also resets the draw state and empties the sprite queue, so it must be the first drawing
	 * call in an update; anything queued before it is dropped.
	 */
	public int m_CLS2D(float red, float green, float blue, float alpha){
		//-3717 or lower keeps the previous clear colour
		if (red > -3717.0f){
			f_J_CLS_R = red;
			f_J_CLS_G = green;
			f_J_CLS_B = blue;
			f_J_CLS_A = alpha;
		}
		
		m_ResetDraw();
		
		f_sprtup = 0;
		
		return 0;
	}

	/**
	 * With ys at the -3717 sentinel both axes use xs, so m_SetSize(2,-3717) gives 2 and 2.
	 */
	public int m_SetSize(float xs, float ys){
		f_J_Scale_X = xs;
		f_J_Scale_Y = xs;
		if (ys > -3717.0f){
			f_J_Scale_Y = ys;
		}
		
		return 0;
	}

	//each sprite: image, x, y, rotation, scale x, scale y, frame, alpha, (unused), (unused), red, green, blue
	public int m_DrawImg(int img, float x, float y, float frame){
		// 37485 is the last start index that leaves room for a whole 15-float record in 37500, so
		// once the queue is full, further draws are dropped. The current state is copied at call
		// time, so later m_SetCol or m_SetSize calls do not change queued items.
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

	/**
	 * Alpha stays unchanged when a is -3717 or lower, so a caller can change the colour alone.
	 */
	public int m_SetCol(float r, float g, float b, float a){
		f_J_R = r;
		f_J_G = g;
		f_J_B = b;
		if (a > -3717.0f){
			f_J_A = a;
		}
		return 0;
	}

	//-3717 in the image slot marks a rectangle
	public int m_Rect(float x, float y, float w, float h){
		// Width and height are in design units and get no retina factor at render; m_OnRender does
		// not pass the stored rotation to DrawRect.
		if (f_sprtup < 37485){
			f_sprt[f_sprtup    ] = -3717;
			f_sprt[f_sprtup + 1] = x;
			f_sprt[f_sprtup + 2] = y;
			f_sprt[f_sprtup + 6] = 0;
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
	
		f_o = 0;

		f_n = 0;
		while(f_n <= 9){
			// The box is centred on x,y with half-size = recorded frame size × f_J_RetinaD × scale
			// × 0.5; icons recorded as 64 at retina 2 and drawn at scale 2 give x±32. Only touch
			// points are tested, and the result stays 1 as long as the press lasts, so callers
			// pair it with f_mdis to act once.
			if (f_tx[f_n] > x-(f_imgd[img*3]*f_J_RetinaD*f_J_Scale_X*0.5f)&&f_tx[f_n] < (f_imgd[img*3]*f_J_RetinaD*f_J_Scale_X*0.5f)+x){
				if (f_ty[f_n] > y-(f_imgd[img*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f)&&f_ty[f_n] < (f_imgd[img*3+1]*f_J_RetinaD*f_J_Scale_Y*0.5f)+y){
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
		// Plays only for sound settings 1 and 2; the channel slot cycles through 1 to 23 and then
		// 0, and stopping the channel first lets a new sound cut the oldest one.
		if (f_Set[5] == 1 || f_Set[5] == 2){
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

	//pads the number on the left with pad, keeping only the rightmost `digits` characters
	public String m_rstr(int number, int digits, String pad){
		// For 42 with 8 digits and a space pad the string is nine spaces then "42", and the last
		// eight characters are six spaces and "42"; a number longer than digits loses its leading
		// digits.
		String str = "";
		str += pad;

		f_n = 1;
		while(f_n <= digits){
			str += pad;
			f_n += 1;
		}
		
		str += String.valueOf(number);
		
		str = bb_std_lang.slice(str, -digits);
		
		return str;
	}

	//draws text centred by xStretch/yStretch; "\n" in the text starts a new line
	public int m_Text(float xSpacing, float ySpacing, String txt, float xStretch, float yStretch){
		// The start point moves back along the rotated baseline by half the run of character
		// centres times xStretch, so xStretch 1 centres on xSpacing and 0 starts there; at
		// rotation 0, "HI" with a 7-unit advance at scale 2 puts its characters at x-7 and x+7.
		int s = 0;
		float lineX = 0.0f;
		float lineY = 0.0f;
		float xPos = 0.0f;
		float yPos = 0.0f;
		int lineCount = 0;
		
		// Subtracting 1 makes yStretch 1 mean no vertical shift; at rotation 0, yStretch 0 moves
		// the text down half a line and 0.5 moves it a quarter.
		yStretch = yStretch-1;
		
		xPos += xSpacing + (float)Math.sin((-f_J_Rot-90)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)]*f_J_Scale_X) * (txt.length()-1)) * (xStretch/2);
		yPos += ySpacing - (float)Math.cos((-f_J_Rot-90)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)]*f_J_Scale_X) * (txt.length()-1)) * (xStretch/2);
		xPos += (float)Math.sin(-f_J_Rot*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) ) * ((yStretch)/2);
		yPos += -(float)Math.cos(-f_J_Rot*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) ) * ((yStretch)/2);

				lineX = xPos;
				lineY = yPos;

		for(s = 0; s <= txt.length()-1; s =s + 1) {
			// The glyph frame is the character code minus 32, so a space maps to frame 0, which is
			// not drawn but still advances.
			int sFrame = txt.charAt(s)-32;

			// A line break is the two characters backslash and n. sFrame -32 stops the advance,
			// and the next line starts lineCount line heights below the first line's start.
			if (txt.charAt(s) == 92){
				if (txt.charAt(s+1) == 110){
					sFrame = -32;
					s += 1;
					lineCount += 1;
					
					xPos = lineX + (float)Math.sin((-f_J_Rot+180)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) * lineCount);
					yPos = lineY - (float)Math.cos((-f_J_Rot+180)*bb_std_lang.D2R) * ((f_imgd[(f_J_Font*3)+1]*f_J_Scale_Y) * lineCount);
				}
			}
			
			if (sFrame > 0 && sFrame < 128){
				m_DrawImg(f_J_Font,xPos,yPos,sFrame);
			}

			
			// Advances one glyph width along the rotated baseline; the -32 set by a line break
			// suppresses it.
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
	public int m_Oval(float x, float y, float xr, float yr){
		// xr and yr are stored in the size fields, and m_OnRender passes them to DrawEllipse as
		// its width and height.
		if (f_sprtup < 37485){
			f_sprt[f_sprtup    ] = -3716;
			f_sprt[f_sprtup + 1] = x;
			f_sprt[f_sprtup + 2] = y;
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

	/**
	 * Flags are numbered from 1, so flag 3 is bit value 4; clearing flag 1 of 5 gives 4 and
	 * setting flag 2 of 5 gives 7.
	 */
	public int m_SetFlag(int upFlags, int flag, int set){
		int updatedFlags = 0;

		if(set == 0){//set 0 turns off flag
			updatedFlags = upFlags & (-1-(1 << (flag-1)));
		}else if(set == 1){//set 1 turns on flag
			updatedFlags = upFlags | (1 << (flag-1));
		}
		return updatedFlags;
	}

	/**
	 * Reads a flag numbered from 1 as 0 or 1: flag 2 of 6 gives 1.
	 */
	public int m_GetFlag(int upFlags, int flag){
		upFlags = upFlags >> (flag-1);
		upFlags = upFlags & 1;
		return upFlags;
	}

	// main menu: music toggle, score lists and the scrolling list of games
	public int m_Menu()

	{
		// Starts the frame's drawing on a dark blue background; the menu visuals below are queued
		// after this clear.
		m_CLS2D(0.0f, 0.0f, 80.0f, 1.0f);
		if (f_MenuIn < 0)
		{
			// The int cast truncates toward zero, so -32+0.25 becomes -31 and the offset rises by
			// one per frame until it reaches 0.
			f_MenuIn = (int)(f_MenuIn + 0.25f);
		}
		f_BarWide = 140.0f;
		if (f_kdis == 0 && f_mdis == 0 && m_PlayKey(99) != 0)
		{
			bb_std_lang.error("");
		}
		m_ResetDraw();
		m_SetSize(3.0f, -3717.0f);
		// Menu art is offset by f_MenuIn so it slides into place as the offset reaches 0.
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
		// With music available the setting cycles 0, 1, 2, 3; without it, it toggles between 0 and
		// 1, and f_mdis stops a held press from cycling every frame.
		if (m_Button(97, f_x, f_y, f_s) != 0 && f_mdis == 0)
		{
			if (bb_.bb__HasMusic == 1)
			{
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
		// The small mark beside the button shows frame 8, 9 or 10 for settings 1 to 3.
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
		// Line height is the font height times the scale, and the list gets as many lines as fit
		// in the lower half minus 90 units, from 1 to 10: with jscrh 480, scale 1.5 and font
		// height 10, 150/15 gives 10 lines.
		f_t = (int)(f_imgd[f_J_Font * 3 + 1] * f_J_Scale_Y);
		f_s = (int)(bb_.bb__jscrh - 90.0f - bb_.bb__jscrh / 2.0f);
		f_l = f_s / f_t;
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
			// The Java literal is a backslash followed by n, which m_Text treats as a line break.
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
		// Last-score entries sit 50 slots after the same game's high scores.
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
			// Entries are 108 units apart, so at most one is within 32 of the selection line; that
			// one becomes the selected game, with a click sound when it changes.
			if (bb_math.bb_math_Abs2(f_y - bb_.bb__jscrh * 0.65f) < 32.0f)
			{
				if (f_GameType != f_m)
				{
					m_PlaySFX(99, 1.0f, 1.0f, 0.0f);
				}
				f_GameType = f_m;
			}
			m_SetSize(1.5f, -3717.0f);
			// Alpha falls with distance from the selection line, so an entry 0.4*jscrh away gets
			// 0.5.
			m_Alpha(1.0f - bb_math.bb_math_Abs2((f_y - bb_.bb__jscrh * 0.65f) / (bb_.bb__jscrh * 0.8f)));
			if (f_GameType == f_m)
			{
				m_SetSize(2.25f, -3717.0f);
				m_Alpha(1.0f);
				// Keeps the selected entry on screen by scrolling 8 units per frame when it is
				// within 16 of an edge.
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
			// Only entries within 72 units of the visible area get a button, using frame m-1 of
			// the buttons image.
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
				// Mode 11 makes the next update run m_LoadGame for the selected type.
				f_GameMode = 11;
				f_mdis = 1;
				f_kdis = 1;
				m_PlaySFX(98, 1.0f, 0.5f, 0.0f);
			}
			// buy the selected game
			if (f_a > 0 && f_mdis == 0 && f_kdis == 0 && f_GameType == f_m && f_l == 0 && f_Set[3] >= f_p && f_BadgesOn == 0 && f_CreditsOn == 0)
			{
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
			// f_mwy-f_my is the pointer's movement since the last frame; more than 6 units sets
			// f_mdis, blocking button actions until release, and the list moves 1.5 units per unit
			// dragged.
			f_d = f_mwy - f_my;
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
			// Stepping the game type also snaps the list to it.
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
			// Starting by key needs the game's flag set in f_Set[2]; mode 11 then runs m_LoadGame
			// on the next update.
			f_GameMode = 11;
			f_mdis = 1;
			f_kdis = 1;
			m_PlaySFX(98, 1.0f, 0.5f, 0.0f);
		}
		// keys: buy a locked game
		if ((m_PlayKey(10) != 0 || m_PlayKey(11) != 0 || m_PlayKey(12) != 0 || m_PlayKey(13) != 0 || m_PlayKey(14) != 0 || m_PlayKey(15) != 0 || m_PlayKey(16) != 0 || m_PlayKey(17) != 0) && f_kdis == 0 && f_CreditsOn == 0 && f_BadgesOn == 0 && m_GetFlag(f_Set[2], f_GameType) == 0 && f_Set[3] >= f_p)
		{
			// Buying spends f_p credits from f_Set[3], sets the game's flag with m_SetFlag and
			// saves at once.
			f_Set[3] = f_Set[3] - f_p;
			f_Set[2] = m_SetFlag(f_Set[2], f_GameType, 1);
			m_Save();
			f_mdis = 1;
			f_kdis = 1;
			m_PlaySFX(4, 1.0f, 1.0f, 0.0f);
		}
		// credits button
		m_SetSize(0.5f, -3717.0f);
		// The credits button opens the credits box only when no overlay is up.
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
		f_g = (f_GameType - 1) * 10;
		f_u = -1;
		f_MenuScr = bb_.bb__jscrh * 0.65f - (f_GameType - 1) * 108;
		f_n = 0;
		// Finds the first rank whose score is lower, and equal scores do not displace. With 900,
		// 500, 300 and a score of 600, the insert point is index 1, entries 1 to 8 move to 2 to 9,
		// and the old index 9 entry is lost.
		while(f_n <= 9)
		{
			if (f_Score > f_High[f_g + f_n] && f_u == -1)
			{
				f_u = f_n;
			}
			f_n++;
		}
		if (f_u > -1)
		{
			f_n = 9;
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
		// The new score is pushed onto the last-scores list whether or not it ranked.
		f_n = 9;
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
		// f_u is the shorter screen side, which sizes the spinner and the yellow disc.
		f_u = (int)bb_.bb__jscrw;
		if (bb_.bb__jscrh < bb_.bb__jscrw)
		{
			f_u = (int)bb_.bb__jscrh;
		}
		f_wr += 16;
		if (t_fn == 1)
		{
			f_n = 0;
			// Eleven dots 16 degrees apart, with alpha rising toward the leading one; a second,
			// dark set 180 degrees away is drawn after the logo.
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
		// In title mode (t_fn 0), a mouse hit inside the middle half of the screen goes to the
		// menu and calls m_Reload, which restarts loading.
		if (t_fn == 0 && f_mdAll2 > 0 && f_mx > bb_.bb__jscrw * 0.25f && f_my > bb_.bb__jscrh * 0.25f && f_mx < bb_.bb__jscrw * 0.75f && f_my < bb_.bb__jscrh * 0.75f)
		{
			f_mdis = 1;
			f_GameMode = 1;
			m_Reload();
			bb_app.bb_app_SetUpdateRate(60);
		}
		return 0;
	}

	/**
	 * Lays out and animates the reels for this frame: it sets the reel and control areas for the
	 * orientation, moves each reel by its speed with friction, pulls stopped reels to whole cells,
	 * wraps the offset into f_ReelAt, queues the visible cells and masks everything outside the
	 * reel window. Game routines run after it and read f_cz, f_s, f_Moving and the reel positions
	 * it leaves.
	 */
	public int m_HandleReels() {

//Work out where to position the whole thing...

		f_cx = bb_.bb__jscrw / 2;
		f_cy = bb_.bb__jscrh * 0.35f;

//Size the reels?

		int spacer = 2;
		if (f_GameType == 5) {
			spacer = 0;
		}

		// Cell width is 90% of the screen width over the reel count plus two cells of margin (none
		// for game 5), so 320 units and 6 reels give 36.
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
		// Half the visible reel height around the centre row: six cells, or 2.2 for game 4.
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
			if (f_b > (bb_.bb__jscrh * 0.70f)) {
				f_b = (int) (bb_.bb__jscrh * 0.70f);
			}
		}

		// Pulls both clip edges in by 4 units.
		f_t += 4;
		f_b -= 4;

//Draw the SPIN...

		m_SetCol(255, 255, 255, 1);

		// f_s is the cell pitch in reel-image pixels, and f_cz becomes the scale that makes it
		// fill one cell: 36-unit cells with no gap give 36/32 = 1.125.
		f_s = f_Gap + 32;
		f_cz = (f_cz - f_Gap) / f_s;
		m_SetSize(f_cz, -3717);

		f_Moving = 0;
		f_j = 0;

//For the 1st reel, scratch card etc... Snap it into place...

		int lockFlag = 1;
		int sfxFlag = 1;

		// In game 3, stage 2, stopped reels are not snapped to zero, so the drift SpaceLanes adds
		// to f_ReelOY is kept.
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

			// Capping the step at 0.9 of a cell keeps the offset within about one cell, so the
			// single wrap below is enough per frame.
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
				// f_j keeps ten times the speed of the last reel in loop order that was moving,
				// which drives the tick sound after the loop.
				f_j = (int) (f_ReelGo[f_r] * 10);
				// Friction slows the reel; when the speed crosses zero it gets a small push back
				// toward a zero offset, and with lockFlag it snaps to 0 once within three friction
				// steps.
				f_ReelGo[f_r] -= bb_.bb__Friction;

				if (f_ReelGo[f_r] < 0) {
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
				// A still reel is pulled toward a whole cell: offsets between 0 and 0.5 get a
				// negative push and those past 0.5 a positive one, with the mirror rule below
				// zero; with lockFlag an offset within 4.5 friction steps snaps to 0.
				if (f_ReelOY[f_r] > 0) {
					f_ReelGo[f_r] = (0 - bb_.bb__Friction * 8);
				}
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
				// The click plays on the frame a reel that was moving comes to rest.
				if (f_m == 1) {
					if (sfxFlag == 1) {
						m_PlaySFX(2, bb_random.bb_random_Rnd2(0.8f, 1.2f), 0.5f, 0); //Click sound
					}
				}
			}

//Wrap the wheel around...

			if (f_ReelOY[f_r] < -1.0f) {
				// Moving past a whole cell changes the stop index: an offset below -1 advances
				// f_ReelAt by one and one above 1 steps it back, so each cell's drawn position
				// stays continuous.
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
				// Reel r's centre: reels are spaced one pitch, (f_s+f_Gap)*f_cz, apart and centred
				// on f_cx, so with 6 reels and a 36-unit pitch reel 0 sits at f_cx-90.
				float dx = f_cx - (f_Reels - 1) * ((f_cz / 2) * (f_s + f_Gap)) + f_r * ((f_s + f_Gap) * f_cz);
				// Row f_y sits f_y pitches from the centre row, shifted by the reel's fractional
				// offset.
				dy = f_cy + (f_y * (f_s * f_cz) + (f_ReelOY[f_r] * (f_s * f_cz))) + 2;

//Only draw visible cells...

				if (dy > f_t - f_s * f_cz) {
					if (dy < f_b + f_s * f_cz) {

//Draw the cell...
						f_p = (f_ReelAt[f_r] + f_y) % 100;
						if (f_p < 0) {
							f_p += 100;
						}

						f_ID = f_r * 5 * 100 + f_p * 5;

//Fade in rolling Reels new symbol frame

						m_Alpha(1);

						if ((f_GameType == 4) && (f_GameStage == 3)) {
							if (f_Reel[f_ID + 1] > 0) {              //If a new symbol is rolling in...
								m_Alpha(f_Fader / 60);
							}
						}

//Draw the symbol for this cell...

						if ((f_Reel[f_ID] > 0) && (f_Reel[f_ID + 1] == 0)) {
							// The frame is the symbol minus 1, plus 8 when f_alt is set; symbol 0
							// draws nothing.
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
			for (f_r = 0; f_r <= f_Reels; f_r++) {
				float dx = f_cx - (f_Reels - 1) * ((f_cz / 2) * (f_s + f_Gap)) + (f_r - 0.5f) * ((f_s + f_Gap) * f_cz);
				m_Rect(dx - f_Gap / 2, -1f, f_Gap, bb_.bb__jscrh + 2);
			}
		}

		// Ticks play while f_j is above 2, every 12 to 22 frames, at volume (f_j-3)/20 capped at
		// 0.25: a speed of 0.7 gives f_j 7 and volume 0.2.
		if (f_j < 3) {
			f_ReelTick = 0;        //Not moving...
		}

		if (f_j > 2) {
			f_ReelTick -= 1;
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
		while (f_y <= 20) {
			// Twenty-one overlapping strips of alpha 0.05, each 4 units larger, darken the reel
			// edges progressively over 80 units.
			m_Rect(-1, -1, bb_.bb__jscrw + 2, f_t + f_y * 4);
			m_Rect(-1, f_b - f_y * 4, bb_.bb__jscrw + 2, bb_.bb__jscrh);
			f_y += 1;
		}

//Draw the bg over so reels don't go off level.

		m_SetCol(f_FG_R, f_FG_G, f_FG_B, 1);
		// The solid foreground colour hides reel cells drawn beyond the clip lines.
		m_Rect(-1, -1, bb_.bb__jscrw + 2, f_t);          //Block top of reels..
		m_Rect(-1, f_b, bb_.bb__jscrw + 2, bb_.bb__jscrh);        //block bottom of reels

//Block off the sides next to the reels

		m_Rect(-1, -1, f_cx - (f_Reels) * (f_cz * ((f_s + f_Gap) / 2)) - 2, bb_.bb__jscrh + 2); //Between reels and left side
		m_Rect(f_cx + (f_Reels) * (f_cz * ((f_s + f_Gap) / 2)) + 2, -1, bb_.bb__jscrw, bb_.bb__jscrh + 2); // block off right side...

		return 0;
	}

	/**
	 * Draws a light band one cell tall across the centre row with dark lines above and below; it
	 * uses f_cy, f_cz and f_s as m_HandleReels leaves them, so it must run after that method in
	 * the same frame.
	 */
	public int m_HighlightBar() {

//Draw a highlight box behind the reels...

		m_SetCol(255, 255, 255, 0.2f);

		m_Rect(-1, f_cy - (f_cz * f_s) / 2 - 2, bb_.bb__jscrw + 2, (f_cz * f_s) + 6);

		m_SetCol(0, 0, 0, 0.7f);
		m_Rect(-1, f_cy - (f_cz * f_s) / 2 - 3, bb_.bb__jscrw + 2, 2);
		m_Rect(-1, f_cy + (f_cz * f_s) / 2 + 3, bb_.bb__jscrw + 2, 2);
		return 0;
	}

	/**
	 * Returns 1 when any active touch lies inside the w×h box centred on x,y; it checks touches
	 * only and uses f_n as its counter.
	 */
	public int m_MouseIn_Centered(float x, float y, float w, float h) {

//Is button area clicked???        (CENTERED AT X,Y)

		int touched = 0;           //Not being touched yet
		for (f_n = 0; f_n <= 9; f_n++) {
			if (f_td[f_n] != 0) {
				if (f_tx[f_n] > x - w * 0.5f) {
					if (f_ty[f_n] > y - h * 0.5f) {
						if (f_tx[f_n] < w * 0.5f + x) {
							if (f_ty[f_n] < h * 0.5f + y) {
								touched = 1;
							}        //Touching the area - push it...

						}
					}
				}
			}
		}

		return touched;
	}

	/**
	 * Draws a labelled button with image 10 over a 112×72 box scaled by scaleX, scaleY and the
	 * current size, filled with the caller's current colour. The frame is 0 or 1 when lit and 2 or
	 * 3 when not, plus 1 while pressed, so a lit button being pressed shows frame 1. The return
	 * value is the press alone, so callers check their own conditions and f_mdis.
	 */
	public int m_AButton(float x, float y, String txt, int lit, float scaleX, float scaleY) {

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

		f_p = (1 - lit) * 2;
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

	/**
	 * Starts reels that are not held at staggered speeds: the first gets a random speed from a to
	 * a+1 and each next one adds b to 2b, so with a=1.5 and b=0.25 reel 0 starts near 2 and later
	 * reels spin longer. Holds apply once and are cleared, and the overlays of each reel in play
	 * are cleared for the new spin.
	 */
	public int m_Spin(float a, float b) {

//a = first reel start spinning after
//b = distance to stagger between each reel...

		float speed = bb_random.bb_random_Rnd2(a, a + 1);

		for (f_n = 0; f_n <= f_Reels - 1; f_n++) {
			if ((f_ReelHold[f_n] == 0)) {
				f_ReelGo[f_n] = speed;
			}
			f_ReelHold[f_n] = 0;

//The next wheel along, starts slightly later

			speed += bb_random.bb_random_Rnd2(b, b * 2);

//Clear the highlighted symbols...

			for (f_m = 0; f_m <= 99; f_m++) {
				f_Reel[f_n * 500 + (f_m * 5 + 1)] = 0;
			}

		}
		return 0;
	}

	/**
	 * JNKPlat: a player walks along the centre row, one column per 16 frames, reacting to the
	 * symbols under and beside it: 4 scores 25 once, 3 and 6 shift the reels, 2 ahead makes it
	 * turn and 5 costs a life. Stage 1 is the walk while the air bar runs down, stage 2 loses a
	 * life, stage 3 adds 100, and stage 5 ends the game.
	 */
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
			
		// Sprite x comes from column px+pox; the x scale f_cz*f_pd mirrors it when facing left,
		// and frame pshow/2+16 picks the pose.
		m_SetSize(f_cz*f_pd,f_cz);
		m_DrawImg(1,f_cx-((f_Reels-2.0f*(f_px+1.0f+f_pox)+0.75f)*(f_cz*((f_s+f_Gap)/2)))-2.0f,f_cy,(f_pshow/2)+16);
		// f_panim: 0 idle, 1 walking a column, 2 turning, 3 riding a reel shift until the reels
		// stop.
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
				// Steps of 1/16 are exact in binary floats, so the footstep test at 0.125 and
				// 0.625 hits exactly twice per column.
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
			// Air bar: 600 frames fill half the screen width.
			m_Rect(f_cx-bb_.bb__jscrw*0.25f,f_cy+(f_cz*f_s)*1.5f,f_Air*(bb_.bb__jscrw*0.5f)/600,32);
			m_Rect(f_cx-bb_.bb__jscrw*0.25f,f_cy+(f_cz*f_s)*1.5f+4,f_Air*(bb_.bb__jscrw*0.5f)/600,24);
			//air counter
			if(f_Moving==0){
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
				// Reads the stop under the player and those in the rows above (+99 mod 100) and
				// below; t_there is the centre-row stop of the next column in the facing
				// direction.
				f_a=f_ReelAt[(int)f_px]%100;
				t_here=f_Reel[(int)(f_px*500+f_a*5)];
				f_a=(f_ReelAt[(int)f_px]+99)%100;
				t_above=f_Reel[(int)(f_px*500+f_a*5)];
				f_a=(f_ReelAt[(int)f_px]+1)%100;
				t_below=f_Reel[(int)(f_px*500+f_a*5)];
			}
			f_b = (int)(f_px+f_pd);
			if(f_b>-1 && f_b<f_Reels){
				f_a=f_ReelAt[f_b]%100;
				t_there=f_Reel[(500*f_b)+ (5*f_a)];
			}

			if(t_here==4){
				f_a=f_ReelAt[(int)f_px]%100;
				if(f_Reel[(int)(f_px*500+f_a*5+1.0f)]==0){
					f_Reel[(int)(f_px*500+f_a*5+1.0f)]=1;
					f_Score+=25;
					m_PlaySFX(11,1,1,0);
				}
			}
			
			// Symbol 3 with no wall (2) above sets each reel moving one way, and symbol 6 with no
			// 2 or 3 below the other way, while the player rides the shift for 15 points.
			if(t_here==3 && t_above!=2){
				f_panim=3;
				f_Score+=15;
				f_n=0;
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
			if(t_there!=2 && f_panim==0){
				f_panim=1;
			}
			if(t_there==2 && f_panim==0){
				f_panim=2;
			}
			
			// Walking out left past column -1 loses a life; reaching column 8 facing right wins.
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
			// Each walk step adds 5 points and each turn 10.
			if(f_panim==1){
				f_Score+=5;
			}
			if(f_panim==2){
				f_Score+=10;
			}			
		}
		
		// Stage 2 is handled in one frame: the loss sound plays, a life goes, and play returns to
		// stage 0 or ends at stage 5.
		if(f_GameStage==2){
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
		
		if(f_GameStage==3){
			m_PlaySFX(12,1,1,0);//win
			f_Score+=100;
			f_GameStage=0;
		}
		
		//draw menu and user controls
		m_HighlightBar();
		m_SetSize(1,-3717);
		m_SetCol(0,120,0,1.0f);
		// SPIN is accepted only when the reels are still and the round is over; it restarts the
		// player at column -1 facing right with 600 frames of air.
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

	/**
	 * Blockman: once the reels stop, the player walks right one column per 16 frames, scoring the
	 * symbol entered: 1 gives 5, 2 gives 25, 3 gives 50 and turns on f_alt, and 4 to 7 give 50
	 * with f_alt or cost a life without it. Entered stops get overlay frame 19, and reaching the
	 * last column plays the win sound.
	 */
	public int m_Game_Blockman() {
		//draw reel box
		m_ResetDraw();
		
		m_SetCol(0,0,0,0.8f);
		m_Rect(-1,f_cy-(f_cz*f_s)/2,(f_cx-(f_Reels*(f_cz*((f_s+f_Gap)/2))))-2,f_cz*f_s);
		m_Rect(f_cx+(f_Reels*(f_cz*((f_s+f_Gap)/2)))+2,f_cy-(f_cz*f_s)/2,f_cz*f_s,f_cz*f_s);
		m_SetSize(f_cz,f_cz);
		m_SetCol(255,255,255,1.0f);
		// Frame pshow/4+16: while walking, pshow cycles 0 to 7, giving frames 16 and 17; during a
		// loss it counts 32 to 62, giving frames 24 to 31.
		m_DrawImg(1,f_cx-((f_Reels-2.0f*(f_px+1.0f+f_pox)+0.85f)*(f_cz*((f_s+f_Gap)/2)))-2.0f,f_cy,(f_pshow/4)+16);
		
		if(f_GameStage==1 && f_Moving==0){
			f_pshow = (f_pshow+1)%8;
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
		
		// The loss animation runs 31 frames before the life is taken.
		if(f_GameStage==3){
			f_pshow+=1;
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
		// SPIN resets the walk and clears f_alt, which also returns the reels to their normal
		// symbol frames.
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

	/**
	 * SpaceLanes: after a spin stops, the reels drift in alternate directions and each Move press
	 * walks the player one column, scoring 5. A symbol above 1 under the player costs a life, and
	 * passing the last reel adds 100. SPIN and Move sit side by side in portrait and stacked in
	 * landscape.
	 */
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
			// Once the reels stop, stage 2 starts the drift phase.
			f_GameStage=2;
		}
		
		if(f_GameStage==2){
			f_n=0;
			while(f_n<=f_Reels-1){
				// Even reels drift one way and odd reels the other; m_HandleReels does not snap
				// them to zero in this stage, and its wrap keeps f_ReelAt in step.
				if(f_n%2==0){
					f_ReelOY[f_n]+=bb_.bb__Friction*3.5f;
				}
				if(f_n%2==1){
					f_ReelOY[f_n]-=bb_.bb__Friction*3.5f;
				}
				f_n+=1;
			}
			// A Move press sets f_pox to 0.1, which then rises 0.1 per frame until it passes 0.9,
			// completing the column.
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
				// Picks the stop nearest the centre row: an offset below -0.5 means the next stop
				// is closer, above 0.5 the previous one.
				f_a = f_ReelAt[f_u]%100;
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

	/**
	 * Puzzobomb: each reel has nudge buttons 2.5 cells above and below, and a nudge spends one of
	 * f_Nudges and sets that reel moving one way or the other. After the last nudge settles, the
	 * three rows are scanned for runs of equal symbols, matched stops get overlay symbol+8, the
	 * matched symbols fade over 30 frames and the round costs a life. A run of four or more gives
	 * a life back, up to five.
	 */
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
				// The blink frame, 0 to 2, changes every 350 ms, offset by reel number so
				// neighbours differ; unusable buttons show frame 0 at half alpha.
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
			// Rows -1, 0 and 1 around the centre are scanned left to right, with f_c counting a
			// run while the symbol equals the previous one in f_w.
			while(f_y<=1){
				f_w=-1;
				f_c=1;
				f_r=0;
				while(f_r<=f_Reels-1){
					f_x=(f_y+f_ReelAt[f_r])%100;
					if(f_x<0){
						f_x+=100;
					}
					f_v=f_Reel[f_r*500+f_x*5];
					//already matched stops never join a run
					if(f_Reel[f_r*500+f_x*5+1]>0){
						// f_r-100 differs for each reel and from any symbol, so a stop already
						// matched cannot extend a run.
						f_v=f_r-100;
					}
					if(f_v==f_w){
						f_c++;
					}
					if(f_v!=f_w){
						bb_std_lang.debugLog("C"+String.valueOf(f_c));
						// A run of c scores c*c*5 on the outer rows and c*c*15 on the centre row,
						// so three in the middle give 135; f_p then walks back over the c stops
						// that ended at reel r-1 to mark them.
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
							// f_Delay=8 blocks further runs in this pass and, below, sends play
							// back to stage 2, so matches score one at a time with an eight-frame
							// gap.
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
		// With no more runs, stage 3 fades the matched symbols over 30 frames, then takes a life
		// and sets each overlay to frame 32.
		if(f_GameStage==3){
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
			// In portrait, SPIN grants three nudges; in landscape the count is drawn at random
			// from 1 to 5 while the reels spin.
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
				f_Nudges=(int)bb_random.bb_random_Rnd2(1.0f,5.9f);
			}
		}
		return 0;
	}

	/**
	 * Like m_AButton, but sized from the current scale divided by 2.6 horizontally and 1.5
	 * vertically, so scale 1 draws a box about 43×48; at the end the size is set back to the
	 * caller's scale.
	 */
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
		f_p=(1-t_lit)*2;
		f_q=0;
		if(m_MouseIn_Centered(t_fx,t_fy,2.0f*t_aw*t_cw,2.0f*t_ah*t_ch)!=0 && f_mdAll>0){
			f_q=1;
		}
		m_DrawImg(10,t_fx,t_fy,f_p+f_q);
		m_SetSize(2.6f*t_cw,1.5f*t_ch);
		return f_q;
	}

	/**
	 * Five reels act as dice with up to two spins per turn: SPIN moves stage 0 to 1 and 1 to 2,
	 * and HOLD buttons keep dice during the second spin. Thirty frames after the last spin stops,
	 * the faces are scored, a banner scrolls the result across, and a turn that scores nothing
	 * costs a life.
	 */
	public int m_Game_Dice(){
		m_ResetDraw();
		if(f_GameStage==0){
			for(f_n=0;f_n<=f_Reels-1;++f_n){
				f_ReelHold[f_n]=0;
			}
		}
		for(f_r=0;f_r<=f_Reels-1;++f_r){
			float t_dx=f_cx-(f_Reels-1)*(f_cz/2.0f*(f_s+f_Gap))+f_r*((f_s+f_Gap)*f_cz);
			float t_dy=f_cy+1.5f*(f_s*f_cz)+2.0f;
			m_SetCol(180.0f,0.0f,0.0f,1.0f);
			f_c=0;
			// HOLD is live only in stage 1 with the dice still; held dice turn blue and free ones
			// pulse red.
			if(f_GameStage==1 && f_Moving==0){
				f_c=1;
			}
			if(f_c==1 && f_ReelHold[f_r]==1){
				m_SetCol(0.0f,80.0f,180.0f,1.0f);
			}
			if(f_GameStage==1 && f_ReelHold[f_r]==0 && f_Moving==0){
				m_SetCol(((bb_app.bb_app_Millisecs()+(f_r*160))/3)%(200)+50.0f,0.0f,0.0f,1.0f);
			}
			if(f_ReelHold[f_r]==1){
				f_c=0;
			}
			f_a=m_BButton(t_dx,t_dy,"HOLD",f_c,1.0f,1.0f);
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
			for(f_n=1;f_n<=6;++f_n){
				f_ReelCount[f_n]=0;
			}
			// Faces are symbols 1 to 6, as set up by m_LoadGame_Dice, so they index the counts
			// directly.
			f_ReelCount[f_a]=f_ReelCount[f_a]+1;
			f_ReelCount[f_b]=f_ReelCount[f_b]+1;
			f_ReelCount[f_c]=f_ReelCount[f_c]+1;
			f_ReelCount[f_d]=f_ReelCount[f_d]+1;
			f_ReelCount[f_e]=f_ReelCount[f_e]+1;
			// Each check only replaces a lower payout, so the best category wins whatever the
			// order; for faces 2,3,4,5,1 the unordered large run gives 25 and the ordered small
			// run 2-3-4-5 then raises it to 30.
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
			// These repeat the ordered runs read from right to left.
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
			f_scrollx=bb_.bb__jscrw+512.0f;
			f_Score+=f_WinAmount;
			// The turn also adds the face total, so faces 2,3,4,5,1 with a payout of 30 add 45.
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
			// Banner position: within 256 units either side of the centre f_v is 0, so the text
			// holds still at the centre for about 43 frames; outside that it moves at twice the
			// scroll speed and fades.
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
			f_t=(int)(bb_.bb__jscrw/2.0f+f_v*2);
			float t_ff=bb_math.bb_math_Abs(f_v)/256.0f;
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
			m_Text(f_t,bb_.bb__jscrh*0.3f,f_WinName,1.0f,0.8f);
			m_SetCol(0.0f,125.0f,255.0f,1.0f);
			m_Text(bb_.bb__jscrw-f_t,bb_.bb__jscrh*0.55f,String.valueOf(f_WinAmount),1.0f,0.8f);
			f_scrollx-=12.0f;
			if(f_scrollx<-512.0f){
				f_GameStage=4;
			}
		}
		if(f_GameStage==4){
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
		// The SPIN label shows spins left: 2 in stage 0, 1 in stage 1, 0 after.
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
			f_Delay=30;
			f_GameStage+=1;
		}
		return 0;
	}

	/**
	 * Test game: SPIN starts the reels, with no scoring or lives.
	 */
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

	/**
	 * Clears to blue, animates the reels, runs the routine for f_GameType on top, then draws the
	 * score and hearts.
	 */
	public int m_Game(){
		m_CLS2D(0.0f,0.0f,255.0f,1.0f);
		m_HandleReels();
		if(f_GameType==1){
			m_Game_JNKPlat();
		}else if(f_GameType==2){
			m_Game_Blockman();
		}else if(f_GameType==3){
			m_Game_SpaceLanes();
		}else if(f_GameType==4){
			m_Game_Puzzobomb();
		}else if(f_GameType==5){
			m_Game_Dice();
		}else{
			m_Game_Test();
		}
		// The shown score closes a sixth of the gap per frame and snaps when within 6: going from
		// 0 to 100 it shows 16, then 30, and so on.
		f_ShowScore-=(f_ShowScore-f_Score)/6;
		if(bb_math.bb_math_Abs(f_ShowScore-f_Score)<6){
			f_ShowScore=f_Score;
		}
		m_SetCol(100.0f,255.0f,100.0f,0.8f);
		m_SetSize(2.0f,-3717.0f);
		m_Text(f_gx,f_gy-f_gh/2.0f," "+m_rstr(f_ShowScore,8,"0"),1.0f,1.0f);
		m_ResetDraw();
		for(f_n=1;f_n<=f_Lives;++f_n){
			// Hearts are centred on f_gx, 32 units apart, so three lives sit at f_gx-32, f_gx and
			// f_gx+32.
			m_DrawImg(5,f_gx-((f_Lives+1)*16)+(f_n*32),f_gy+f_gh/2.0f-8.0f,0.0f);
		}
		return 0;
	}

	/**
	 * The panel slides 24 units per frame toward the centre or back off the top, and closing sets
	 * f_Paused to 0 once it passes -32. Resume is in the middle, quit on the left and music on the
	 * right; the keyboard moves f_PausedMenu between them and button 10 activates the highlighted
	 * one.
	 */
	public int m_PauseMenu(){
		m_ResetDraw();
		// Background darkness follows the panel: at the centre it is 0.5/0.8 = 0.625.
		float t_rf=bb_math.bb_math_Abs(f_PausedIn)/(bb_.bb__jscrh*0.8f);
		m_SetCol(0.0f,0.0f,0.0f,t_rf);
		m_Rect(0.0f,0.0f,bb_.bb__jscrw,bb_.bb__jscrh);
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
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,f_PausedIn-64,256.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-140.0f,f_PausedIn-52,280.0f,104.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,f_PausedIn+56,256.0f,8.0f);
		}
		if(f_Orientation==0){
			m_SetCol(255.0f,255.0f,10.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,f_PausedIn-92,192.0f,8.0f);
			m_SetCol(255.0f,150.0f,10.0f,0.7f);
			m_Rect(bb_.bb__jscrw/2.0f-128.0f,f_PausedIn-80,256.0f,160.0f);
			m_SetCol(10.0f,150.0f,255.0f,0.6f);
			m_Rect(bb_.bb__jscrw/2.0f-96.0f,f_PausedIn+84,192.0f,8.0f);
		}
		m_SetSize(2.0f,-3717.0f);
		m_SetCol(50.0f,50.0f,250.0f,1.0f);
		// Resume keeps f_Paused at 1 and reverses the slide, so play resumes once the panel has
		// left.
		if(m_Button(97,bb_.bb__jscrw/2.0f,f_PausedIn,3)!=0 && f_mdis==0){
			f_Paused=1;
			f_PausedMove=-1;
			f_mdis=1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		if(f_PausedMenu==0){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,bb_.bb__jscrw/2.0f,f_PausedIn,6.0f);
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
		// Quit sets f_EndofGame, which starts m_GameOver and then the return to the menu.
		if(m_Button(97,f_x,f_y,1)!=0 && f_mdis==0){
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
			m_DrawImg(97,f_x,f_y,6.0f);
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
		if(m_Button(97,f_x,f_y,f_s)!=0 && f_mdis==0){
			if(bb_.bb__HasMusic==1){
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
			m_DrawImg(97,f_x+20,f_y,f_Set[5]+7);
		}
		if(f_PausedMenu==1){
			m_SetSize(2.5f,-3717.0f);
			m_SetCol(255.0f,255.0f,100.0f,1.0f);
			m_DrawImg(97,f_x,f_y,6.0f);
			if(m_PlayKey(10)!=0){
				if(f_kdis==0){
					// Keyboard cycling uses the same range as the touch button: four settings with
					// music, two without.
					f_Set[5]=(f_Set[5]+1)%(bb_.bb__HasMusic==1 ? 4 : 2);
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
		// The back key closes the panel.
		if(m_PlayKey(99)!=0 && f_kdis==0){
			f_kdis=1;
			f_Paused=1;
			f_PausedMove=-1;
			m_PlaySFX(98,1.0f,0.5f,0.0f);
		}
		return 0;
	}

  /**
   * Runs after the game routine each play frame: it resets the menu slide for later, opens the
   * pause panel from the back key or the corner icon, and runs m_PauseMenu while paused.
   */
  public int m_InGame(){
    m_ResetDraw();
    f_MenuIn=-32;
    if( m_PlayKey( 99 )!=0  && f_Paused==0  && ( f_kdis==0 ) ){
      f_kdis=1;
      f_Paused=1;
      f_PausedMove=1;
      f_PausedMenu=0;
      m_PlaySFX( 98,1.00F,0.50F,0.00F );
    }
    if( m_Button( 97,16.00F,16.00F,0 )!=0  && ( f_mdis==0 )  && f_Paused==0 ){
      f_Paused=1;
      f_PausedMove=1;
      f_mdis=1;
      f_PausedMenu=0;
      m_PlaySFX( 98,1.00F,0.50F,0.00F );
    }
    if( f_Paused==1 ){
      m_PauseMenu();
    }
    return 0;
  }

  /**
   * Loads the strip into image slot 1; a different sound bank calls m_Reload, which restarts the
   * loader so steps 19 to 27 load the new bank, and play waits until loading ends.
   */
  public int m_LoadReels( String fn,int fSnd ){
    f_ReelImg=fn;
    m_LoadImg( 1,f_ReelImg,32,32,32,1 );
    if( f_ReelSFX!=fSnd ){
      f_ReelSFX=fSnd;
      m_Reload();
    }
    return 0;
  }

  /**
   * Builds all 16 reel strips from the same symbol counts: argument k gives the stops of symbol k,
   * stops left over are filled with symbol 1, and each strip is then shuffled separately. The
   * counts in the game setups add up to 100.
   */
  public int m_PutReels( int f1,int f2,int f3,int f4,int f5,int f6,int f7,int f8,int f9,int f10,int f11,int f12,int f13,int f14,int f15,int f16 ){
    f_ReelPerc[1]=f1;
    f_ReelPerc[2]=f2;
    f_ReelPerc[3]=f3;
    f_ReelPerc[4]=f4;
    f_ReelPerc[5]=f5;
    f_ReelPerc[6]=f6;
    f_ReelPerc[7]=f7;
    f_ReelPerc[8]=f8;
    f_ReelPerc[9]=f9;
    f_ReelPerc[10]=f10;
    f_ReelPerc[11]=f11;
    f_ReelPerc[12]=f12;
    f_ReelPerc[13]=f13;
    f_ReelPerc[14]=f14;
    f_ReelPerc[15]=f15;
    f_ReelPerc[16]=f16;

    // set up normal reels
    f_r=0;
    while( f_r<=15 ){
      // build up master reel
      f_n=0;
      // Clears the symbols and overlays of the whole strip.
      while( f_n<=499 ){
        f_Reel[ f_r*500+f_n ]=0;
        f_n+=1;
      }
      f_n=0;
      for( f_m=0;f_m<=16;f_m++ ){
        if( f_ReelPerc[f_m]>0 ){
          for( f_e=1;f_e<=f_ReelPerc[f_m];f_e++ ){
            f_Reel[ f_r*500+f_n*5 ]=f_m;
            f_n+=1;
          }
        }
      }
      if( f_n<99 ){
        for( f_e=f_n;f_e<=99;f_e++ ){
          f_Reel[ f_r*500+f_e*5 ]=1;
        }
      }

      // shuffle
      for( f_m=0;f_m<=99;f_m++ ){
        // Each stop swaps with one picked from 0 to 99, since Rnd2 below 99.9 truncates to at most
        // 99.
        f_e=(int)(bb_random.bb_random_Rnd2( 0.00F,99.90F ) );
        f_t=f_Reel[ f_r*500+f_m*5 ];
        f_Reel[ f_r*500+f_m*5 ]=f_Reel[ f_r*500+f_e*5 ];
        f_Reel[ f_r*500+f_e*5 ]=f_t;
      }

      f_r+=1;
    }
    return 0;
  }

  /**
   * Each setup below sets the foreground and background colours, reel count, strip image and sound
   * bank, symbol counts, starting lives and player state; m_LoadGame calls one per game type.
   */
  public int m_LoadGame_JNKPlat(){
    f_FG_R=180;
    f_FG_G=40;
    f_FG_B=0;
    f_BG_R=0;
    f_BG_G=0;
    f_BG_B=0;
    f_Gap=0;
    f_Reels=8;
    m_LoadReels( "Reel_Plat",1 );
    m_PutReels( 50,10,10,15,5,10,0,0,0,0,0,0,0,0,0,0 );
    f_px=-1.00F;
    f_pox=0.00F;
    f_pd=1.00F;
    f_panim=0;
    f_pshow=0;
    f_Lives=3;
    return 0;
  }

  public int m_LoadGame_Blockman(){
    f_FG_R=0;
    f_FG_G=80;
    f_FG_B=180;
    f_BG_R=0;
    f_BG_G=40;
    f_BG_B=80;
    f_Gap=0;
    f_Reels=6;
    m_LoadReels( "Reel_Blockman",2 );
    m_PutReels( 50,15,20,4,3,4,4,0,0,0,0,0,0,0,0,0 );
    f_Lives=3;
    f_px=-1.00F;
    f_pox=0.00F;
    f_GameStage=0;
    f_pd=1.00F;
    f_pshow=0;
    return 0;
  }

  public int m_LoadGame_SpaceLanes(){
    f_FG_R=0;
    f_FG_G=80;
    f_FG_B=0;
    f_BG_R=0;
    f_BG_G=0;
    f_BG_B=0;
    f_Gap=0;
    f_Reels=8;
    m_LoadReels( "Reel_UFO",1 );
    m_PutReels( 76,6,6,6,6,0,0,0,0,0,0,0,0,0,0,0 );
    f_Lives=3;
    f_GameStage=0;
    f_px=-1.00F;
    f_pox=0.00F;
    return 0;
  }

  public int m_LoadGame_Puzzobomb(){
    f_FG_R=0;
    f_FG_G=80;
    f_FG_B=0;
    f_BG_R=80;
    f_BG_G=40;
    f_BG_B=0;
    f_Gap=0;
    f_Reels=6;
    m_LoadReels( "Reel_Puzzobomb",1 );
    m_PutReels( 13,12,13,12,13,12,13,12,0,0,0,0,0,0,0,0 );
    f_Lives=3;
    f_Nudges=0;
    f_GameStage=0;
    return 0;
  }

  public int m_LoadGame_Dice(){
    f_FG_R=20;
    f_FG_G=120;
    f_FG_B=20;

    f_BG_R=0;
    f_BG_G=80;
    f_BG_B=0;
    f_Gap=0;
    f_Reels=5;
    m_LoadReels( "Reel_Dice",1 );
    m_PutReels( 17,16,17,16,17,17,0,0,0,0,0,0,0,0,0,0 );
    f_Lives=3;
    f_GameStage=0;
    return 0;
  }

  public int m_LoadGame_Test(){
    f_FG_R=180;
    f_FG_G=0;
    f_FG_B=0;
    f_BG_R=220;
    f_BG_G=220;
    f_BG_B=220;
    f_Gap=0;
    f_Reels=4;
    m_LoadReels( "Reel_Fruit",1 );
    m_PutReels( 50,25,15,10,0,0,0,0,0,0,0,0,0,0,0,0 );
    f_Lives=3;
    f_GameStage=0;
    return 0;
  }

  /**
   * Seeds the random generator from the clock, remembers the game type in f_Set[1] for the next
   * launch, switches to play mode and gives each reel a random start; a setup that changes the
   * sound bank restarts loading, and play waits for it.
   */
  public int m_LoadGame(){
    bb_random.bb_random_Seed=bb_app.bb_app_Millisecs();
    f_alt=0;
    f_Set[1]=f_GameType;
    f_Score=0;

    f_EndofGame=0;
    f_Ending=0;

    f_GameMode=10;

    // random start position for each reel
    f_n=0;
    // Seventeen slots, covering reels 0 to 16.
    while( f_n<=16 ){
      // The start stop is truncated to a whole index 0 to 99 in the 100-stop track.
      f_ReelAt [f_n]=(int)(bb_random.bb_random_Rnd2( 0.00F,100.00F ) );
      f_ReelOY[f_n]=0.00F;
      f_ReelGo [f_n]=0.00F;
      f_n+=1;
    }

    switch( f_GameType ){
      case 1:
        m_LoadGame_JNKPlat();
        break;
      case 2:
        m_LoadGame_Blockman();
        break;
      case 3:
        m_LoadGame_SpaceLanes();
        break;
      case 4:
        m_LoadGame_Puzzobomb();
        break;
      case 5:
        m_LoadGame_Dice();
        break;
      default:
        f_Reels=4;
        m_LoadGame_Test();
    }
    // The stage is forced to 0 after the setup.
    f_GameStage=0;

    return 0;
  }

  /**
   * This leaves the 1-based rank in f_n, which m_GameOver reads. The rank is the first of the game
   * type's ten high-score slots, starting at (f_GameType-1)*10, that the score beats, the slot
   * where m_LoadMenu inserts it, so the table is read as highest first. If the score beats no
   * slot, f_n is 0 and the result is an empty string.
   */
  public String m_MyNth(){
    String out="";
    f_n=0;
    for( f_m=0;f_m<=9;f_m++ ){
      if( ( f_Score>f_High[ (f_GameType-1 )*10+f_m ] ) && ( f_n==0 ) ){
        f_n=f_m+1;
      }
    }
    switch( f_n ){
      case 1:
        out="1st!";
        break;
      case 2:
        out="2nd";
        break;
      case 3:
        out="3rd";
        break;
      case 4:
        out="4th";
        break;
      case 5:
        out="5th";
        break;
      case 6:
        out="6th";
        break;
      case 7:
        out="7th";
        break;
      case 8:
        out="8th";
        break;
      case 9:
        out="9th";
        break;
      case 10:
        out="10th";
        break;
    }
    return out;
  }

  /**
   * While playing with f_EndofGame set, f_Ending climbs one per frame: the screen darkens to 0.7
   * by 28, bars and the GAME and OVER text slide in, and at 90 the mode becomes 2 so the score is
   * filed. In the menu the counter starts at 75 and falls 2 per frame, fading the overlay out over
   * 38 frames.
   */
  public int m_GameOver(){
    float dim=0.00F;
    if( f_Ending>0 ){
      dim=f_Ending/40.00F;
      if( dim>0.70F ) dim=0.70F;
      m_SetCol( 0.00F,0.00F,0.00F,dim );
      m_Rect( -1.00F,-1.00F,bb_.bb__jscrw+2.00F,bb_.bb__jscrh+2.00F );
      f_y=f_Ending*12;
      // Slides stop at 0.45 of the screen height.
      if( f_y>bb_.bb__jscrh*0.45F ) f_y=(int)(bb_.bb__jscrh*0.45F );
      m_ResetDraw();
      m_SetCol( 255.00F,255.00F,0.00F,0.50F );
      m_Rect( -1.00F,bb_.bb__jscrh*0.45F-8.00F,f_y*2,16.00F );
      m_SetCol( 255.00F,128.00F,0.00F,0.50F );
      m_Rect( bb_.bb__jscrw-f_y*2,bb_.bb__jscrh*0.55F-8.00F,f_y*2+1,16.00F );
      // GAME OVER!
      m_ResetDraw();
      m_SetSize( 4.00F,-3717.00F );
      m_SetCol( 255.00F,180.00F,180.00F,1.00F );
      m_Text( 0.35F*bb_.bb__jscrw,f_y,"GAME",1.00F,1.00F );
      m_Text( 0.65F*bb_.bb__jscrw,bb_.bb__jscrh-f_y,"OVER",1.00F,1.00F );
      m_MyNth();
      // The rank label appears when m_MyNth finds a rank.
      if( f_n>0 ){
        m_SetSize( 1.00F,-3717.00F );
        m_SetCol( 0.00F,125.00F,255.00F,0.50F );
        m_Rect( bb_.bb__jscrw*0.35F,bb_.bb__jscrh-f_y/1.50F-16.00F,bb_.bb__jscrw*0.30F,32.00F );
        m_SetSize( 2.00F,-3717.00F );
        m_SetCol( 100.00F,255.00F,100.00F,1.00F );
        m_Text( bb_.bb__jscrw*0.50F,bb_.bb__jscrh-f_y/1.50F,"New Highscore\\n           "+m_MyNth(),0.50F,2.00F );
      }

    }
    if( f_GameMode==10 ){
      f_Ending+=1;
      if( f_Ending==90 ){
        f_GameMode=2;
        f_Ending=75;
      }
    }
    if( f_GameMode<10 ){
      f_Ending-=2;
      if( f_Ending<0 ) f_Ending=0;
    }
    return 0;
  }

  /**
   * Draws the credits panel; a new press closes it, since the press that opened it leaves f_mdis
   * set until release.
   */
  public int m_CreditBox(){
    m_ResetDraw();
    m_SetCol( 255.00F,125.00F,0.00F,0.80F );
    m_Rect( bb_.bb__jscrw*0.10F,bb_.bb__jscrh*0.20F,bb_.bb__jscrw*0.80F,bb_.bb__jscrh*0.60F );
    // red
    m_SetCol( 100.00F,0.00F,0.00F,0.80F );
    m_Rect( bb_.bb__jscrw*0.12F,bb_.bb__jscrh*0.22F,bb_.bb__jscrw*0.76F,bb_.bb__jscrh*0.56F );
    m_SetCol( 255.00F,255.00F,255.00F,1.00F );
    f_y=0;
    m_SetSize( 1.50F,-3717.00F );
    if( f_Orientation==0 ){
      m_SetSize( 1.50F,-3717.00F );
    }
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"A Game By",1.00F,0.00F );
    f_y+=20;
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"Sam Porter",1.00F,0.00F );
    f_y+=20;
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"slotstudio.example",1.00F,0.00F );
    f_y+=40;
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"Created using",1.00F,0.00F );
    f_y+=20;
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"Monkey",1.00F,0.00F );
    f_y+=20;
    m_Text( bb_.bb__jscrw*0.50F,f_y+(bb_.bb__jscrh*0.24F),"MonkeyCoder.co.nz",1.00F,0.00F );
    f_y+=40;
    if( f_mdAll>0  && ( f_mdis==0 ) ){
      f_mdis=1;
      f_CreditsOn=0;
      m_PlaySFX( 99,1.00F,1.00F,0.00F );
    }
    return 0;
  }

  /**
   * Each entry is "name|detail", split by m_BadgeName and m_BadgeDetail; id 0 is the only one
   * defined.
   */
  public String m_BadgeID( int fb ){
    String out="";
    switch( fb ){
      case 0:
        out="Test Badge|This is a Test Badge which has no purpose.";
        break;
    }
    return out;
  }

  public String m_BadgeName( int fb ){
    return bb_std_lang.split( m_BadgeID( fb ),"|" )[0];
  }

  public String m_BadgeDetail( int fb ){
    return bb_std_lang.split( m_BadgeID( fb ),"|" )[1];
  }

  /**
   * Draws the badges panel and scrolls it: up and down keys move the target 16 units per frame, a
   * drag right of the left margin moves it 1.5 units per unit, the target is clamped at 0 from
   * above, and the view eases a sixth of the way each frame.
   */
  public int m_BadgesBox(){
    m_ResetDraw();
    m_SetCol( 255.00F,125.00F,0.00F,0.80F );
    m_Rect( bb_.bb__jscrw*0.10F,-1.00F,bb_.bb__jscrw*0.80F,bb_.bb__jscrh+2.00F );
    m_SetCol( 100.00F,0.00F,0.00F,0.80F );
    m_Rect( bb_.bb__jscrw*0.12F,-1.00F,bb_.bb__jscrw*0.76F,bb_.bb__jscrh+2.00F );
    m_SetCol( 255.00F,255.00F,255.00F,1.00F );
    f_y=(int)(f_BadgesScr );
    f_q=-1;
    if( m_PlayKey( 0 )!=0  ){
      f_BadgesAimScr-=16.00F;
    }
    if( m_PlayKey( 8 )!=0  ){
      f_BadgesAimScr+=16.00F;
    }
    if( f_BadgesAimScr>0.00F ) f_BadgesAimScr=0.00F;

    // handle scroll
    if( f_md>0  && ( f_mx>bb_.bb__jscrw*0.12F ) ){
      f_d=f_mwy-f_my;
      f_BadgesAimScr-=f_d*1.50F;
    }
    f_BadgesScr-=( f_BadgesScr-f_BadgesAimScr )/6.00F;
    if( bb_math.bb_math_Abs2( f_BadgesScr-f_BadgesAimScr )<6.00F ) f_BadgesScr=f_BadgesAimScr;
    for( f_b=0;f_b<=-1;f_b++ ){
      // Text
      if( f_y>-72  && ( f_y<bb_.bb__jscrh+72.00F ) ){
        m_SetSize( 2.00F,-3717.00F );
        // unachieved
        m_Alpha( 0.50F );
        // achieved
        if( f_Badge[ f_b ] ) m_Alpha( 1.00F );
        m_Text( 0.18F*bb_.bb__jscrw,f_y+16,m_BadgeName( f_b ),0.00F,0.00F );
        if( f_Badge[ f_b ] ){
          m_SetSize( 1.00F,-3717.00F );
          if( m_Button( 80,bb_.bb__jscrw*0.80F,f_y+32,f_b )!=0  ){
            f_q=f_b;
          }
        }
      }
      f_y+=72;
    }
    if( f_q>-1 ){
      m_SetCol( 0.00F,40.00F,80.00F,0.70F );
      m_Rect( -1.00F,bb_.bb__jscrh*0.50F-120.00F,bb_.bb__jscrw+2.00F,320.00F );
      m_SetCol( 255.00F,255.00F,255.00F,1.00F );
      m_SetSize( 3.00F,-3717.00F );
      m_DrawImg( 80,bb_.bb__jscrw*0.50F,bb_.bb__jscrh*0.50F,f_q );
      m_SetSize( 1.50F,-3717.00F );
      m_Text( 0.15F*bb_.bb__jscrw,120.00F+(bb_.bb__jscrh*0.50F),m_BadgeDetail( f_q ),0.00F,0.00F );
    }
    return 0;
  }

  /**
   * Loads 128 glyph frames of 16 design units but records the advance and line height passed in,
   * without the retina factor, so m_Text spaces the 7×10 font by those numbers; it also makes this
   * slot the current font.
   */
  public int m_LoadFont( int fi,String fn,int fw,int fh ){
    if( f_J_Retina==2 ){
      fn=fn+"-hd";
    }
    if( f_J_Retina==4 ){
      fn=fn+"-hd2";
    }
    fn=fn+".png";
    f_img[fi]=bb_graphics.bb_graphics_LoadImage2( fn,f_J_Retina*16,f_J_Retina*16,128,1 );
    f_imgd[fi*3]=fw;
    f_imgd[fi*3+1]=fh;
    f_imgd[fi*3+2]=128;
    f_J_Font=fi;
    return 0;
  }

  // three digits!
  public int m_LoadSFX( int fs ){
    // Pads to three digits: 7 loads sfx/007.wav and 98 loads sfx/098.wav.
    if( fs<10 ){
      f_sfx[fs]=bb_audio.bb_audio_LoadSound( "sfx/00"+String.valueOf(fs)+".wav" );
    }
    if( fs>9  && fs<100 ){
      f_sfx[fs]=bb_audio.bb_audio_LoadSound( "sfx/0"+String.valueOf(fs)+".wav" );
    }
    if( fs>99 ){
      f_sfx[fs]=bb_audio.bb_audio_LoadSound( "sfx/"+String.valueOf(fs)+".wav" );
    }
    return 0;
  }

  // loads the reel set's own sound into the given slot
  public int m_LoadSFX2( int fs ){
    // Bank n reads file number slot+(n-1)*10 but stores it in the slot, so slot 11 in bank 2 loads
    // sfx/021.wav, and games can play 11 to 19 whatever the bank.
    int slot=fs;
    fs+=(f_ReelSFX-1)*10;
    if( fs<10 ){
      f_sfx[slot]=bb_audio.bb_audio_LoadSound( "sfx/00"+String.valueOf(fs)+".wav" );
    }
    if( fs>9  && fs<100 ){
      f_sfx[slot]=bb_audio.bb_audio_LoadSound( "sfx/0"+String.valueOf(fs)+".wav" );
    }
    if( fs>99 ){
      f_sfx[slot]=bb_audio.bb_audio_LoadSound( "sfx/"+String.valueOf(fs)+".wav" );
    }
    return 0;
  }

	/**
	 * Loads one asset per call so the spinner drawn by m_WaitStart(1) keeps moving; the step
	 * counter moves on after each case, and the first number with no case sets it to 0, ending
	 * loading. The retina tier is recomputed at each step.
	 */
	public int m_Loader() {
		// Retina Stuff
		f_J_Retina=1;f_J_RetinaD=1.0f;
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
		if(f_J_Loader>0) f_J_Loader++;
		
		m_WaitStart(1);
		
		return 0;
	}

	/**
	 * Same hit test as m_Button, but against touch point 0 alone; the pad editor uses it with
	 * touch 0 as the drag point.
	 */
	public int m_Button0(int img,float x,float y,int frame) {
		
		m_DrawImg(img,x,y,frame);
		
		// Checks the first touch point against the image bounds
		boolean clicked=false;
			f_n=0;
			if(f_tx[f_n]>(x-(f_imgd[img*3]*f_J_RetinaD*f_J_Scale_X)*0.5f)) if(f_tx[f_n]<(x+f_imgd[img*3]*f_J_RetinaD*0.5f*f_J_Scale_X)) {
			if(f_ty[f_n]>(y-f_imgd[img*3+1]*f_J_RetinaD*0.5f*f_J_Scale_Y)) if(f_ty[f_n]<(y+f_imgd[img*3+1]*f_J_RetinaD*0.5f*f_J_Scale_Y)) {
				if(f_mdAll>0) {
					clicked=true;
				}
			}
		}
			
		return clicked?1:0;
	
	}

	/**
	 * Slides each active popup in from the left at 16 units per frame, fully in after 10 frames,
	 * holds it, slides it out after tick 230 and frees the row past 240; row i sits 34(i+1) units
	 * above the bottom. Rows 0 to 12 are shown, and a badge image is drawn for ids below 64.
	 */
	public int m_ShowBadges() {
		m_ResetDraw();
		f_w=160;
		for(f_b=0;f_b<=12;f_b++){
			if(f_BadgeTick[f_b]>0) {
				f_BadgeTick[f_b]=f_BadgeTick[f_b]+1;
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

	/**
	 * Reads input, clears press latches, then runs either this frame's mode or the loader, and
	 * afterwards processes controller characters, the on-screen pad and tilt, so what those set is
	 * read in the next frame. Badge popups are queued last so they draw on top.
	 */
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
		// On the first frame of a press the previous point equals the current one, so a drag
		// starts from zero instead of jumping from where the pointer last was.
		if(f_md==0) if(bb_input.bb_input_MouseDown(0)!=0) {f_mwx=f_mx;f_mwy=f_my;}
		f_mdAll=bb_input.bb_input_MouseDown(0);f_mdAll2=bb_input.bb_input_MouseHit(0);
		
	
		// Touch Functions, for custom controls mostly //////////////
		for(f_n=0;f_n<=9;f_n++){
			// Touch slots are rebuilt each update, and any touch also counts as the mouse being
			// down.
			f_td[f_n]=0;f_tx[f_n]=-3717;f_ty[f_n]=-3717;
			if(bb_input.bb_input_TouchDown(f_n)!=0) {f_td[f_n]=1;f_tx[f_n]=(int) (bb_input.bb_input_TouchX(f_n)/f_scaleX);f_ty[f_n]=(int) (bb_input.bb_input_TouchY(f_n)/f_scaleY);f_mdAll=1;}
		}
		f_md=bb_input.bb_input_MouseDown(0);
		// Releasing everything re-arms pointer actions.
		if(f_mdAll==0) f_mdis=0;
		////////////////////////////////////////////////////////////
		
		// Small function to debounce pause key
		if(f_mdel>0) f_mdel--;
		// Key actions re-arm only once no button is held.
		if(m_PlayKey(0)==0 && m_PlayKey(3)==0 && m_PlayKey(5)==0 && m_PlayKey(8)==0 && m_PlayKey(10)==0 && m_PlayKey(11)==0 && m_PlayKey(12)==0 && m_PlayKey(13)==0 && m_PlayKey(14)==0 && m_PlayKey(15)==0 && m_PlayKey(16)==0 && m_PlayKey(17)==0 && m_PlayKey(99)==0) f_kdis=0;
		// In the menu, the back key closes the credits or badges box.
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
					// Mode 2 lasts one frame: the score is filed and saved, then the menu takes
					// over.
					m_LoadMenu();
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
			
			// The game-over overlay runs during play once the end flag is set, and in the menu to
			// fade out.
			if(f_GameMode==10 && f_EndofGame>0) m_GameOver();
			if(f_GameMode==1 || f_GameMode==2) m_GameOver();
			if(f_GameMode==1 && f_CreditsOn==1) m_CreditBox();
			if(f_GameMode==1 && f_BadgesOn==1) m_BadgesBox();
		}
		
		if(f_J_Loader>0) m_Loader();
		
		// Basic iCade Keyboard controls
		if(bb_.bb__iCadeControls==1) {
		do {
			f_a=bb_input.bb_input_GetChar();
			
			// Each button has a press letter that latches its f_but entry to 2 and a release
			// letter that clears it; the clean-up below clears only 1s, so latched buttons stay
			// held.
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
				// Keeps the pad 32 units inside the screen and its size between 0.8 and 2.5.
				if(f_Set[10]<32) f_Set[10]=32;
				if(f_Set[10]>bb_.bb__jscrw-32f) f_Set[10]=(int) (bb_.bb__jscrw-32f);
				if(f_Set[11]<32) f_Set[11]=32;
				if(f_Set[11]>bb_.bb__jscrh-32f) f_Set[11]=(int) (bb_.bb__jscrh-32f);
				if(f_Set[12]<8) f_Set[12]=8;
				if(f_Set[12]>25) f_Set[12]=25;
				
				f_DPadX=f_Set[10];
				// f_Set[11] counts from the bottom edge, so the pad keeps its place when the
				// height changes.
				f_DPadY=(int) (bb_.bb__jscrh-f_Set[11]);
				f_DPadZ=f_Set[12]/10f;
				m_ResetDraw();
				m_SetCol(255,255,255,0.6f);
				
				m_SetSize(f_DPadZ,-3717);
				
				// Pad presses set f_but to 1 after the clean-up, so they count during the next
				// frame's modes and are then cleared unless still pressed.
				if(m_Button(94,f_DPadX-(32f*f_DPadZ),f_DPadY,4)!=0) if(f_Paused==0) f_but[3]=1;
				if(m_Button(94,f_DPadX,f_DPadY-(32f*f_DPadZ),1)!=0) if(f_Paused==0) f_but[0]=1;
				if(m_Button(94,f_DPadX,f_DPadY+(32f*f_DPadZ),9)!=0) if(f_Paused==0) f_but[8]=1;
				if(m_Button(94,f_DPadX+(32f*f_DPadZ),f_DPadY,6)!=0) if(f_Paused==0) f_but[5]=1;
				
				m_DrawImg(94,f_DPadX,f_DPadY,5);
				
				if(f_Paused>0){// If it IS paused, give editing ability!
					m_SetSize(3,-3717);
					// Drag the D-pad to move it
					if(m_Button0(94,f_DPadX,f_DPadY,0)!=0) if(f_td[1]==0) {
						// While paused, a one-finger drag on the pad moves it, storing y from the
						// bottom.
						f_Set[10]=f_tx[0];f_Set[11]=(int) (bb_.bb__jscrh-f_ty[0]);
					}
					// Two-finger pinch resizes the D-pad
					if(f_td[1]==0) {f_e=0;f_f=0;}
					if(f_td[0]!=0 && f_td[1]!=0) {
						// f_d is minus the finger spread in steps of 16, and the size changes by
						// its change: spreading from 160 to 192 units takes f_d from -10 to -12
						// and raises f_Set[12] by 2, while f_e skips the first frame of a pinch so
						// the size does not jump.
						f_d=(f_tx[0]-f_tx[1]);
						if(f_tx[1]<f_tx[0]) f_d=(f_tx[1]-f_tx[0]);
						f_d=f_d/16;
						if(f_e==1) f_Set[12]=f_Set[12]-(f_d-f_f);
						f_f=f_d;f_e=1;
					}
				}
				
				m_SetSize(1.5f*f_DPadZ,-3717);
				// Two action buttons mirror the pad on the right side.
				if(m_Button(94,bb_.bb__jscrw-(f_DPadX-(24f*f_DPadZ)),f_DPadY-(24f*f_DPadZ),0)!=0) f_but[10]=1;
				if(m_Button(94,bb_.bb__jscrw-(f_DPadX+(24f*f_DPadZ)),f_DPadY+(24f*f_DPadZ),0)!=0) f_but[11]=1;
	}
				
		// Accelerometer controls
		if(bb_.bb__AccelerometerControls==1) if(bb_.bb__iCadeControls==0) {
		m_ResetDraw();
		m_SetSize(1.5f,-3717);
		m_SetCol(255,255,255,0.8f);
		
		// Tilt is measured from the level point and smoothed by a quarter of the gap per frame,
		// snapping within 0.005.
		f_J_AX=-(f_J_AX_Level-(bb_input.bb_input_AccelX()));f_J_AY=-(f_J_AY_Level-(bb_input.bb_input_AccelY()));
		f_J_AXU=f_J_AXU-((f_J_AXU-f_J_AX)/4);f_J_AYU=f_J_AYU-((f_J_AYU-f_J_AY)/4);

		if(bb_math.bb_math_Abs2(f_J_AXU-f_J_AX)<0.005f) f_J_AXU=f_J_AX;
		if(bb_math.bb_math_Abs2(f_J_AYU-f_J_AY)<0.005f) f_J_AYU=f_J_AY;
		
		// The level button stores the current tilt as the new zero.
		if(m_Button(97,24,bb_.bb__jscrh-24,7)!=0) {
			// Set Level ///////////////////////////////
			f_J_AX_Level=bb_input.bb_input_AccelX();f_J_AY_Level=bb_input.bb_input_AccelY();
		}
		m_SetCol(100,255,100,0.6f);
		m_SetSize(1,-3717);
		// The dot moves 20 units per unit of tilt.
		m_Oval(24+(f_J_AXU*20),bb_.bb__jscrh-24+(f_J_AYU*20),4,4);
		
		}
		if(bb_.bb__iCadeControls==1){
			// Controller mode zeroes the tilt values.
			f_J_AX=0;f_J_AXU=0;f_J_AY=0;f_J_AYU=0;
		}			
		
		

		if(bb_.bb__DebugMode==1)if(f_GameMode!=5) {
			m_ResetDraw();
			// The debug rate is shown mid-left while the tilt widget occupies the bottom-left
			// corner, and at the bottom otherwise.
			if(bb_.bb__AccelerometerControls==1) if(bb_.bb__iCadeControls==0) m_Text(16,0.5f*bb_.bb__jscrh,String.valueOf(f_fpsra),0,0);
			if(bb_.bb__AccelerometerControls==0 || bb_.bb__iCadeControls==1) m_Text(16,bb_.bb__jscrh-16,String.valueOf(f_fpsra),0,0);
		}		
		m_ShowBadges();
		return 0;
	}
}
