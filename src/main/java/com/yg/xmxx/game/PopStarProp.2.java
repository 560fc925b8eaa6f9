package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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
 * Prop bar with zero size placed at y 480. Children are offset by 480, so the diamond button at y
 * 215 lands at 695, matching diamond_bg, which draw() paints in unshifted coordinates.
 */
public class PopStarProp extends Group {
    public static final int prop_normal = 0;
    public static final int prop_bomb = 1;
    public static final int prop_paint = 2;
    public static final int prop_rainbow = 3;
    public static final int prop_red_packet = 4;
    private BitmapFont  white_font;
    private Texture diamond_bg;
    private Button redPacket, bomb, paint, rainbow, pause, diamond, add;
    private ClickListener listener;
    /**
     * Cached copy of the stored balance, re-read from Game.setting before each check or change.
     */
    private long diamondAmount = 0;
    private int propType;
    private PropPrompt prompt  = new PropPrompt();
    private long distanceTime; 

    class PropPrompt extends Actor {
        private String details = "";

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.setScale(1.4f);
            white_font.draw(batch, details, this.getX(), 65);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }

    class ClockPromt extends Actor {
        private String details = "05:00";

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.setScale(1.4f);
            white_font.draw(batch, details, 600, 550);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }

    private Timer timer = new Timer();
    private Timer.Task timerTask;
    private String leftTime = "05:00";
    /**
     * 300 one-second ticks cover 5 minutes, matching the 300000 ms deadline and the "05:00" start
     * text.
     */
    private int nTimeTick = 300; 

    public int getPropType() {
        return propType;
    }

    public void setPropTypeToNormal() {
        propType = prop_normal;
    }

    public PopStarProp() {
        this.setBounds(0, 480, 0, 0);
    	diamondAmount = Game.setting.getDiamondAmount();

        white_font = Game.assets.white_font;
        diamond_bg = Game.assets.prop_diamond_bg;
        
        initButton();
        
        // The deadline is fixed at construction, not when StartTimerForRedPacket() is called.
        distanceTime = System.currentTimeMillis() + 300000;
        
        timerTask = new Timer.Task() {
			@Override
			public void run() {
				long currentTime = System.currentTimeMillis();
	            // Formatted as HH:MM:SS, e.g. 299500 ms left gives "00:04:59".
	            leftTime = dealTime(distanceTime - currentTime); 
                System.out.println("UPdate time@@@@@@@"+leftTime);
			}
		};
    }
 
