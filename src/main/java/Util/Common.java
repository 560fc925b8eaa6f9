package Util;

/**
 * Interface fields are implicitly public static final constants shared by implementers.
 */
public interface Common {

    /**
     * 平台注册的appCode
     */
    String AppCode = "110";
    /**
     * 赠送优惠码的url
     */
    String UseCodeUrl = "http://203.0.113.10/codeuse/use";


}
