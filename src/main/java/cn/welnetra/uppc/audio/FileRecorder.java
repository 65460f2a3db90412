/*
 * Supplies audio samples from text files in an assets folder, one decimal value per line. start
 * lists the folder and opens the first file. Each read fills one block from the current reader,
 * and once the line count taken at open time is used up it moves to the next file, wrapping to the
 * first after the last. stop logs progress and closes the reader.
 */
package cn.welnetra.uppc.audio;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.ref.WeakReference;

public class FileRecorder implements IRecorder {
    private final String dirName;
    /**
     * Held weakly; each call fetches the manager again with get.
     */
    private final WeakReference<AssetManager> managerWeakReference;
    private static final String TAG = "FileRecorder";
    private int currentFileIndex;
    private String[] fileList;
    private LineNumberReader lineNumberReader;
    /**
     * Line count of the current file, compared with the reader's line number to detect its end.
     */
    private long totalLineNumber;

    public FileRecorder(AssetManager am, String dirName) {
        this.dirName = dirName;
        this.managerWeakReference = new WeakReference<>(am);
    }

    private void findTotalAndReader(AssetManager manager) throws IOException{
        //  assets中的文件列表都读取完毕
        if (currentFileIndex >= fileList.length) {
            Log.i(TAG, "重置音频数据文件序号为0");
            // Wraps to the first file after the last one has been used.
            currentFileIndex = 0;
        }
        String path = dirName + File.separator + fileList[currentFileIndex];
        Log.i(TAG, "开始读取音频文件：" + path);
        LineNumberReader lineNumberReader2 = new LineNumberReader(new InputStreamReader(manager.open(path)));
        String s = lineNumberReader2.readLine();
        while (s != null) {
            s = lineNumberReader2.readLine();
        }
        totalLineNumber = lineNumberReader2.getLineNumber();
        lineNumberReader2.close();
        Log.i(TAG, "总行数：" + totalLineNumber);
        lineNumberReader = new LineNumberReader(new InputStreamReader(manager.open(path)));
    }
    /**
     * 初始化音频数据文件列表和读取音频数据的IO流
     */
    @Override
    public void start() {
        try {
            AssetManager am = managerWeakReference.get();
            fileList = am.list(dirName);
            currentFileIndex = 0;
            findTotalAndReader(am);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按行读取音频模拟数据文件，读取完成后，开始读取下一个文件
     * 每次读取后等待300ms
     */
    @Override
    public short[] read(int bufferSize) {
        // Unfilled slots stay 0; a 2500-line file read with bufferSize 1024 gives 1024, 1024, then
        // 452 samples followed by 572 zeros.
        short[] data = new short[bufferSize];
        try {
            AssetManager am = managerWeakReference.get();
            // The switch to the next file happens before reading, so one block never mixes samples
            // from two files.
            if (lineNumberReader.getLineNumber() >= totalLineNumber) {
                // 关闭当前文件的IO流
                lineNumberReader.close();

                currentFileIndex++;
                findTotalAndReader(am);
            }
            int i = 0;
            String s;

            // 读满 bufferSize 个或读到文件末尾为止；未填的位置为 0
            while (i < bufferSize && (s = lineNumberReader.readLine()) != null) {
                data[i ++] = Short.parseShort(s);
            }

            Thread.sleep(300);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void stop() {
        try {
            // Zeroing the total makes the next read treat the current file as finished and move on
            // to the following one.
            totalLineNumber = 0;
            String path = dirName + File.separator + fileList[currentFileIndex];
            Log.i(TAG, "音频文件：" + path + ", 已读取：" + lineNumberReader.getLineNumber());

            lineNumberReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
