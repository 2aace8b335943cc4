// Stand-in for the SMSSDK event callback: SMSSDK calls afterEvent on a background thread.
package cn.smssdk;

public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
