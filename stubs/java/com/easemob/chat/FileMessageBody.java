// Stand-in for the Easemob chat SDK's file message body: a local file; the in-process "upload" makes the remote URL the same file.
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
	String localUrl, remoteUrl;

	FileMessageBody(File file) {
		localUrl = file.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}
}
