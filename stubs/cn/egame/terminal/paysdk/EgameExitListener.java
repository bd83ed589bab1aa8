// Stand-in for the carrier billing SDK's exit listener (a billing service that can't be had).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
