/*
 * Holds one aggregated call in a rebuilt call stack: its depth, id, call count, summed time and
 * name, printed as one comma-separated line. When built without a name, it looks the id up in
 * MethodNameCache, which yields "unknownName" once the cache has been cleared.
 */
package com.vivo.warnsdk.task.trace.model;

import com.vivo.warnsdk.task.trace.MethodNameCache;

public class TraceNode
{
    //方法ID
    public int methodId;
    //方法回调次数
    public int callCount = 1;
    //累加耗时
    public int totalTime;

    public int depth;

    public String methodName;

    public TraceNode( int methodId, int totalTime, int depth, String methodName)
    {
        this.methodId = methodId;
        this.totalTime = totalTime;
        this.depth = depth;
        this.methodName = methodName;
    }

    public TraceNode( int methodId, int totalTime, int depth)
    {
        this( methodId, totalTime, depth, MethodNameCache.getInstance().getName(String.valueOf(methodId)));
    }

    //depth, methodId, callCount, totalTime, methodName
    @Override
    public String toString()
    {
        return "" + depth + "," + methodId + "," + callCount + "," + totalTime + "," + methodName;
    }


    /**
     * Each merge adds one call; the compound assignment narrows the long time to int.
     */
    public void accumulate( long accumulateTime)
    {
        this.callCount += 1;
        this.totalTime += accumulateTime;
    }
}
