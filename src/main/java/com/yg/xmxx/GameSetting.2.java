package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

public class GameSetting {
	private String preferencesName = "setting";
	private Preferences preferences;
	
	public static GameSetting create() {
		return new GameSetting();
	}

	private GameSetting() {
		preferences = Game.app.getPreferences(preferencesName);
		if(isFirstRun()) {
			setDiamondAmount(0L);
			setZhaDanNum(0);
			addBianSeNum(0);
			setFanZhuanNum(0);
			preferences.putInteger("firstchoujiang", 0);
			preferences.flush();
			preferences.putInteger("gulilibaonum", 0);
			preferences.flush();
			setPlayerEnabled(true);
			setXingXingNum(0);
			setXingXingNum(1);
			setIsZhiZunShow(0);
			setTimeLimitedPacket("false");
			setLastGiftDay(0);
			setPop(0);
			preferences.putBoolean("fadePresent", true);
			preferences.flush();
		}
		
		if(isPlayerEnabled()) {
			Game.player.setEnabled(true);
		}else {
			Game.player.setEnabled(false);
		}
	}
	
	public boolean isFirstRun() {
		boolean first =  preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
		return !first;
	}
	
	public void setPlayerEnabled(boolean enabled) {
		preferences.putBoolean("PlayerEnabled", enabled);
		preferences.flush();
	}
	
	public boolean isPlayerEnabled() {
		return preferences.getBoolean("PlayerEnabled");
	}
	
	public void saveBestScore(long score) {
		preferences.putLong("BestScore", score);
		preferences.flush();
	}
	
	public long getBestScore() {
		return preferences.getLong("BestScore");
	}
	
	public void saveLastScore(long score) {
		preferences.putLong("LastScore", score);
		preferences.flush();
	}
	
	public long getLastScore() {
		return preferences.getLong("LastScore");
	}
	
	public void setDiamondAmount(long amount ) {
		preferences.putLong("DiamondAmount", amount);
		preferences.flush();
	}
	//设置炸弹数量
	public void setZhaDanNum(int num) {
		preferences.putInteger("zhadan", num);
		preferences.flush();
	}
	//设置翻转数量
	public void setFanZhuanNum(int num) {
		preferences.putInteger("fanzhuan", num);
		preferences.flush();
	}
	//设置变色数量
	public void setBianSeNum(int num) {
		preferences.putInteger("bianse", num);
		preferences.flush();
	}
	public void addZhaDanNum(int num) {
		int current = getZhaDanNum();
		preferences.putInteger("zhadan", current + num);
		preferences.flush();
	}
	
	public void addFanZhuanNum(int num) {
		int current = getFanZhuanNum();
		preferences.putInteger("fanzhuan", current + num);
		preferences.flush();
	}
	public void addBianSeNum(int num) {
		int current = getBianSeNum();
		preferences.putInteger("bianse", current + num);
		preferences.flush();
	}
	public void reduceZhaDanNum(int num) {
		int current = getZhaDanNum();
		preferences.putInteger("zhadan", current - num);
		preferences.flush();
	}
	
	public void reduceFanZhuanNum(int num) {
		int current = getFanZhuanNum();
		preferences.putInteger("fanzhuan", current - num);
		preferences.flush();
	}
	public void reduceBianSeNum(int num) {
		int current = getBianSeNum();
		preferences.putInteger("bianse", current - num);
		preferences.flush();
	}
	
	public int getZhaDanNum() {
		return  preferences.getInteger("zhadan");
	}
	
	public int getFanZhuanNum() {
		return  preferences.getInteger("fanzhuan");
	}

	public int getBianSeNum() {
		return  preferences.getInteger("bianse");
	}
	
	
	//最后一次弹出的时间
	public void setPop(int day) {
		preferences.putInteger("LastPopTime", day);
		preferences.flush();
	}
	public int getPop(){
		int temp=preferences.getInteger("LastPopTime");
		return temp;
	}
	
	
	
	
	//是否第一次抽奖
	public boolean isFirstChoujiang(){
		if(preferences.getInteger("firstchoujiang") == 1){
			return false;
		}
		return true;
	}
	
	//抽奖之后，不是第一次抽奖了
	public void ChoujiangOk(){
		preferences.putInteger("firstchoujiang", 1);
		preferences.flush();
	}
	
	//是否显示至尊礼包
	public void setIsZhiZunShow(int num){
		preferences.putInteger("IsZhiZunShow", num);
		preferences.flush();
	}
	public int getIsZhiZunShow(){
		int value=preferences.getInteger("IsZhiZunShow");
		return value;
		
	}

