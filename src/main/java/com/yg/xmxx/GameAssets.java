/*
 * Holds the game's fonts, background music, sound effects and textures as public fields on one
 * object that other code reads directly. An instance comes only from the package-private create
 * factory and starts with every field null. loadAssets then fills the fields synchronously from
 * internal files. It gives linear filtering to the font pages and to each texture passed to
 * setFilter. Because it creates textures, loadAssets has to run on the rendering thread once a GL
 * context exists, as Game.create does right after calling create.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {

	/**
	 * Bitmap fonts, each built in loadAssets from a .fnt descriptor plus one page image, whose
	 * texture getRegion exposes.
	 */
	public BitmapFont white_font;
	public BitmapFont black_font;
	public BitmapFont blue_font;

	/**
	 * Music streams from its file during playback instead of being held in memory, which suits a
	 * long background track.
	 */
	public Music music_bgm;

	/**
	 * Each Sound is decoded fully into memory when loaded, so it can be fired repeatedly and
	 * overlap itself with little delay; the combo and fireworks variants are separate objects.
	 */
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

	/**
	 * The two background images are the only JPEG textures; every other texture loadAssets creates
	 * comes from a PNG file.
	 */
	public Texture bg_menu;
	public Texture bg_popstar;
    public Texture bg_menu_title;
    public Texture bg_menu_new;

	/**
	 * Each star colour comes in a plain and a _heart variant; both are created and filtered
	 * together in loadAssets.
	 */
	public Texture star_blue;
	public Texture star_blue_heart;
	public Texture star_green;
	public Texture star_green_heart;
	public Texture star_purple;
	public Texture star_purple_heart;
	public Texture star_red;
	public Texture star_red_heart;
	public Texture star_yellow;
	public Texture star_yellow_heart;
	
	public Texture prompt_zhan;
	public Texture prompt_niub;
	public Texture prompt_diaozhatian;
	public Texture prompt_level_clear;

	/**
	 * Button textures; button_choujiang is read from image/baoxiang.png, so its field name does
	 * not match its file name.
	 */
	public Texture button_start;
	public Texture button_ctnu;
	public Texture button_shop;
	public Texture button_sound_on;
	public Texture button_sound_off;
	public Texture button_help;
	public Texture button_cdkey;
	public Texture button_present;
	public Texture button_choujiang;

	/**
	 * Prop icons and their backgrounds: eleven textures created together and filtered in a later
	 * block of eleven setFilter calls.
	 */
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
    
    /**
     * dialog_title_zhizunlibao, button_zhizun and dialog_goumai are assigned in the button section
     * of loadAssets, not in a block of their own.
     */
    public Texture dialog_title_zhizunlibao;
    
    public Texture button_zhizun;
    
    public Texture dialog_goumai;
    public Texture bencimianfei;
    
    public Texture dialog_redpacket_bg;
    public Texture dialog_redpacket_privilege_title;
    
    /**
     * defen is created and filtered near the end of the dialog title section of loadAssets.
     */
    public Texture defen;

	public Texture dialog_title_dengguli;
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
	public Texture dialog_title_pause;
	public Texture dialog_title_present;
	public Texture dialog_title_privilege;
	public Texture dialog_title_shop;
	public Texture dialog_title_choujiang;
	public Texture dialog_button_choujiang;
	
	public Texture choujiang_xiangzi;
	
	public Texture dialog_title_huode;
	
	public Texture dialog_queding;
	
	/**
	 * about_egame and more_egame load from image/about.png and image/more.png.
	 */
	public Texture about_egame;
	public Texture more_egame;
	public Texture egame_introduce;
	
	public Texture dialog_title_duihuanma;
    public Texture dialog_title_denglulibao;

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
	 * With the constructor private, create is the only factory, and its package-private access
	 * limits it to classes in com.yg.xmxx such as Game.
	 */
	private GameAssets() {
	}

	/**
	 * Returns a new, unloaded instance on each call; nothing is read from disk until loadAssets.
	 */
	static GameAssets create() {
		return new GameAssets();
	}

	/**
	 * Loading is synchronous and in source order, so the caller blocks until all files are read;
	 * if a file is missing, libGDX throws from that constructor and every field assigned after it
	 * stays null.
	 */
	public void loadAssets() {
		// The false flip argument keeps glyph images upright for libGDX's default y-up drawing.
		white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
		// Linear filtering on each font's page texture smooths glyph edges when text is drawn at a
		// scale other than one.
		setFilter(white_font.getRegion().getTexture());
		black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
		blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"), Gdx.files.internal("font/blue_font.png"), false);
		setFilter(blue_font.getRegion().getTexture());

		// newMusic only opens the track; starting, looping and volume are left to whoever plays
		// music_bgm.
		music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));

		// The sound files are Ogg Vorbis under music/, the same folder as the background track.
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

		// The String constructor resolves its path as an internal file, the same root the font and
		// audio loads use through Gdx.files.internal.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		setFilter(bg_menu);
		setFilter(bg_popstar);

		star_blue = new Texture("image/star_blue.png");
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
        // bencimianfei comes from image/mianfei.png and is filtered immediately, ahead of the star
        // filters.
        bencimianfei = new Texture("image/mianfei.png");
        setFilter(bencimianfei);

		// setFilter acts on one texture at a time, so these calls can run in any order once the
		// textures exist.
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
		
		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);

		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		button_choujiang = new Texture("image/baoxiang.png");
		choujiang_xiangzi = new Texture("image/choujiang_xiangzi.png");
		dialog_goumai = new Texture("image/dialog_goumai.png");
		dialog_title_zhizunlibao = new Texture("image/dialog_title_zhizunlibao.png");
		button_zhizun=new Texture("image/button_zhizun.png");
		
		
		setFilter(dialog_goumai);
		setFilter(choujiang_xiangzi);
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);
		setFilter(button_choujiang);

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

		// dialog_title_dengguli sits between the prop loads and the prop filters; only creating a
		// texture before filtering it matters, not its place in the method.
		dialog_title_dengguli = new Texture("image/dialog_title_dengguli.png");
		setFilter(dialog_title_dengguli);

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
		
		// These three textures are created first and then filtered as a group.
		about_egame = new Texture("image/about.png");
		more_egame = new Texture("image/more.png");
		egame_introduce =new Texture("image/egame_introduce.png");
		setFilter(about_egame);
		setFilter(more_egame);
		setFilter(egame_introduce);
		
		
		// dialog_bg and dialog_bg2 are two separate Texture objects read from the same file, so
		// that image is decoded and uploaded twice.
		dialog_bg = new Texture("image/dialog_bg2.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		dialog_close = new Texture("image/dialog_close.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_lingqu_dark = new Texture("image/dialog_lingqu_dark.png");
		dialog_zengsong = new Texture("image/dialog_zengsong.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");

		// Dialog titles: the first eight are filtered further down, while the choujiang title and
		// button get their filters right away.
		dialog_title_bg = new Texture("image/dialog_title_bg.png");
		dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
		dialog_title_help = new Texture("image/dialog_title_help.png");
		dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
		dialog_title_pause = new Texture("image/dialog_title_pause.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
		dialog_title_shop = new Texture("image/dialog_title_shop.png");
		dialog_title_choujiang = new Texture("image/dialog_title_choujiang.png");
		dialog_button_choujiang = new Texture("image/dialog_button_choujiang.png");
		setFilter(dialog_title_choujiang);
		setFilter(dialog_button_choujiang);
		
		// Created and then filtered together in this block.
		dialog_title_huode = new Texture("image/dialog_title_huode.png");
		dialog_queding=new Texture("image/dialog_queding.png");
		setFilter(dialog_title_huode);
        setFilter(dialog_queding);
		
		dialog_title_duihuanma = new Texture("image/dialog_title_duihuanma.png");
        setFilter(dialog_title_duihuanma);
        
        dialog_title_denglulibao = new Texture("image/dialog_title_denglulibao.png");
        setFilter(dialog_title_denglulibao);
        
        defen=new Texture("image/defen.png");
        setFilter(defen);

		// These filters cover the dialog frame textures created in the block that starts with
		// dialog_bg.
		setFilter(dialog_bg);
		setFilter(dialog_bg2);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);

		// Filters for the first eight dialog title textures created above.
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_title_privilege);
		setFilter(dialog_title_shop);

		// From here on, each group is created and filtered in the same block, ending with the
		// three score backgrounds.
		dialog_pause_back = new Texture("image/dialog_pause_back.png");
		dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
		dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);
		setFilter(dialog_pause_keep_circle);

		dialog_over_title = new Texture("image/dialog_over_title.png");
		dialog_over_keep = new Texture("image/dialog_over_keep.png");
		setFilter(dialog_over_title);
		setFilter(dialog_over_keep);

		dialog_help_1 = new Texture("image/dialog_help_1.png");
		dialog_help_2 = new Texture("image/dialog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);

		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);

		score_guanka_bg = new Texture("image/score_guanka_bg.png");
		score_goal_bg = new Texture("image/score_goal_bg.png");
		score_history_bg = new Texture("image/score_history_bg.png");
		setFilter(score_guanka_bg);
		setFilter(score_goal_bg);
		setFilter(score_history_bg);
	}

	/**
	 * Linear filtering for both minification and magnification blends neighbouring texels, so
	 * textures drawn smaller or larger than their source look smooth instead of blocky; the call
	 * binds the texture, so like the constructors it needs the GL context.
	 */
	private void setFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

}
