/*
 * Provides the in-game prop bar: the diamond count, the stock of each prop, the prop buttons,
 * pause, and diamond purchase entry points. A click on a prop button sets propType and shows a
 * PropPrompt child, which other code reads through getPropType and clears with setPropTypeToNormal
 * or reset. spendDiamond and obtainDiamond read and write the persisted count in Game.setting;
 * diamondAmount is only a cache refreshed before each use and every frame. A libGDX Timer task
 * rewrites leftTime once a second after startTimerForRedPacket.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

/**
 * 道具栏：钻石、添加、道具与暂停按钮显示
 */

public class PopStarProp extends Group {
    /**
     * Mode codes for propType; prop_normal means no prop is selected.
     */
    public static final int prop_normal = 0;
    public static final int prop_bomb = 1;
    public static final int prop_paint = 2;
    public static final int prop_rainbow = 3;
    public static final int prop_red_packet = 4;
    private int propType;

    /**
     * Cached copy of Game.setting's diamond count. The click handlers read the value cached by the
     * last draw.
     */
    private long diamondAmount =  0;

    private PropPrompt prompt;
    private BitmapFont white_font;
    private Texture diamond_bg;

    private ClickListener listener;

    private Button diamond;
    private Button add;
    private Button pause;
    private Button redPacket;
    private Button bomb;
    private Button paint;
    private Button rainbow;

    private String temp;
    private SpriteBatch spriteBatch;
    /**
     * Absolute deadline in epoch milliseconds, used by timerTask to compute the time remaining.
     */
    private long distanceTime;
    private Timer timer = new Timer();
    private Timer.Task timerTask;
    /**
     * Overwritten by timerTask in dealTime's "HH:MM:SS" shape, e.g. "00:04:59".
     */
    private String leftTime = "05:00";
    /**
     * Number of one-second timer repeats, and the deadline length in seconds.
     */
    private int nTimeTick = 300;	//五分钟

    public int getPropType() {
        return propType;
    }

