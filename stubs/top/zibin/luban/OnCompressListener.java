package top.zibin.luban;

// Stand-in for Luban 1.1.x: progress of an asynchronous compression (called on the main thread).

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
