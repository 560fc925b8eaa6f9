/*
 * Shows a full-screen redemption dialog where the player enters a code, submits it to a server and
 * receives the returned items. The constructor caches textures and the font from Game.assets, then
 * builds two buttons that share one click listener. draw paints the backdrop, panel and
 * instructions beneath those buttons. While the group has a parent, the launcher's native text
 * field is shown, and it is hidden when the group is removed, so the input exists only alongside
 * the dialog. A successful redemption updates Game.setting, hides the field, adds a MenuGetReward
 * to this group's parent and removes this dialog.
 */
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import Util.Common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MenuCdkey extends Group {
	private ClickListener listener;
	private Texture shadow,cdkey_bg,title_bg,title_cdkey,text_bg;
	private Button close,lingqu;
	private String text_1 =  "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	private String text_2 = "输入内容测试:";
	private BitmapFont black_font;
	public MenuCdkey() {
		// Covers the full 480x800 virtual screen so the shadow can dim everything behind the
		// dialog.
		setBounds(0, 0, 480, 800);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_duihuanma;
		text_bg = Game.assets.dialog_text_bg;
		initButton();
	}

	private void initButton() {
		// One listener serves both buttons and tells them apart by comparing the listener actor
		// with the stored fields, so close and lingqu must be assigned before any click arrives.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor listen = event.getListenerActor();
				if (listen == close) {
					remove();
				} else if (listen == lingqu) {
					// Totals restart at zero on each click, so a response that lists the same item
					// several times is summed, and unknown item ids are ignored.
					int item_diamond = 0;
					int item_paint = 0;
					int item_bomb = 0;
					int item_refresh = 0;
                    
	            	HttpClient httpclient = new DefaultHttpClient();  
	            	// The request is sent synchronously inside the click handler, so the UI thread
	            	// waits until the server answers or an exception ends the attempt.
	            	HttpPost httpRequest = new HttpPost(Common.UseCodeUrl); 
	            List <NameValuePair> params = new ArrayList <NameValuePair>();
	                   params.add(new BasicNameValuePair("gamecode", Common.AppCode));   
	                   // The code is read from the platform text field, not from any scene2d
	                   // widget.
	                   params.add(new BasicNameValuePair("code", AndroidLauncher.cdkeyInput.getText().toString()));  
	                   String packageName = AndroidLauncher.getInstance().getPKGname();
	                   params.add(new BasicNameValuePair("package", packageName));    
	                   String deviceID  = AndroidLauncher.getInstance().getDeviceID();
	                   params.add(new BasicNameValuePair("deviceid", deviceID ));    
	                   params.add(new BasicNameValuePair("version", "1"));    
	                   params.add(new BasicNameValuePair("channel", "1"));    

		             try {
		            	// Form-encodes the parameters as UTF-8 so non-ASCII input is sent intact.
		            	HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8"); //转码
		            	    
		            	    httpRequest.setEntity(httpentity);  
		            	    
		                    //取得HTTP Response  
		            	    HttpResponse httpResponse = httpclient.execute(httpRequest);  
		            	    //看返回的情况  
		            	    if(httpResponse.getStatusLine().getStatusCode() == 200)  
		            	    {  
		            	        String strResult = EntityUtils.toString(httpResponse.getEntity()); 
		        	            JSONObject to = new JSONObject(strResult );
		        	            // errorCode selects the outcome: 100 grants items, 101 to 108 and
		        	            // 110 each show a toast, and any other value does nothing.
		        	            int error = to.getInt("errorCode");
		        	            switch (error){   
		        	            	case 100:{
		        	            		JSONArray jsonArray = to.getJSONArray("comments");
		        	            		JSONObject jsonObject;
		        	            		// Example: comments [{item A0001, number 50}, {item A0002,
		        	            		// number 2}, {item A0001, number 10}] gives item_diamond
		        	            		// 60 and item_bomb 2, with the other totals left at 0.
		        	            		for (int i = 0; i < jsonArray.length(); i++) {  
		        	            			jsonObject = jsonArray.getJSONObject(i);
		        	            			String item_name =  jsonObject.getString("item");//商品名称
		        	            			int item_count = jsonObject.getInt("number");//数量
		        	            			if (item_name.equals("A0001"))
		        	            				item_diamond += item_count;//钻石
		        	            			else if (item_name.equals("A0002"))
		        	            				item_bomb += item_count;//炸弹
		        	            			else if (item_name.equals("A0003"))
		        	            				item_paint += item_count;//涂色
		        	            			else if (item_name.equals("A0004"))
		        	            				item_refresh +=  item_count;//重排列
		        	            		}
		        	            		// The reward dialog is built from the totals before the
		        	            		// settings change, and it is attached to the parent only
		        	            		// after the input field is hidden.
		        	            		MenuGetReward gift = new MenuGetReward(item_diamond, item_bomb, item_paint, item_refresh); 
		        	            		Game.setting.addZhaDanNum(item_bomb);
		        	            		Game.setting.addFanZhuanNum(item_refresh);
		        	            		Game.setting.addBianSeNum(item_paint);
		        	            		// Diamonds have no add method here, so the current total
		        	            		// is read, increased and written back.
		        	            		Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+item_diamond);
		        	            		AndroidLauncher.fadeCdkeyInput();
		        	            		// getParent must be called before remove, because removal
		        	            		// clears the parent; swapping these two lines would leave
		        	            		// no group to attach the reward to.
		        	            		getParent().addActor(gift);
		        	            		remove();
				        	            break;}
		        	            	case 101:{
				               		 AndroidLauncher.showToast("请输入兑换码");
				        	            break;}
		        	            	case 102:{
				               		 AndroidLauncher.showToast("不存在的验证码");
				        	            break;}
				        	          case 103:{
				               		 AndroidLauncher.showToast("过期的验证码");
				        	            break;}
				        	           case 104:{
				               		 AndroidLauncher.showToast("不是指定用户");
				        	            break;}
				        	            case 105:{
				               		 AndroidLauncher.showToast("不是指定版本");
				        	            break;}
				        	            case 106:{
				               		 AndroidLauncher.showToast("使用过的兑换码");
				        	            break;}
				        	            case 107:{
				               		 AndroidLauncher.showToast("不是此游戏的兑换码");
				        	            break;}
				        	            case 108:{
				               		 AndroidLauncher.showToast("不是指定包");
				        	            break;}
				        	            case 110:{
				               		 AndroidLauncher.showToast("已经使用过同类型的兑换码");
				        	            break;}
		        	             }
		            	    }  
		            	    else {  
		            	        // A non-200 status is only logged; the dialog stays open for
		            	        // another attempt.
		            	        System.out.println("请求错误");  
		            	    }  
		            	} catch (ClientProtocolException e) {  
		            	} catch (IOException e) {  
		            	} catch (Exception e) {  
		            	}  
				}
			}
		};
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		// Positions use the 480x800 virtual coordinates: close sits at the panel's top right and
		// lingqu near its bottom.
		close.setBounds(335, 580, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(170, 240, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	/**
	 * Backgrounds are drawn first and super.draw last so the buttons appear above them;
	 * parentAlpha is not applied to these textures.
	 */
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(cdkey_bg, 50, 225, 380, 365);
		batch.draw(title_bg, 17, 520, 446, 130);
		batch.draw(title_cdkey, 140, 585, 200, 60);
		batch.draw(text_bg, 100, 360, 280, 52);
		// The font object comes from Game.assets, so this scale change also affects any other code
		// that draws with the same font afterwards.
		black_font.getData().setScale(0.8f);
		// Wraps the instructions within a 290-pixel width starting at x 100, with the text's top
		// near y 520.
		black_font.draw(batch, text_1, 100, 520,290, Align.left, true);
		super.draw(batch, parentAlpha);
	}
	@Override  
    protected void setParent(Group parent) {  
        // super runs first so the parent reference is current before the native field is toggled.
        super.setParent(parent);  
        // A null parent means the group was removed, so the text field is hidden; any attach to a
        // group shows it.
        if (parent == null) {  
        	AndroidLauncher.fadeCdkeyInput();
        } else {  
        	AndroidLauncher.showCdkeyInput();
        }  
    }
}
