package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds every font, texture and sound the game uses as public fields. All of them are null until
 * loadAssets runs.
 */
public class GameAssets {

	/**
	 * This is the only way to get an instance, since the constructor is private. It loads nothing;
	 * loadAssets must be called separately.
	 */
	static GameAssets create(){
		return new GameAssets();
	}
	
	private GameAssets(){
		
	}
	
	/**
	 * Each font pairs a .fnt descriptor with its page image under font/.
	 */
	public BitmapFont white_font;
	public BitmapFont black_font;
	public BitmapFont blue_font;

	public Texture bg_menu;
	public Texture bg_menu_title;
	public Texture bg_popstar;
	public Texture bg_menu_new;
	
	public Texture star_blue;
	public Texture star_green;
	public Texture star_purple;
	public Texture star_red;
	public Texture star_yellow;
	public Texture star_blue_heart;
	public Texture star_green_heart;
	public Texture star_purple_heart;
	public Texture star_red_heart;
	public Texture star_yellow_heart;
	
	public Texture bencimianfei;
	
	public Texture prompt_zhan;
	public Texture prompt_niub;
	public Texture prompt_diaozhatian;
	public Texture prompt_level_clear;
	
	
	public Texture button_start;
	public Texture button_zhizun;
	public Texture button_ctnu;
	public Texture button_shop;
	public Texture button_sound_on;
	public Texture button_sound_off;
	public Texture button_help;
	public Texture button_cdkey;
	public Texture button_present;
	public Texture button_choujiang;
	public Texture choujiang_xiangzi;
	public Texture defen;
	

	
	public Texture prop_diamond;
	public Texture prop_diamond_bg;
	public Texture prop_add;
    public Texture prop_pause;
    public Texture prop_red_packet;
	public Texture prop_bomb;
	public Texture prop_paint;
	public Texture prop_rainbow;
	public Texture prop_paint_bg;
	public Texture prop_paint_arrow;
	public Texture prop_paint_back;
	

	public Texture about_egame;
	public Texture more_egame;
	public Texture egame_introduce;
	
	
	public Texture dialog_bg;
	public Texture dialog_bg2;
	public Texture dialog_close;
	public Texture dialog_shadow;
	public Texture dialog_lingqu;
	public Texture dialog_lingqu_dark;
	public Texture dialog_zengsong;
	public Texture dialog_text_bg;
	public Texture dialog_title_bg;
	public Texture dialog_title_cdkey;
	public Texture dialog_title_help;
	public Texture dialog_title_lottery;
	public Texture dialog_title_choujiang;
	public Texture dialog_buttton_choujiang;
	public Texture dialog_title_pause;
	public Texture dialog_title_present;
	public Texture dialog_title_privilege;
	public Texture dialog_title_shop;
	public Texture dialog_goumai;
	public Texture dialog_title_huode;
	public Texture dialog_queding;
	public Texture dialog_title_duihuanma;
	public Texture dialog_title_dengguli;
	public Texture dialog_title_zhizunlibao;
	public Texture dialog_title_denglulibao;
	
	public Texture dialog_redpacket_bg;
	public Texture dialog_redpacket_previlege_title;
	
	public Texture dialog_pause_back;
	public Texture dialog_pause_keep;
	public Texture dialog_pause_keep_circle;
	
	public Texture dialog_over_title;
	public Texture dialog_over_keep;
	
	public Texture dialog_help_1;
	public Texture dialog_help_2;
	
	public Texture dialog_shop_item;
	public Texture dialog_shop_money;
	
	public Texture score_guanka_bg;
	public Texture score_goal_bg;
	public Texture score_history_bg;
	
	
	/**
	 * 音效资源		
	 */
	public Music music_bgm;
	public Sound sound_beep;
	public Sound sound_clear;
	public Sound sound_coin;
	public Sound sound_coinsin;
	public Sound sound_combo_1;
	public Sound sound_combo_2;
	public Sound sound_combo_3;
	public Sound sound_fireworks_01;
	public Sound sound_fireworks_02;
	public Sound sound_fireworks_03;
	public Sound sound_landing;
	public Sound sound_nextgame;
	public Sound sound_pop;
	public Sound sound_propbomb;
	public Sound sound_proppaint;
	public Sound sound_proprainbow;
	public Sound sound_readygo;
	public Sound sound_select;
	
	
	
	
	
