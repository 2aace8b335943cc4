// Stand-in for the Easemob chat SDK's HttpFileManager: copies a file from a URL or a local path to a local path.
package com.easemob.cloud;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

public class HttpFileManager {
	public void downloadFile(String remoteUrl, String localPath, Map<?, ?> headers, CloudOperationCallback cb) {
		try {
			URLConnection c = (remoteUrl.contains("://") ? new URL(remoteUrl) : new File(remoteUrl).toURI().toURL()).openConnection();
			if (headers != null)
				headers.forEach((k, v) -> c.setRequestProperty(String.valueOf(k), String.valueOf(v)));
			File f = new File(localPath).getAbsoluteFile();
			f.getParentFile().mkdirs();
			try (InputStream in = c.getInputStream()) {
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			cb.onProgress(100);
			cb.onSuccess(localPath);
		} catch (Exception e) {
			cb.onError(e.toString());
		}
	}
}
