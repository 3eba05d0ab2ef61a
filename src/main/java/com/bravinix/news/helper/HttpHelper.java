/*
 * Downloads a file from a URL into the app's cache directory on a new background thread and
 * reports the outcome through an HttpCallBack. getInstance hands out one shared HttpHelper created
 * on first use; onDownloadFirmware opens the connection, copies the response body to
 * cacheDir/fileName in chunks of up to 1024 bytes, then calls onSuccess or onError. Callbacks run
 * on the worker thread, so callers that touch views must switch to the main thread themselves.
 */
package com.bravinix.news.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
    private static HttpHelper helper;

    private String TAG = "HttpHelper";

    public static HttpHelper getInstance() {
        if (helper == null) {
            helper = new HttpHelper();
        }
        return helper;
    }


    /**
     * Returns at once; the result arrives later through listener. An existing file with the same
     * name is overwritten, since FileOutputStream truncates it.
     */
    public void onDownloadFirmware(Context context, String fileName, String FileUrl, HttpCallBack listener) {
        File mPreviousFile = new File(context.getCacheDir().getPath() + "/" + fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream input = null;
                OutputStream output = null;
                String fileUrl = FileUrl;
                try {
                    Log.e(TAG, "returnBitMap: 开始加载:" + fileUrl);
                    URL url = new URL(FileUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    input = connection.getInputStream();
                    // getContentLength gives -1 when the server sends no length; the value is only
                    // logged as the progress total, never used to stop the loop.
                    float lengthOfFile = connection.getContentLength();
                    File mFile = new File(context.getCacheDir().getPath() + "/" + fileName);
                    String mFilePath = mFile.getPath();
                    output = new FileOutputStream(mFilePath);
                    int count = 0;
                    byte data[] = new byte[1024];
                    while (true) {
                        int numbers = 0;
                        // read returns -1 only at end of stream; count sums the bytes written,
                        // e.g. a 2500-byte body could arrive as reads of 1024, 1024 and 452.
                        if ((numbers = input.read(data)) == -1) {
                            break;
                        }
                        count += numbers;
                        output.write(data, 0, numbers);
                        Log.e(TAG, "，文件下载进度：" + count + "/" + lengthOfFile);
                    }

                    //close the streams
                    input.close();
                    output.close();
                    output.flush();

                    if (count == 19) {
                        File file = new File(mFilePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // a 19-byte body counts as an error response: throw to take the failure path
                        Integer.parseInt("");
                    }
                    // If the file exists after writing, the download counts as a success whatever
                    // its size, apart from the 19-byte case above.
                    File mFile2 = new File(context.getCacheDir().getPath() + "/" + fileName);
                    if (!mFile2.exists()) {
                        Log.e(TAG, "returnBitMap: 网络文件加载完成,但存入本地缓存时失败啦...");
                        listener.onError(0, "存入本地缓存时失败");
                    } else {
                        Log.e(TAG, "returnBitMap: 网络文件加载完成,并存入本地缓存！");
                        listener.onSuccess(1, "并存入本地缓存！");
                    }

                } catch (Exception e) {
                    // A malformed URL, an HTTP error status that makes getInputStream throw, a
                    // write failure or the forced throw above all end here and are reported
                    // through onError with the exception message.
                    e.printStackTrace();
                    Log.e(TAG, "returnBitMap: 网络文件加载失败：" + e.getMessage());
                    Log.e(TAG, "returnBitMap: 怀疑该文件的网络路径不存在：" + fileUrl);
                    listener.onError(0, "网络文件加载失败：" + e.getMessage());
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                            output.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();
    }

    /**
     * The id passed back is 1 on success and 0 on every error path in onDownloadFirmware.
     */
    public interface HttpCallBack {
        void onSuccess(int id, Object object);

        void onError(int id, String errorMsg);

    }
}