	//资源加载
	public void loadAssets(){
		// Creating textures, fonts and audio needs the libGDX backend running, so loadAssets must
		// run after the application has started, on its render thread. A missing file throws at
		// that point, and every field assigned after it stays null. The false argument leaves the
		// glyphs unflipped, matching libGDX's default y-up coordinates. The filter is set on the
		// font's page texture so that scaled text is smoothed as well.
		white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
		setFilter(white_font.getRegion().getTexture());
		black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
		blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"), Gdx.files.internal("font/blue_font.png"), false);
		setFilter(blue_font.getRegion().getTexture());
		//音效资源
		music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));
		// bgm above is a Music, which is streamed while it plays. Each effect here is a Sound,
		// held fully in memory so it can be replayed quickly and overlap itself.
		sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
		sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
		sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
		sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
		sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
		sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
		sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
		sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
		sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
		sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
		sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
		sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
		sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
		sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
		sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
		sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));
		
		
		// Texture(String) reads from internal assets. The backgrounds are JPEG, so they carry no
		// alpha channel.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		setFilter(bg_menu);
		setFilter(bg_popstar);
		
		//彩钻
		star_blue = new Texture("image/star_blue.png");
		// Each colour has a plain and a heart version. setFilter needs the texture to exist first,
		// which is why the filters for all ten are set after the whole block is created.
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
		//免费
		bencimianfei = new Texture("image/mianfei.png");
		setFilter(bencimianfei);
		//滤镜设置
		setFilter(star_blue);
		setFilter(star_blue_heart);
		setFilter(star_green);
		setFilter(star_green_heart);
		setFilter(star_purple);
		setFilter(star_purple_heart);
		setFilter(star_red);
		setFilter(star_red_heart);
		setFilter(star_yellow);
		setFilter(star_yellow_heart);
		
		
		//连击提示
		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);
		//按钮
		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		// This field reads baoxiang.png, a file not named after the field.
		button_choujiang = new Texture("image/baoxiang.png");
		choujiang_xiangzi = new Texture("image/choujiang_xiangzi.png");
		//至尊礼包
		dialog_goumai = new Texture("image/dialog_goumai.png");
		// dialog_title_zhizunlibao and button_zhizun get no setFilter call, so they keep the
		// Texture default filter instead of Linear.
		dialog_title_zhizunlibao = new Texture("image/dialog_title_zhizunlibao.png");
		button_zhizun = new Texture("image/button_zhizun.png");
		
		setFilter(dialog_goumai);
		
		setFilter(choujiang_xiangzi);
				
		// Filter calls may be grouped anywhere after creation. Only each texture's own constructor
		// has to come first.
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);
		setFilter(button_choujiang);
		//道具
		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_add = new Texture("image/prop_add.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_red_packet = new Texture("image/prop_red_packet.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		//登陆礼包
		dialog_title_dengguli = new Texture("image/dialog_title_dengguli.png");
		setFilter(dialog_title_dengguli);
		//道具滤镜
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_add);
		setFilter(prop_pause);
		setFilter(prop_red_packet);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(prop_paint_back);
		//关于封面
		about_egame = new Texture("image/about.png");
		more_egame = new Texture("image/more.png");
		egame_introduce = new Texture("image/egame_introduce.png");
		//关于E城
		setFilter(about_egame);
		setFilter(more_egame);
		setFilter(egame_introduce);
		//对话框
		dialog_bg = new Texture("image/dialog_bg2.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		dialog_close = new Texture("image/dialog_close.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_lingqu_dark = new Texture("image/dialog_lingqu_dark.png");
		dialog_zengsong = new Texture("image/dialog_zengsong.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");
		dialog_title_bg = new Texture("image/dialog_title_bg.png");
		dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
		dialog_title_help = new Texture("image/dialog_title_help.png");
		dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
		dialog_title_pause = new Texture("image/dialog_title_pause.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
		dialog_title_shop = new Texture("image/dialog_title_shop.png");
		//宝箱对话框
		dialog_title_choujiang  = new Texture("image/dialog_title_choujiang.png");
		dialog_buttton_choujiang = new Texture("image/dialog_button_choujiang.png");
		setFilter(dialog_title_choujiang);
		setFilter(dialog_buttton_choujiang);
	
		//兑换弹出框
		dialog_title_huode = new Texture("image/dialog_title_huode.png");
		dialog_queding = new Texture("image/dialog_queding.png");
		setFilter(dialog_title_huode);
		setFilter(dialog_queding);
		//兑换码
		dialog_title_duihuanma = new Texture("image/dialog_title_duihuanma.png");
		setFilter(dialog_title_duihuanma);
		//登陆礼包
		dialog_title_denglulibao = new Texture("image/dialog_title_denglulibao.png");
		setFilter(dialog_title_denglulibao);
		//分数
		defen = new Texture("image/defen.png");
		setFilter(defen);
		

		setFilter(dialog_bg);
		setFilter(dialog_bg2);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		// dialog_lingqu_dark is not in this list, so it keeps the default filter.
		setFilter(dialog_lingqu);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_title_privilege);
		setFilter(dialog_title_shop);
		//暂停对话框
		dialog_pause_back = new Texture("image/dialog_pause_back.png");
		dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
		dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);
		setFilter(dialog_pause_keep_circle);
		//结束对话框
		dialog_over_title = new Texture("image/dialog_over_title.png");
		dialog_over_keep = new Texture("image/dialog_over_keep.png");
		setFilter(dialog_over_title);
		setFilter(dialog_over_keep);
		//帮助面板
		dialog_help_1 = new Texture("image/dialog_help_1.png");
		dialog_help_2 = new Texture("image/dialog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);
		//商城
		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);
		//分数界面
		score_guanka_bg = new Texture("image/score_guanka_bg.png");
		score_goal_bg = new Texture("image/score_goal_bg.png");
		score_history_bg = new Texture("image/score_history_bg.png");
		setFilter(score_guanka_bg);
		setFilter(score_goal_bg);
		setFilter(score_history_bg);

	}
	
	/**
	 * Linear for both minification and magnification smooths any texture drawn at other than its
	 * native size. These textures are built without mipmaps, so the min filter has to stay a
	 * non-mipmap one. Passing a texture that has not been created yet throws NullPointerException.
	 */
	private void setFilter(Texture t){
		t.setFilter(TextureFilter.Linear, TextureFilter.Linear);//缩小和放大都用线性过滤
	}

}
