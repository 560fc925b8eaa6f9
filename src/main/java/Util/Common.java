/*
 * Shared constants; UseCodeUrl is built from ServerUrl once, at interface initialization, so later
 * property changes never reach it.
 */
package Util;

public interface Common {

    /**
     * 平台注册的appCode
     */
    String AppCode = "110";
    /**
     * 游戏服务器地址，系统属性 xmxx.server 可以替换
     */
    String ServerUrl = System.getProperty("xmxx.server", "http://203.0.113.10");
    /**
     * 赠送优惠码的url
     */
    String UseCodeUrl = ServerUrl + "/codeuse/use";


}