	private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor button = event.getListenerActor();
                if (button == bomb) {
                    // Props do nothing once no stars are left.
                    if (PopStar.starWorld.starsAlive()) {
                        // Pressing the armed prop again disarms it.
                        if (propType == prop_bomb) {
                            propType = prop_normal;
                            fadePrompt();
                        } else if ((diamondAmount < 10)&&(Game.setting.getZhaDanNum()<= 0)) {
                            	// Added to the bar's parent, so the bar must be attached when
                            	// clicked.
                            	PopStarProp.this.getParent().addActor(PopStar.youhun);
                        		AndroidLauncher.sInstance.isMenu = false;
                        } else {
                            propType = prop_bomb;
                            prompt.setDetails("10钻石炸掉3*3星星");
                            prompt.setX(55);
                            // Hides the score prompt so only one prompt shows at a time.
                            PopStar.score.fadePrompt();
                            PopStarProp.this.addActor(prompt);
                        }
                    }
                } else if (button == paint) {
                    if (PopStar.starWorld.starsAlive()) {
                        if (propType == prop_paint) {
                            propType = prop_normal;
                            fadePrompt();
                        } else if ((diamondAmount < 10) && (Game.setting.getBianSeNum()<=0)) {
                        	PopStarProp.this.getParent().addActor(PopStar.youhun);
                    		AndroidLauncher.sInstance.isMenu = false;
                        } else {
                        	propType = prop_paint;                            
                            prompt.setDetails("10钻石变色1颗星星");
                            prompt.setX(55);
                            PopStar.score.fadePrompt();
                            PopStarProp.this.addActor(prompt);
                        }
                    }
                } else if (button == rainbow) {
                    if (PopStar.starWorld.starsAlive()) {
                        if ((diamondAmount < 10)&&(Game.setting.getFanZhuanNum()<=0)) {
                        	PopStarProp.this.getParent().addActor(PopStar.youhun);
                    		AndroidLauncher.sInstance.isMenu = false;
                        } else {
                            propType = prop_paint;
                            prompt.setDetails("旋转花费10钻石");
                            prompt.setX(85);
                            PopStar.score.fadePrompt();
                            PopStarProp.this.addActor(prompt);
                            // Unlike bomb and paint, which only arm a prop for the next star tap,
                            // this clears stars right away.
                            PopStar.starWorld.rainbowClearStars();
                        }
                    }
                } else if (button == pause) {
                    // Goes through the same path as the device back key.
                    Game.onBackPressed();
                } else if (button == diamond) {
                	PopStarProp.this.getParent().addActor(PopStar.youhun);
            		AndroidLauncher.sInstance.isMenu = false;
                } else if (button == add) {
                	PopStarProp.this.getParent().addActor(PopStar.youhun);
            		AndroidLauncher.sInstance.isMenu = false;
                }
            }
        };

        // red packet button is created but not added to the group
        TextureRegionDrawable redPacketDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_red_packet));
        redPacket = new Button(redPacketDrawable, redPacketDrawable);
        redPacket.addListener(listener);
        redPacket.setBounds(20, 130, 72, 96);
        
        TextureRegionDrawable bombDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
        bomb = new Button(bombDrawable, bombDrawable);
        bomb.addListener(listener);
        bomb.setBounds(291, 130, 48, 48);
        addActor(bomb);
        
        TextureRegionDrawable paintDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(paintDrawable, paintDrawable);
        paint.addListener(listener);
        paint.setBounds(354, 130, 48, 48);
        addActor(paint);
        
        TextureRegionDrawable rainbowDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(rainbowDrawable, rainbowDrawable);
        rainbow.addListener(listener);
        rainbow.setBounds(417, 130, 48, 48);
        addActor(rainbow);
        
        TextureRegionDrawable pauseDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        pause = new Button(pauseDrawable, pauseDrawable);
        pause.addListener(listener);
        pause.setBounds(430, 270, 48, 48);
        addActor(pause);
        
        TextureRegionDrawable diamondDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
        diamond = new Button(diamondDrawable, diamondDrawable);
        diamond.addListener(listener);
        diamond.setBounds(310, 215, 48, 48);
        addActor(diamond);
        
        TextureRegionDrawable addDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
        add = new Button(addDrawable, addDrawable);
        add.addListener(listener);
        add.setBounds(430, 215, 48, 48);
        addActor(add);
        
	}
	
	private String temp;
	public void StartTimerForRedPacket() {		
		// Runs once at once, then nTimeTick more times one second apart: 301 updates over 5
		// minutes.
		timer.scheduleTask(timerTask, 0, 1, nTimeTick);
	} 

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(diamond_bg, 315, 695, 155, 48);
		super.draw(batch, parentAlpha);
		white_font.setScale(0.9f);
		// Re-read every frame so balance changes made elsewhere show up.
		diamondAmount = Game.setting.getDiamondAmount();
        // Digit count drives the x shift, e.g. 5 is drawn at 390 and 120 at 370.
        temp=diamondAmount+"";
        // shift left for longer numbers
        white_font.draw(batch, diamondAmount + "", 400-temp.length()*10, 730);
        
        white_font.draw(batch, Game.setting.getZhaDanNum()+"", 324, 670);
        white_font.draw(batch, Game.setting.getBianSeNum()+"", 390, 670);
        white_font.draw(batch, Game.setting.getFanZhuanNum()+"", 450, 670);
	}
	

	public void fadePrompt() {
		prompt.remove();
	}

	public void obtainDiamond(int amount) {
		diamondAmount = Game.setting.getDiamondAmount();
		// Re-reads first so the sum adds to the stored balance, then writes it and updates the
		// cache in one step.
		Game.setting.setDiamondAmount(diamondAmount += amount);
	}

	/**
	 * Deducts and returns true only when the balance covers the amount. Otherwise the balance is
	 * unchanged and the shop opens on the parent, so the bar must be attached.
	 */
	public boolean spendDiamond(int amount) {
		boolean success = false;
		diamondAmount = Game.setting.getDiamondAmount();
		if (diamondAmount >= amount) {
			Game.setting.setDiamondAmount(diamondAmount -= amount);

			success = true;
		} else {
			this.getParent().addActor(PopStar.youhun);
			AndroidLauncher.sInstance.isMenu = false;
		}
		return success;
	}

	public void reset() {
    	diamondAmount = Game.setting.getDiamondAmount();
		propType = prop_normal;
		fadePrompt();
	}
	
	/**
	 * Pads a single digit to two, e.g. "7" gives "07". Longer strings are unchanged.
	 */
	private static String timeStrFormat(String timeStr){
        switch(timeStr.length()){
          case 1 :timeStr = "0" + timeStr;break;
          default :break;
        }
        return timeStr;
      }

      /**
       * Splits milliseconds into HH:MM:SS, dropping whole days and sub-second parts. For example,
       * 90061000 ms is 1 day 1:01:01 and gives "01:01:01".
       */
      public static String dealTime(long time){
    StringBuffer returnString = new StringBuffer();
        long totalSeconds = time / 1000;
        long  day =  totalSeconds / (24 * 3600);                // 天
        long  hour = totalSeconds % (24 * 3600) / 3600;         // 小时
        long minute = totalSeconds % (24 * 3600)  %  3600 / 60; // 分钟
        long second = totalSeconds % (24 * 3600) % 3600 % 60;   // 秒

        String sDay = String.valueOf(day);
        String sHour = String.valueOf(hour);
        sHour = timeStrFormat(sHour);
        String sMinute = String.valueOf(minute);
        sMinute = timeStrFormat(sMinute);
        String sSecond = String.valueOf(second);
        sSecond = timeStrFormat(sSecond);
        return returnString.append(sHour).append(":")
        .append(sMinute).append(":")
        .append(sSecond).toString();
      }
}
