// Stand-in for the Easemob chat SDK's EMConnectionListener: connection state of the chat service.
package com.easemob;

public interface EMConnectionListener {
	void onConnected();
	void onDisconnected(int error);
}
