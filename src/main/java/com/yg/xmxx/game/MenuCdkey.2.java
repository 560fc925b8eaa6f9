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
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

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

	private BitmapFont black_font;

	private Texture shadow;
	private Texture cdkey_bg;
	private Texture title_bg;
	private Texture title_cdkey;
	private Texture text_bg;

	private String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	private String text_2 = "输入内容测试:";

	private ClickListener listener;

	private Button close;
	private Button lingqu;

	public MenuCdkey() {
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
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();

				if (actor == close) {
					remove();
				} else if (actor == lingqu) {
					int item_diamond = 0;
					int item_paint = 0;
					int item_bomb = 0;
					int item_refresh = 0;

					HttpClient httpclient = new DefaultHttpClient();

					HttpPost httpRequest = new HttpPost(
							"http://203.0.113.10/codeuse/use");

					List<NameValuePair> params = new ArrayList<NameValuePair>();

					params.add(new BasicNameValuePair("gamecode", "110"));
					params.add(new BasicNameValuePair("code",
							AndroidLauncher.cdkeyInput.getText()));
					String packageName = AndroidLauncher.getInstance()
							.getPKGname();
					params.add(new BasicNameValuePair("package", packageName));
					String deviceID = AndroidLauncher.getInstance()
							.getDeviceID();
					params.add(new BasicNameValuePair("deviceid", deviceID));
					params.add(new BasicNameValuePair("version", "1"));
					params.add(new BasicNameValuePair("channel", "1"));
					try {
						HttpEntity httpentity = new UrlEncodedFormEntity(
								params, "UTF-8");
						httpRequest.setEntity(httpentity);
						HttpResponse httpResponse = httpclient
								.execute(httpRequest);
						if (httpResponse.getStatusLine().getStatusCode() == 200) {
							String strResult = EntityUtils
									.toString(httpResponse.getEntity());
							JSONObject jsonObject = new JSONObject(strResult);
							int resultCode = jsonObject.getInt("errorCode");
							switch (resultCode) {
							case 100:
								JSONArray comments = jsonObject
										.getJSONArray("comments");
								for (int i = 0; i < comments.length(); i++) {
									JSONObject item = comments
											.getJSONObject(i);
									String itemCode = item.getString("item");
									int itemNumber = item.getInt("number");
									if (itemCode.equals("A0001")) {
										item_diamond += itemNumber;
									} else if (itemCode.equals("A0002")) {
										item_bomb += itemNumber;
									} else if (itemCode.equals("A0003")) {
										item_paint += itemNumber;
									} else if (itemCode.equals("A0004")) {
										item_refresh += itemNumber;
									}
								}
								MenuGetReward reward = new MenuGetReward(
										item_diamond, item_paint, item_bomb,
										item_refresh);

								Game.setting.addZhaDanNum(item_bomb);
								Game.setting.addFanZhuanNum(item_refresh);
								Game.setting.addBianSeNum(item_paint);
								int diamondAmount = (int) Game.setting
										.getDiamondAmount();
								Game.setting.setDiamondAmount(diamondAmount
										+= item_diamond);
								// 奖励领取完毕
								AndroidLauncher.fadeCdkeyInput();
								getParent().addActor(reward);
								remove();
								break;
							case 101:
								AndroidLauncher.showToast("请输入兑换码");
								break;
							case 102:
								AndroidLauncher.showToast("不存在的验证码");
								break;
							case 103:
								AndroidLauncher.showToast("过期的验证码");
								break;
							case 104:
								AndroidLauncher.showToast("不是指定用户");
								break;
							case 105:
								AndroidLauncher.showToast("不是指定版本");
								break;
							case 106:
								AndroidLauncher.showToast("使用过的兑换码");
								break;
							case 107:
								AndroidLauncher.showToast("不是此游戏的兑换码");
								break;
							case 108:
								AndroidLauncher.showToast("不是指定包");
								break;
							case 110:
								AndroidLauncher.showToast("已经使用过同类型的兑换码");
								break;
							}
						} else {
							System.out.println("请求错误");
						}
					} catch (ClientProtocolException e) {

					} catch (IOException e) {

					} catch (Exception e) {

					}
				}

			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(335, 580, 48, 48);
		close.addListener(listener);
		addActor(close);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(170, 240, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(cdkey_bg, 50, 225, 380, 365);
		batch.draw(title_bg, 17, 520, 446, 130);
		batch.draw(title_cdkey, 140, 585, 200, 60);
		batch.draw(text_bg, 100, 360, 280, 52);
		black_font.setScale(0.8f);
		black_font.drawWrapped(batch, text_1, 100, 520, 290);
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent == null) {
			AndroidLauncher.fadeCdkeyInput();
		} else {
			AndroidLauncher.showCdkeyInput();
		}
	}
}
