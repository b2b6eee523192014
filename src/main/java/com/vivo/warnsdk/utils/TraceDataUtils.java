package com.vivo.warnsdk.utils;

import com.vivo.warnsdk.task.trace.model.TraceNode;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns AppMethodBeat's packed records into a call tree and the texts a block report carries. A
 * record has bit 63 set for a method entry, the method id from bit 43 and the elapsed ms in the
 * low 43 bits.
 */
public class TraceDataUtils {

    public interface IStructuredDataFilter {
        boolean isFilter(long during, int filterCount);

        int getFilterMaxCount();

        void fallback(List<TraceNode> stack, int size);
    }

    private static final class OpenCall {
        TraceNode node;
        long inTime;
        boolean accumulate;
    }

    private static boolean isIn(long record) {
        return (record >>> 63) == 1;
    }

    private static int methodId(long record) {
        return (int) ((record >> 43) & 0xFFFFFL);
    }

    private static long time(long record) {
        return record & 0x7FFFFFFFFFFL;
    }

    /**
     * Fills result with the calls in the buffer in pre-order (a caller before its callees), each
     * with its depth and cost. Consecutive calls of one method at one depth without callees of
     * their own are merged into one node. An exit whose entry is not in the buffer is skipped; a
     * call whose exit is missing ends with the next exit of its caller, or with the last record.
     *
     * @param endTime when the buffer was copied (wall clock); the records use their own clock, so
     *                calls still open are closed at the last recorded time instead
     */
    public static void structuredDataToStack(long[] buffer, LinkedList<TraceNode> result, long endTime) {
        LinkedList<OpenCall> open = new LinkedList<>();
        long lastTime = 0;
        for (long record : buffer) {
            if (record == 0) {
                continue;
            }
            int id = methodId(record);
            long time = time(record);
            lastTime = time;
            if (isIn(record)) {
                OpenCall call = new OpenCall();
                call.inTime = time;
                int depth = open.size();
                TraceNode last = result.peekLast();
                if (last != null && last.methodId == id && last.depth == depth) {
                    call.node = last;
                    call.accumulate = true;
                } else {
                    call.node = new TraceNode(id, 0, depth);
                    result.add(call.node);
                }
                open.push(call);
            } else {
                boolean entered = false;
                for (OpenCall call : open) {
                    if (call.node.methodId == id) {
                        entered = true;
                        break;
                    }
                }
                while (entered && !open.isEmpty()) {
                    OpenCall call = open.pop();
                    close(call, time);
                    if (call.node.methodId == id) {
                        break;
                    }
                }
            }
        }
        while (!open.isEmpty()) {
            close(open.pop(), lastTime);
        }
    }

    private static void close(OpenCall call, long time) {
        long cost = Math.max(0, time - call.inTime);
        if (call.accumulate) {
            call.node.accumulate(cost);
        } else {
            call.node.totalTime = (int) cost;
        }
    }

    /**
     * While the stack holds more than targetCount nodes, removes the nodes the filter rejects,
     * raising filterCount each round up to the filter's maximum; if still too many, the filter's
     * fallback decides.
     */
    public static void trimStack(List<TraceNode> stack, int targetCount, IStructuredDataFilter filter) {
        if (stack == null || filter == null || stack.size() <= targetCount) {
            return;
        }
        int filterCount = 1;
        while (stack.size() > targetCount && filterCount <= filter.getFilterMaxCount()) {
            Iterator<TraceNode> iterator = stack.iterator();
            while (iterator.hasNext()) {
                if (filter.isFilter(iterator.next().totalTime, filterCount)) {
                    iterator.remove();
                }
            }
            filterCount++;
        }
        if (stack.size() > targetCount) {
            filter.fallback(stack, stack.size());
        }
    }

    /**
     * Writes one line per node ("depth,methodId,callCount,totalTime,methodName") to traceBuilder,
     * and the costliest call path, e.g. "a(120ms) -> b(90ms)", to pathBuilder. Returns that path
     * as method ids, e.g. "12|40".
     */
    public static String stackToString(List<TraceNode> stack, StringBuilder traceBuilder, StringBuilder pathBuilder) {
        StringBuilder ids = new StringBuilder();
        if (stack == null) {
            return "";
        }
        for (TraceNode node : stack) {
            traceBuilder.append(node.toString()).append('\n');
        }
        int parentDepth = -1;
        int from = 0;
        while (true) {
            TraceNode best = null;
            int bestIndex = -1;
            for (int i = from; i < stack.size(); i++) {
                TraceNode node = stack.get(i);
                if (node.depth <= parentDepth) {
                    break;
                }
                if (node.depth == parentDepth + 1 && (best == null || node.totalTime > best.totalTime)) {
                    best = node;
                    bestIndex = i;
                }
            }
            if (best == null) {
                break;
            }
            if (ids.length() > 0) {
                ids.append('|');
                pathBuilder.append(" -> ");
            }
            ids.append(best.methodId);
            pathBuilder.append(best.methodName).append('(').append(best.totalTime).append("ms)");
            parentDepth = best.depth;
            from = bestIndex + 1;
        }
        return ids.toString();
    }

    /**
     * A short key that groups reports with the same costliest path: the path's hash in hex, or ""
     * for an empty stack.
     */
    public static String getTreeKey(List<TraceNode> stack, String pathKey) {
        if (stack == null || stack.isEmpty() || pathKey == null || pathKey.length() == 0) {
            return "";
        }
        return Integer.toHexString(pathKey.hashCode());
    }
}
