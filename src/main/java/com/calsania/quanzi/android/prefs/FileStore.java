/*
 * Holds key-value settings in a map guarded by this object's monitor and writes the whole map as
 * XML to a file. The previous file is moved to a backup before each write and removed only after
 * the write succeeds. Edits go through the editor returned by edit(), and listeners are held
 * weakly so that registering does not keep them alive.
 */
package com.calsania.quanzi.android.prefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

final class FileStore implements KeyValueStore {
  private static final Object LOCK = new Object();

  private final int version;
  private final File file;
  private final File backupFile;
  Map values;
  private boolean ready = false;


  WeakHashMap<ValueListener, Object> listeners;

  FileStore(File file, int version, Map values) {
    this.file = file;
    backupFile = FileUtils.getBackupFile(file);
    this.version = version;
    this.values = values != null ? values : new HashMap();

    listeners = new WeakHashMap<>();
  }

  /**
   * Returns null if the file can't be opened; on the first failure it creates one missing parent
   * directory and retries once.
   */
  private FileOutputStream openOutput(File file) {
       try {
         return  new FileOutputStream(file);
       } catch (FileNotFoundException e) {
         if (!file.getParentFile().mkdir()) {
           return null;
         }
         try {
           return new FileOutputStream(file);
         } catch (FileNotFoundException ex) {
           return null;
         }
       }
  }

  /**
   * Returns true only when the full map was written and closed.
   */
  final boolean commit() {
    boolean result = false;
    if (file.exists()) {
      // An existing backup is kept as the last complete copy, so the current file, which may be a
      // partial write, is deleted instead.
      if (!backupFile.exists()) {
        if (!file.renameTo(backupFile)) {
          return result;
        }
      } else {
        file.delete();
      }
    }
    try {
      FileOutputStream output = openOutput(file);
      if (output != null) {
        XmlWriter.write(values, output);
        output.close();
        // The backup is dropped only after a successful close.
        backupFile.delete();
        result = true;
      }
    } catch (XmlPullParserException | IOException e) {
      // A failed write removes the partial file, leaving any backup as the remaining copy.
      if (file.exists()) {
        if (!file.delete()) {
        }
      }
    }

    return result;
  }

  @Override
  public long getLong(String key, long defaultValue) {
    synchronized (this) {
      // A value stored under this key with another type makes the cast throw ClassCastException.
      Long lng = (Long) values.get(key);
      return (lng != null ? lng : defaultValue);
    }
  }

  @Override
  public String getString(String key, String defaultValue) {
    synchronized (this) {
      String str = (String) values.get(key);
      return (str != null ? str : defaultValue);
    }
  }

  public void setValues(Map values) {
    if (values != null) {
      synchronized (this) {
        this.values = values;
      }
    }
  }

  public void setReady(boolean ready) {
    synchronized (this) {
      this.ready = ready;
    }
  }

  @Override
  public boolean exists2() {
    return file != null && new File(file.getAbsolutePath()).exists();
  }

  @Override
  public Map<String, ?> getAll() {
    synchronized (this) {
      // Callers get a shallow copy, so changing it does not change the stored values.
      return new HashMap(values);
    }
  }

  @Override
  public Editor edit() {
    return new EditorImpl(this);
  }

  public boolean getReady() {
    synchronized (this) {
      return ready;
    }
  }
}