	public void setXingXingNum(int num){
		preferences.putInteger("xingxingnum", num);
		preferences.flush();
	}
	
	public int getXingXingNum(){
		int value=preferences.getInteger("xingxingnum");
		return value;
	}

	public void addXingXingNum(){
		int value=preferences.getInteger("xingxingnum");
		preferences.putInteger("xingxingnum", value+1);
		preferences.flush();
	}
	
	public void setXingXingNum1(int num){
		preferences.putInteger("xingxingnum1", num);
		preferences.flush();
	}
	
	public int getXingXingNum1(){
		int value=preferences.getInteger("xingxingnum1");
		return value;
	}

	public void addXingXingNum1(){
		int value=preferences.getInteger("xingxingnum1");
		preferences.putInteger("xingxingnum1", value+1);
		preferences.flush();
	}
	
	//鼓励礼包是否显示（最多显示3次）
	public boolean isGuliLibaoShow(){
		if(preferences.getInteger("gulilibaonum")<3){
			return true;
		}
		return false;
	}
	
	//增加鼓励礼包显示次数
	public void addGuLiShowNum(){
		int value=preferences.getInteger("gulilibaonum");
		preferences.putInteger("gulilibaonum", value+1);
		preferences.flush();
	}
	
	public void fadePresent() {
		preferences.putBoolean("fadePresent", false);
		preferences.flush();
	}
	
	public boolean showPresent()
	{
		return preferences.getBoolean("fadePresent");
	}
	
	
	public long getDiamondAmount() {
		return preferences.getLong("DiamondAmount");
	}

	public int getSaveLevel()
	{
		return preferences.getInteger("Level");
	}
	
	public void saveLevel(int levelID)
	{
		preferences.putInteger("Level", levelID);
		preferences.flush();
	}
	
	public void saveScore(long score)
	{
		preferences.putLong("Score", score);
		preferences.flush();
	}
	
	public long getSaveScore()
	{
		return preferences.getLong("Score");
	}
	
	public void saveStarGrid(String starGridData)
	{
		preferences.putString("StarGrid", starGridData);
		preferences.flush();
	}
	
	public String getSaveStarGrid()
	{
		return preferences.getString("StarGrid");
	}
	
	public boolean starGridAlive(){
		return preferences.getBoolean("StarGridAlive");
	}
	
	public void setStarGridAlive(boolean set){
		preferences.putBoolean("StarGridAlive", set);
		preferences.flush();
	}
	
	public void setRedPacket(int day) {
		preferences.putInteger("LastRedpacketTime", day);
		preferences.flush();
	}
	public int getRedPacket(){
		int temp=preferences.getInteger("LastRedpacketTime");
		return temp;
	}
	
	//获取上一次领取每日赠送钻石的年份
	public int getLastGiftYear() {
		int temp=preferences.getInteger("LastGiftYear");
		return temp;
	}
	
	//设置领取每日赠送钻石的年份
	public void setLastGiftYear(int year) {
		preferences.putInteger("LastGiftYear", year);
		preferences.flush();
	}
	
	//获取上一次领取每日赠送钻石的日期（一年中的第几天）
	public int getLastGiftDay() {
		int temp=preferences.getInteger("LastGiftDay");
		return temp;
	}
	
	//设置领取每日赠送钻石的日期（一年中的第几天）
	public void setLastGiftDay(int day) {
		preferences.putInteger("LastGiftDay", day);
		preferences.flush();
	}
	
	//设置是否点击抽奖
	public void setChoujiangClick(int isclick) {
		preferences.putInteger("ISCHOUJIANGCLICK", isclick);
		preferences.flush();
	}
	
	//获取是否点击抽奖
	public int getChoujiangClick() {
		int temp=preferences.getInteger("ISCHOUJIANGCLICK");
		return temp;
	}
	
	//获取是否有限时大礼包功能 true有 false没有
	public String getTimeLimitedPacket(){
		String temp=preferences.getString("isTimeLimitRedPacketValue");
		return temp;
	}
	
	//设置开启限时大礼包 true有 false没有
	public void setTimeLimitedPacket(String temp) {
		if(temp.equals("true")){
			preferences.putString("isTimeLimitRedPacketValue","true");
		}else{
			preferences.putString("isTimeLimitRedPacketValue","false");
		}
		preferences.flush();
	}
	
}
