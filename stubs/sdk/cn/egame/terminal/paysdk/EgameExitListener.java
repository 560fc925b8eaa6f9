package cn.egame.terminal.paysdk;

/**
 * Stand-in for the billing SDK's answer to EgamePay.exit.
 */
public interface EgameExitListener {

    void exit();

    void cancel();
}
