package com.renverex.ArcadeSlots;

class bb__MyApp extends bb_app_App {

  int f_GameMode=0;
  int f_J_Retina=0;

  int[] f_imgd=new int[300];
  int f_GameType=0;
  int f_MenuIn=0;
  int f_Paused=0;
  int f_PausedMove=0;
  int f_n=0;
  boolean[] f_Badge = new boolean[256];
  int[] f_Set=new int[25];

  int[] f_High=new int[250];
  int f_b=0;
  int f_r=0;
  int f_Orientation=0;
  int f_mx=0;
  int f_my=0;
  int f_mwy=0;
  int f_md=0;
  int f_mdAll=0;
  int f_mdis=0;
  int f_kdis=0;
  int f_CreditsOn=0;
  int f_y=0;
  float f_BadgesScr=0.0f;
  float f_BadgesAimScr=0.0f;
  int f_J_Font=0;
  int f_t=0;
  int f_m=0;
  int f_d=0;
  int f_Score=0;

  bb_graphics_Image[] f_img=new bb_graphics_Image[100];

  bb_audio_Sound[] f_sfx=new bb_audio_Sound[100];

  int f_Reels=0;
  int f_BG_R=0;
  int f_BG_G=0;
  int f_BG_B=0;

  int f_Gap=0;

  // game
  int f_GameStage=0;

  float[] f_ReelGo=new float[18];

  float[] f_ReelOY=new float[18];
  int[] f_ReelAt=new int[18];
  int[] f_Reel=new int[8200];

  // game core
  int f_alt=0;
  int f_FG_R=0;
  int f_FG_G=0;
  int f_FG_B=0;
  float f_pd=0.0f;
  float f_px=0.0f;
  float f_pox=0.0f;
  int f_pshow=0;
  int f_panim=0;
  int f_Lives=0;

  int f_EndofGame=0;
  int f_q=0;

