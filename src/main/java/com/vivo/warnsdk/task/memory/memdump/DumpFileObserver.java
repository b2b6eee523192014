package com.vivo.warnsdk.task.memory.memdump;

import android.os.FileObserver;

/**
 * Watches the hprof file the forked process writes; its closing after a write means the dump is
 * finished.
 */
public class DumpFileObserver extends FileObserver {

    public interface DumpFileListener {
        void dumpFileFinish();
    }

    private final DumpFileListener mListener;

    public DumpFileObserver(String path, DumpFileListener listener) {
        super(path, FileObserver.CLOSE_WRITE);
        mListener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        if ((event & FileObserver.CLOSE_WRITE) != 0 && mListener != null) {
            mListener.dumpFileFinish();
        }
    }
}