    public void setPropTypeToNormal(){
        propType = prop_normal;
    }

    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if(actor == bomb){
                    // Clicks on prop buttons are ignored when starWorld reports no stars alive.
                    if(PopStar.starWorld.starsAlive()){
                        // A second click on the selected prop turns the mode off and hides the
                        // prompt.
                        if(propType == prop_bomb){
                            propType = prop_normal;
                            fadePrompt();
                        }else{
                            // The purchase panel opens only when both resources are short. For
                            // example, 5 diamonds with 1 bomb in stock still selects the bomb.
                            if (diamondAmount < 10 && Game.setting.getZhaDanNum() <= 0) {
                                // The panel is added to this bar's parent, so the bar must be
                                // attached to a parent.
                                getParent().addActor(PopStar.youhun);
                                AndroidLauncher.sInstance.isMenu = false;
                            }
                            else {
                                propType = prop_bomb;
                                prompt.setDetails("10钻石炸掉3*3星星");
                                prompt.setX(55);
                                // Hides the score's prompt so that only the prop prompt is shown.
                                PopStar.score.fadePrompt();
                                addActor(prompt);
                            }
                        }
                    }
                }else if(actor == paint){
                    if(PopStar.starWorld.starsAlive()){
                        if(propType == prop_paint){
                            propType = prop_normal;
                            fadePrompt();
                        }else{
                            if (diamondAmount < 10 && Game.setting.getBianSeNum() <= 0) {
                                getParent().addActor(PopStar.youhun);
                                AndroidLauncher.sInstance.isMenu = false;
                            }
                            else {
                                propType = prop_paint;
                                prompt.setDetails("10钻石变色1颗星星");
                                prompt.setX(55);
                                PopStar.score.fadePrompt();
                                addActor(prompt);
                            }
                        }
                    }
                }else if(actor == rainbow){
                    // The rainbow prop does not toggle. It applies at once through
                    // rainbowClearStars, and propType stays prop_rainbow until reset or
                    // setPropTypeToNormal.
                    if(PopStar.starWorld.starsAlive()){
                            if (diamondAmount < 10 && Game.setting.getFanZhuanNum() <= 0) {
                                getParent().addActor(PopStar.youhun);
                                AndroidLauncher.sInstance.isMenu = false;
                            }
                            else {
                                propType = prop_rainbow;
                                prompt.setDetails("旋转花费10钻石");
                                // This prompt text is shorter, so it starts further right (85
                                // instead of 55).
                                prompt.setX(85);
                                PopStar.score.fadePrompt();
                                addActor(prompt);
                                PopStar.starWorld.rainbowClearStars();
                            }
                    }
                }else if(actor == pause){
                    // Pause goes through the same path as the device back key.
                    Game.onBackPressed();
                }else if(actor == diamond){
                    getParent().addActor(PopStar.youhun);
                    AndroidLauncher.sInstance.isMenu = false;
                }else if(actor == add){
                    getParent().addActor(PopStar.youhun);
                    AndroidLauncher.sInstance.isMenu = false;
                }else if (actor == redPacket)
                {
                    //红包按钮暂无操作
                }
            }
        };


        TextureRegionDrawable drawable;
        // Child bounds are offset by the group's y of 480. The pause button at y=270 lands at 750
        // on screen, the props at y-140 land at 610, and the diamond and add buttons at y-55 land
        // at 695, in line with diamond_bg.
        float y = 270;
        float height=48;

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_red_packet));
        redPacket = new Button(drawable,drawable);
        redPacket.addListener(listener);
        redPacket.setBounds(20, y-140, 72, 96);

        //炸弹
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
        bomb = new Button(drawable,drawable);
        bomb.addListener(listener);
        bomb.setBounds(291, y-140, height, height);
        addActor(bomb);

        //变色
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(drawable,drawable);
        paint.addListener(listener);
        paint.setBounds(354, y-140, height, height);
        addActor(paint);

        //彩虹光
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(drawable,drawable);
        rainbow.addListener(listener);
        rainbow.setBounds(417, y-140, height, height);
        addActor(rainbow);

        //暂停按钮
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        pause = new Button(drawable,drawable);
        pause.addListener(listener);
        pause.setBounds(430, y, height, height);
        addActor(pause);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
        diamond = new Button(drawable,drawable);
        diamond.addListener(listener);
        diamond.setBounds(310, y-55, height, height);
        addActor(diamond);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
        add = new Button(drawable,drawable);
        add.addListener(listener);
        add.setBounds(430, y-55, height, height);
        addActor(add);


    }

    public void startTimerForRedPacket(){
        // No initial delay, one-second interval, and a repeat count of 300. Each run recomputes
        // leftTime from the fixed deadline.
        timer.scheduleTask(timerTask,0,1,nTimeTick);
    }

    public PopStarProp(){
        // Zero width and height still let the buttons receive touches, because libGDX Group.hit
        // tests children before the group's own bounds.
        setBounds(0, 480, 0, 0);
        prompt=new PropPrompt();
        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        diamond_bg = Game.assets.prop_diamond_bg;

        initButton();


        // The deadline is fixed at construction, 300 × 1000 = 300000 ms ahead, so leftTime counts
        // from when the bar was built, not from startTimerForRedPacket.
        distanceTime = System.currentTimeMillis() + nTimeTick * 1000;
        timerTask = new Timer.Task() {
			public void run() {
                // Deriving the value from the clock rather than counting ticks keeps leftTime
                // correct even when a run is late.
                long nowTime = System.currentTimeMillis();
                leftTime = dealTime(distanceTime - nowTime);
                System.out.println("UPdate time@@@@@@@" + leftTime);
			}
		};

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws made before super.draw and the text drawn after it use the parent's coordinates,
        // so they are not shifted by the group's y of 480.
        batch.draw(diamond_bg,315,695,155,48);
        super.draw(batch, parentAlpha);

        white_font.getData().setScale(0.9f);
        // Re-read every frame so that spends and purchases made elsewhere show up immediately.
        diamondAmount = Game.setting.getDiamondAmount();
        temp = String.valueOf(diamondAmount);
        // Right-aligns roughly by moving left 10 px per digit: "5" starts at 390 and "120" at 370.
        white_font.draw(batch, String.valueOf(diamondAmount), 400-temp.length()*10, 730);
        //道具剩余数量

        white_font.draw(batch, String.valueOf(Game.setting.getZhaDanNum()),324, 695-25);
        // Stock counts are drawn at y=670, just above the prop buttons, which span screen y 610 to
        // 658.
        white_font.draw(batch, String.valueOf(Game.setting.getBianSeNum()),390, 695-25);
        white_font.draw(batch, String.valueOf(Game.setting.getFanZhuanNum()),450, 695-25);
    }

    public void fadePrompt(){
        prompt.remove();
    }

    /**
     * Read-modify-write on the persisted value, e.g. 30 saved plus 10 gives 40 saved.
     */
    public void obtainDiamond(int amount){
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount += amount;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    /**
     * With 25 saved, spending 10 saves 15 and returns true. With 8 saved, nothing changes, the
     * purchase panel opens and false is returned.
     */
    public boolean spendDiamond(int amount){
        diamondAmount = Game.setting.getDiamondAmount();
        if(diamondAmount >= amount){
            diamondAmount -= amount;
            Game.setting.setDiamondAmount(diamondAmount);
            return true;
        }else{
            // Like the click handlers, this needs the bar to have a parent.
            getParent().addActor(PopStar.youhun);
            AndroidLauncher.sInstance.isMenu = false;
            return false;
        }
    }

    public void reset(){
        diamondAmount = Game.setting.getDiamondAmount();
        // Returns to no selected prop and hides any prompt, after refreshing the cached count.
        propType = prop_normal;
        fadePrompt();
    }

    /**
     * A child of the bar, so the fixed y of 65 lands at 545 on screen. Its x is set by the click
     * handler to fit the text.
     */
    class PropPrompt extends Actor{
        private String details="";
        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.4f);
            white_font.draw(batch,details,getX(),65);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }

    /**
     * Draws its text at a fixed position, 600 by 550, ignoring its own x and y.
     */
    class ClockPrompt extends Actor{
        private String details="05:00";
        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.4f);
            white_font.draw(batch,details,600,550);
        }
        public void setDetails(String details) {
            this.details = details;
        }
    }


    /**
     * Pads a one-character value with a leading zero ("5" becomes "05"); longer strings pass
     * through unchanged.
     */
    private static String timeStrFormat(String timeStr) {
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr; break;
            default: break;
        }
        return timeStr;
    }

    /**
     * Converts milliseconds to HH:MM:SS, e.g. 300000 ms gives "00:05:00". Days are not printed, so
     * hours wrap at 24: 90000000 ms (25 h) gives "01:00:00".
     */
    public static String dealTime(long timeStamp) {
        StringBuffer returnString = new StringBuffer();
        // Integer division drops the milliseconds: 59999 ms becomes 59 s.
        timeStamp /= 1000;
        // Example: 3723 s gives 1 hour, then 123 s gives 2 minutes, leaving 3 seconds.
        long hours = timeStamp % 86400 / 3600;
        long minutes = timeStamp % 86400 % 3600 / 60;
        long second = timeStamp % 86400 % 3600 % 60;

        String strHours = String.valueOf(hours);
        strHours = timeStrFormat(strHours);
        String strMinutes = String.valueOf(minutes);
        strMinutes = timeStrFormat(strMinutes);
        String strSecond = String.valueOf(second);
        strSecond = timeStrFormat(strSecond);

        returnString.append(strHours).append(":").append(strMinutes).append(":").append(strSecond);
        return returnString.toString();
    }


}