  int f_Nudges=0;
  int f_e=0;
  int f_PausedMenu=0;
  int f_Ending=0;
  String f_ReelImg="Reel_Fruit";
  int f_ReelSFX=0;
  int[] f_ReelPerc=new int[18];
  public int m_InGame(){
    m_ResetDraw();
    f_MenuIn=-32;
    // f_kdis and f_mdis latch the key and the press, so holding either one can't re-open pause on
    // later frames.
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
   * Changing the image always reloads reel set 1, but m_Reload runs only when the sound set
   * differs, so switching between reel sets that share a sound set doesn't reload the sounds.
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
      f_n=0;
      while( f_n<=499 ){
        // Each track owns 500 ints starting at f_r*500, and stops sit on every fifth slot (f_n*5),
        // giving 100 stops per track. 16 tracks use 8000 of the 8200 entries.
        f_Reel[ f_r*500+f_n ]=0;
        f_n+=1;
      }
      f_n=0;
      // f_ReelPerc[m] is how many of the 100 stops show symbol m. Index 0 is never set here, so
      // symbol 0 only comes from the clear above. Every loader's counts add up to exactly 100,
      // e.g. 50+25+15+10 for the test set.
      for( f_m=0;f_m<=16;f_m++ ){
        if( f_ReelPerc[f_m]>0 ){
          for( f_e=1;f_e<=f_ReelPerc[f_m];f_e++ ){
            f_Reel[ f_r*500+f_n*5 ]=f_m;
            f_n+=1;
          }
        }
      }
      // A set totalling fewer stops is padded with symbol 1.
      if( f_n<99 ){
        for( f_e=f_n;f_e<=99;f_e++ ){
          f_Reel[ f_r*500+f_e*5 ]=1;
        }
      }

      // shuffle
      for( f_m=0;f_m<=99;f_m++ ){
        // The range 0 to 99.9 truncates to a stop index from 0 to 99. Each stop is swapped with a
        // random one.
        f_e=(int)(bb_random.bb_random_Rnd2( 0.00F,99.90F ) );
        f_t=f_Reel[ f_r*500+f_m*5 ];
        f_Reel[ f_r*500+f_m*5 ]=f_Reel[ f_r*500+f_e*5 ];
        f_Reel[ f_r*500+f_e*5 ]=f_t;
      }

      f_r+=1;
    }
    return 0;
  }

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

  public int m_LoadGame(){
    // Seeding from the clock gives each game different reel orders and start positions.
    bb_random.bb_random_Seed=bb_app.bb_app_Millisecs();
    f_alt=0;
    f_Set[1]=f_GameType;
    f_Score=0;

    f_EndofGame=0;
    f_Ending=0;

    f_GameMode=10;

    // random start position for each reel
    f_n=0;
    while( f_n<=16 ){
      // The start stop is truncated to a whole index in the 100-stop track.
      f_ReelAt [f_n]=(int)(bb_random.bb_random_Rnd2( 0.00F,99.00F ) );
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
    // This is reset after the switch because the platform loader doesn't set it.
    f_GameStage=0;

    return 0;
  }

  /**
   * This leaves the 1-based rank in f_n, which m_GameOver reads. The rank is the first of the game
   * type's ten high-score slots, starting at (f_GameType-1)*10, that the score meets or beats, so
   * the table is read as highest first. If the score beats no slot, f_n is 0 and the result is an
   * empty string.
   */
  public String m_MyNth(){
    String out="";
    f_n=0;
    for( f_m=0;f_m<=9;f_m++ ){
      if( ( f_Score>=f_High[ (f_GameType-1 )*10+f_m ] ) && ( f_n==0 ) ){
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

  public int m_GameOver(){
    float floaty=0.00F;
    if( f_Ending>0 ){
      // The dimming reaches its 0.7 cap once f_Ending is 28, since 28/40 = 0.7.
      floaty=f_Ending/40.00F;
      if( floaty>0.70F ) floaty=0.70F;
      m_SetCol( 0.00F,0.00F,0.00F,floaty );
      m_Rect( -1.00F,-1.00F,bb_.bb__jscrw+2.00F,bb_.bb__jscrh+2.00F );
      // The text slides 12 px per frame and stops at 45% of the screen height. The stripes grow to
      // twice that width.
      f_y=f_Ending*12;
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
      if( f_n>0 ){
        m_SetSize( 1.00F,-3717.00F );
        m_SetCol( 0.00F,125.00F,255.00F,0.50F );
        m_Rect( bb_.bb__jscrw*0.35F,bb_.bb__jscrh-f_y/1.50F-16.00F,bb_.bb__jscrw*0.30F,32.00F );
        m_SetSize( 2.00F,-3717.00F );
        m_SetCol( 100.00F,255.00F,100.00F,1.00F );
        m_Text( bb_.bb__jscrw*0.50F,bb_.bb__jscrh-f_y/1.50F,"New Highscore\\n           "+m_MyNth(),0.50F,2.00F );
      }

    }
    // While the game is ending, the counter climbs to 90, then the mode becomes 2. The counter
    // drops to 75 and then fades out by 2 per frame, down to 0.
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
    // Any press closes the box. f_mdis marks that press as used, so the screen underneath doesn't
    // also act on it.
    if( f_mdAll>0  && ( f_mdis==0 ) ){
      f_mdis=1;
      f_CreditsOn=0;
      m_PlaySFX( 99,1.00F,1.00F,0.00F );
    }
    return 0;
  }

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
    // A badge entry holds the name before "|" and the detail after it. Only ids that have a case
    // in m_BadgeID return text.
    return bb_std_lang.split( m_BadgeID( fb ),"|" )[0];
  }

  public String m_BadgeDetail( int fb ){
    return bb_std_lang.split( m_BadgeID( fb ),"|" )[1];
  }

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
    // The aim is capped at 0 so the list can't scroll past its top.
    if( f_BadgesAimScr>0.00F ) f_BadgesAimScr=0.00F;

    // handle scroll
    if( f_md>0  && ( f_mx>bb_.bb__jscrw*0.12F ) ){
      f_d=f_mwy-f_my;
      // A drag moves the list by 1.5 times the finger's movement.
      f_BadgesAimScr-=f_d*1.50F;
    }
    // The scroll closes a sixth of the gap each frame. For example, going from 0 towards -60, the
    // first step lands at -10. It snaps to the aim once the gap is under 6 px.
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

  public int m_LoadFont( int fi,String fn,int fw,int fh ){
    if( f_J_Retina==2 ){
      fn=fn+"-hd";
    }
    if( f_J_Retina==4 ){
      fn=fn+"-hd2";
    }
    fn=fn+".png";
    // Frames are f_J_Retina*16 px square, with 128 per strip. f_imgd keeps three ints per image
    // slot: width, height and frame count.
    f_img[fi]=bb_graphics.bb_graphics_LoadImage2( fn,f_J_Retina*16,f_J_Retina*16,128,1 );
    f_imgd[fi*3]=fw;
    f_imgd[fi*3+1]=fh;
    f_imgd[fi*3+2]=128;
    f_J_Font=fi;
    return 0;
  }

  // three digits!
  public int m_LoadSFX( int fs ){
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
    int slot=fs;
    // The file number is shifted by ten per reel sound set, but the sound stays in the requested
    // slot. For example, slot 3 with sound set 2 loads sfx/013.wav into f_sfx[3].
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
}
