/*
 * Records method entry and exit events from the main thread into a fixed-size ring buffer of
 * packed longs. Callers can mark a buffer position, copy the events written since that mark, and
 * turn the copied slice into a method-trace report. onStart and onStop count users: the first
 * start allocates the buffer, and the last stop frees it and clears the method-name cache. i and o
 * run on every instrumented call and do nothing while stopped. They share sIndex with the list of
 * marks, which checkPileup prunes as the ring overwrites marked slots.
 */
package com.vivo.warnsdk.task.trace;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.vivo.warnsdk.manager.WarnSdkConfig;
import com.vivo.warnsdk.manager.WarnSdkManager;
import com.vivo.warnsdk.task.io.TraceReport;
import com.vivo.warnsdk.task.trace.model.TraceNode;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.TraceDataUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppMethodBeat {

  private static final String TAG = "AppMethodBeat";

  /**
   * 状态：启动
   */
  private static final int STATUS_STARTED = 1;
  /**
   * 状态：停止
   */
  private static final int STATUS_STOPPED = -1;

  /**
   * 当前状态，初始为停止
   */
  private static volatile int sStatus = STATUS_STOPPED;

  /**
   * Number of onStart calls not yet matched by onStop; the buffer is released only when it falls
   * back to zero.
   */
  private static volatile int sUseCount = 0;


  /**
   * 方法ID上限，超出的不记录
   */
  private static final int METHOD_ID_MAX = 0x7FFFF;


  /**
   * Captured once at class load; i and o compare the calling thread against it, so only
   * main-thread calls are recorded.
   */
  private static long sMainThreadId = Looper.getMainLooper().getThread().getId();

  //保护启动状态，防止多线程同时修改
  private static final Object sStatusLock = new Object();
  //buffer可能被多个线程读写，对buffer进行保护
  private static final Object sBufferLock = new Object();

  /**
   * Each slot holds one packed event from mergeData; it is null before the first start and after
   * tracing is released.
   */
  private static long[] sBuffer;
  private static volatile AppMethodBeat sInstance;
  /**
   * Set only while i is writing, so a nested i call made from inside that work is dropped instead
   * of writing twice.
   */
  private static boolean mAssertIn = false;
  /**
   * Next slot to write; sIndex - 1 is the newest entry, and it wraps to 0 at sBufferSize.
   */
  private static int sIndex = 0;
  /**
   * Slot written by the previous mergeData; checkPileup reads it to tell that the ring has just
   * wrapped.
   */
  private static int sLastIndex = -1;
  //相对sDiffTime的当前时间差
  private static volatile long sCurrentDiffTime = SystemClock.uptimeMillis();
  /**
   * Base time for every stored timestamp; each entry holds uptime minus this value, in
   * milliseconds.
   */
  private static volatile long sDiffTime = sCurrentDiffTime;

  private static int sBufferSize = 500000;


  public static AppMethodBeat getInstance() {
    if (sInstance == null) {
      synchronized (AppMethodBeat.class) {
        if (sInstance == null) {
          sInstance = new AppMethodBeat();
        }
      }
    }
    return sInstance;
  }


  /**
   * The configured size is used only when it lies in 5000..500000; otherwise, or with no config,
   * 500000 longs (about 4 MB) are allocated.
   */
  private static void initBuffer() {
    sBufferSize = 500000;
    WarnSdkConfig config = WarnSdkManager.getInstance().getConfig();
    if (config != null) {
      int bufferSize = config.getMethodTraceBufferSize();
      if (bufferSize < 5000 || bufferSize > 500000) {
        LogX.e(TAG, "methodTraceBufferSize in WarnSdkConfig is invalid");
      } else {
        sBufferSize = bufferSize;
      }
    }
    sBuffer = new long[sBufferSize];
  }

  /**
   * Nulls the buffer under sBufferLock, where mergeData checks it before each write, and then
   * empties the name cache.
   */
  private static void releaseTrace() {
    synchronized (sStatusLock) {
      synchronized (sBufferLock) {
        sBuffer = null;
      }
      MethodNameCache.getInstance().clear();
    }
  }

  public static void i(int methodId, String methodName) {
    if (sStatus <= STATUS_STOPPED || sBuffer == null) {
      return;
    }

    // Ids must fit the 19 bits that mergeData shifts into bits 43 to 61 of each entry.
    if (methodId >= METHOD_ID_MAX) {
      return;
    }

    if (Thread.currentThread().getId() != sMainThreadId) {
      return;
    }
    if (mAssertIn) {
      String errorMessage = "ERROR!!! AppMethodBeat.i Recursive calls!!!";
      Log.e(TAG, errorMessage);
      return;
    }
    mAssertIn = true;
    // Wraps before writing, so once the ring is full the oldest entries are overwritten.
    if (sIndex >= sBufferSize) {
      sIndex = 0;
    }
    mergeData(methodId, sIndex, true, methodName);
    // Only entry events put a name into the cache; o passes its name to mergeData, which does not
    // use it.
    MethodNameCache.getInstance().putName(String.valueOf(methodId), methodName);
    sIndex++;

    mAssertIn = false;
  }


  /**
   * Records a method exit the same way as i, but without the recursion guard and without touching
   * the name cache.
   */
  public static void o(int methodId, String methodName) {
    if (sStatus <= STATUS_STOPPED || sBuffer == null) {
      return;
    }

    if (methodId >= METHOD_ID_MAX) {
      return;
    }

    if (Thread.currentThread().getId() != sMainThreadId) {
      return;
    }
    if (sIndex >= sBufferSize) {
      sIndex = 0;
    }
    mergeData(methodId, sIndex, false, methodName);
    sIndex++;
  }


  /**
   * Packs one event into a long: bit 63 set for an entry, the method id shifted to bit 43, and the
   * milliseconds since sDiffTime in the low 43 bits. For example, entering id 3 at 10 ms gives (1L
   * << 63) | (3L << 43) | 10.
   */
  private static void mergeData(int methodId, int index, boolean isIn, String methodName) {
    sCurrentDiffTime = SystemClock.uptimeMillis() - sDiffTime;
    long trueId = 0L;
    if (isIn) {
      trueId |= 1L << 63;
    }
    trueId |= (long) methodId << 43;
    trueId |= sCurrentDiffTime & 0x7FFFFFFFFFFL;

    synchronized (sBufferLock) {
      if (sBuffer != null) {
        sBuffer[index] = trueId;
      }
    }
    // Runs after the write, so marks on the slot just overwritten are invalidated before any
    // caller can copy from them.
    checkPileup(index);
    sLastIndex = index;
  }

  /**
   * 对sBuffer中的某个index数据打上一个标记。后续可以截取对应index到最新位置的数据
   */
  public IndexRecord maskIndex(String source) {
    // Marks the newest written slot (sIndex - 1, which is -1 before any write) and inserts the
    // record into the list in ascending index order; a record with an equal index goes before the
    // existing ones.
    if (sIndexRecordHead == null) {
      sIndexRecordHead = new IndexRecord(sIndex - 1);
      sIndexRecordHead.source = source;
      return sIndexRecordHead;
    } else {
      final IndexRecord indexRecord = new IndexRecord(sIndex - 1);
      indexRecord.source = source;
      IndexRecord tempHead = sIndexRecordHead;
      IndexRecord last = null;
      while (tempHead != null) {
        // Example: with marks at 10 and 40, a new mark at 25 is linked between them, while one at
        // 50 falls through the loop and is appended after 40.
        if (indexRecord.index <= tempHead.index) {
          if (last == null) {
            IndexRecord tmp = sIndexRecordHead;
            sIndexRecordHead = indexRecord;
            indexRecord.next = tmp;
          } else {
            IndexRecord tmp = last.next;
            last.next = indexRecord;
            indexRecord.next = tmp;
          }
          return indexRecord;
        }
        last = tempHead;
        tempHead = tempHead.next;
      }
      last.next = indexRecord;
      return indexRecord;
    }
  }

  /**
   * 写入index时，将被覆盖位置上的标记置为无效并从链表中移除
   */
  private static void checkPileup(int index) {
    // Only head records are examined because the list is sorted. Each matching record is
    // invalidated and dropped by moving the head forward. A -1 mark also ends once the previous
    // write filled the last slot, meaning the ring has wrapped.
    IndexRecord tempHead = sIndexRecordHead;
    while (tempHead != null && (tempHead.index == index || (tempHead.index == -1 && sLastIndex == sBufferSize - 1))) {
      tempHead.isValid = false;
      Log.w(TAG, "[checkPileup] " + tempHead.toString());
      tempHead = tempHead.next;
      sIndexRecordHead = tempHead;
    }
  }

  //复制从startRecord到当前最新位置(sIndex - 1)的数据
  public long[] copyData(IndexRecord startRecord) {
    // The end is the newest written slot, and the copy includes it.
    IndexRecord endRecord = new IndexRecord(sIndex - 1);
    return copyData(startRecord, endRecord);
  }

  private long[] copyData(IndexRecord start, IndexRecord end) {
    long[] data = new long[0];
    try {
      // Records that are invalid give an empty array; this covers records made with the no-arg
      // constructor, removed, or overwritten by checkPileup.
      if (!start.isValid || !end.isValid) {
        return data;
      }
      // A -1 index, from a mark taken before any write, is clamped to slot 0.
      int startIndex = Math.max(0, start.index);
      int endIndex = Math.max(0, end.index);
      // Contiguous case: start 100 and end 104 copy 5 entries. Equal indices fall through both
      // branches and yield an empty array.
      if (endIndex > startIndex) {
        int length = endIndex - startIndex + 1;
        data = new long[length];
        synchronized (sBufferLock) {
          System.arraycopy(sBuffer, startIndex, data, 0, length);
        }
      } else if (endIndex < startIndex) {
        // Wrapped case: with 5000 slots, start 4998 and end 1 give (5000 - 4998) + 1 + 1 = 4
        // entries, copied from slots 4998, 4999, 0 and 1.
        data = new long[(sBuffer.length - startIndex) + endIndex + 1];
        synchronized (sBufferLock) {
          System.arraycopy(sBuffer, startIndex, data, 0, sBuffer.length - startIndex);
          System.arraycopy(sBuffer, 0, data, sBuffer.length - startIndex, endIndex + 1);
        }
      }

    } catch (Exception e) {
      // Failures are only logged. The caller gets an empty array.
      Log.e(TAG, e.toString());
      data = new long[0];
    }
    return data;
  }

  /**
   * Rebuilds a call stack from the packed entries and trims it with a target of 15 and the filter
   * below. It then writes the stack text, stack key and tree key into report. An empty buffer
   * skips the rebuild, so the report is produced from an empty stack.
   */
  public void setMethodTrace(long[] buffer, TraceReport report) {
    //特殊数据：堆栈树组装
    StringBuilder stackInfoBuilder = new StringBuilder();
    StringBuilder stackBuilder = new StringBuilder();
    long currentTimeMillis = System.currentTimeMillis();

    LinkedList<TraceNode> stack = new LinkedList<>();
    if (buffer.length > 0) {
      TraceDataUtils.structuredDataToStack(buffer, stack, currentTimeMillis);

      TraceDataUtils.trimStack(stack, 15,
          new TraceDataUtils.IStructuredDataFilter() {
            @Override
            public boolean isFilter(long during, int filterCount) {
              // A node is filtered when its duration is below five times filterCount, for example
              // under 15 when filterCount is 3.
              return during < filterCount * 5;
            }

            @Override
            public int getFilterMaxCount() {
              return 30;
            }

            @Override
            public void fallback(List<TraceNode> stack, int size) {
              // Removes every node from position min(size, 15) onward, keeping at most the first
              // 15.
              Iterator iterator = stack.listIterator(Math.min(size, 15));
              while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
              }
            }
          }
      );
    }
    String processStack = TraceDataUtils.stackToString(stack, stackBuilder, stackInfoBuilder);
    String treeKey = TraceDataUtils.getTreeKey(stack, processStack);

    report.methodTrace = stackBuilder.toString();
    report.methodTraceStackKey = stackInfoBuilder.toString();
    report.methodTraceKey = treeKey;
  }

  /**
   * Lets readers turn the relative timestamps stored in entries back into uptime.
   */
  public static long getDiffTime() {
    return sDiffTime;
  }


  /**
   * A mark on one buffer slot, linked into the sorted static list headed by sIndexRecordHead;
   * copyData uses it as the start of a slice.
   */
  public static final class IndexRecord {

    public int index;
    public boolean isValid = true;
    //标记来源
    public String source;

    private IndexRecord next;

    public IndexRecord(int index) {
      this.index = index;
    }

    /**
     * 创建一个无效的记录
     */
    public IndexRecord() {
      this.isValid = false;
    }


    /**
     * Invalidates this mark and unlinks it from the list; a record that is no longer in the list
     * is only invalidated.
     */
    public void remove() {
      isValid = false;
      IndexRecord indexRecord = sIndexRecordHead;
      IndexRecord last = null;
      while (indexRecord != null) {
        if (indexRecord == this) {
          if (last != null) {
            last.next = indexRecord.next;
          } else {
            sIndexRecordHead = indexRecord.next;
          }
          indexRecord.next = null;
          break;
        }
        last = indexRecord;
        indexRecord = indexRecord.next;
      }
    }

    @Override
    public String toString() {
      return "index:" + index + ",\tisValid:" + isValid + " source:" + source;
    }
  }

  //标记链表头，按index从小到大排列
  private static IndexRecord sIndexRecordHead = null;

  /**
   * While users remain, the buffer survives from one stop to a later start, so it is allocated
   * only when it is null.
   */
  public void onStart() {
    synchronized (sStatusLock) {
      if (sStatus < STATUS_STARTED) {
        if (sBuffer == null) {
          initBuffer();
        }
        sStatus = STATUS_STARTED;
      }
      sUseCount++;
    }
  }

  /**
   * Any call here stops recording, whatever the count. The buffer and the name cache are released
   * only when the count reaches zero.
   */
  public void onStop() {
    synchronized (sStatusLock) {
      if (sStatus == STATUS_STARTED) {
        sStatus = STATUS_STOPPED;
      }
      if (sUseCount > 0) {
        sUseCount--;
        if (sUseCount == 0) {
          releaseTrace();
        }
      }
    }
  }
}
