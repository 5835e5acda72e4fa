/*
 * Saves a response body as the file directory/fileName and returns that File. The directory is
 * created when missing and any existing file of that name is deleted. The body is then copied
 * through a 4096-byte buffer.
 */
package com.telterel.net.converter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 描述：将响应内容保存为文件，已存在的同名文件会被删除
 */
public class FileConverter implements Converter {
  // 需要保存的文件夹
  private String directory;
  // 需要保存的文件名
  private String fileName;

  public FileConverter(String directory, String fileName) {
    this.directory = directory;
    this.fileName = fileName;
  }

  @Override
  public Object convert(Response response) throws IOException {
    return saveFile(response);
  }

  public File saveFile(Response response) throws IOException {
    File file = writeToFile(response);
    return file;
  }

  private File writeToFile(Response response) throws IOException {
    InputStream is = null;
    byte[] buf = new byte[4096];
    long sum = 0;
    FileOutputStream fos = null;
    try {
      File dir = new File(directory);
      // mkdirs also creates any missing parent folders of the target directory.
      if (!dir.exists()) dir.mkdirs();
      File file = new File(dir, fileName);
      if (file.exists()) file.delete();
      is = response.body().byteStream();
      long total = response.body().contentLength();
      fos = new FileOutputStream(file);
      int c;
      // read returns -1 at end of stream, and each chunk writes only the c bytes actually read.
      while ((c = is.read(buf)) != -1) {
        sum += c;
        fos.write(buf, 0, c);
      }
      fos.flush();
      return file;
    } finally {
      // Both streams are closed even if copying throws. Close failures are printed rather than
      // rethrown, so the original exception still propagates.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
