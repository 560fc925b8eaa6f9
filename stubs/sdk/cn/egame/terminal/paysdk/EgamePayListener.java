package cn.egame.terminal.paysdk;

/**
 * Stand-in for the billing SDK's answer to EgamePay.pay: exactly one method is called per request.
 */
public interface EgamePayListener {

    void paySuccess(String item);

    void payFailed(String item, int errorCode);

    void payCancel(String item);
}
