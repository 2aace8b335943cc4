// Stand-in for the Easemob chat SDK's ImageMessageBody: the picture stays in its local file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {
	public ImageMessageBody(File file) {
		super(file);
	}
}
