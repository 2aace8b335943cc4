// Stand-in for the Easemob chat SDK's EMChatOptions: chat settings and the notification hooks.
package com.easemob.chat;

public class EMChatOptions {
	OnMessageNotifyListener notifyListener;
	OnNotificationClickListener clickListener;
	boolean useSpeaker = true;

	/**
	 * Ignored here, unlike Easemob, whose chat service follows these settings.
	 */
	public void setUseRoster(boolean b) {
	}

	public void setAcceptInvitationAlways(boolean b) {
	}

	public void setRequireAck(boolean b) {
	}

	public void setRequireDeliveryAck(boolean b) {
	}

	public void setNotifyText(OnMessageNotifyListener l) {
		notifyListener = l;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener l) {
		clickListener = l;
	}

	public boolean getUseSpeaker() {
		return useSpeaker;
	}
}
