/*
 * Gathers the answers from several store reads and hands exactly one result to an
 * NgpStoreReadListener. A caller sets the expected count with setExpectedCount and stamps the
 * start time with recordStart, then feeds each answer to onResponse; onTimeout is the alternate
 * end. shouldComplete finishes the read once any valid answer has arrived or ten seconds have
 * passed since recordStart. complete and onTimeout share the completed flag, so only the first of
 * them reaches the listener and any later call just logs.
 */
package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpStoreReadListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResponseCollector<T> {
    /**
     * Receives the single onNgpStoreReadDone call and decides, through isResponseValid, which
     * answers count as valid.
     */
    private final NgpStoreReadListener listener;
    /**
     * Stays 0 until setExpectedCount runs, and responseCount is at least 1 after its increment, so
     * the count-match branch of onResponse can then never fire.
     */
    private int expectedCount;
    /**
     * Holds the most recent valid answer, because each later valid answer overwrites it.
     */
    private T response;
    /**
     * Works out to 10000 ms.
     */
    static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Set through getAndSet, so complete and onTimeout cannot both deliver even if they race.
     */
    private final AtomicBoolean completed = new AtomicBoolean(false);
    private int responseCount;
    /**
     * Stays 0 if recordStart is never called, which makes the elapsed time huge and shouldComplete
     * report a timeout at once.
     */
    private long lastStartTime;
    private int validResponseCount;
    private long lastCheckTime;

    /* 方法：onResponse */
    public synchronized void onResponse(String str, T response) {
        Object[] args = new Object[2];
        args[0] = str;
        responseCount++;
        args[1] = responseCount;

        Log.info(decryptString(""), decryptString(""), args);

        if (listener.isResponseValid(response)) {
            validResponseCount++;
            this.response = response;
        } else {
            String errorMsg = decryptString("") + response;
            Log.warn(decryptString(""), errorMsg);
        }

        // Once shouldComplete is true, the stored valid answer is delivered; with no valid answer
        // yet, it is the one left from earlier, which may be null.
        if (shouldComplete()) {
            Object[] logArgs = new Object[1];
            logArgs[0] = validResponseCount;
            Log.debug(decryptString(""), decryptString(""), logArgs);
            complete(str, this.response);
            return;
        }

        // Reached only when no valid answer exists and time remains, so the answer passed on here
        // is the current, invalid one.
        if (responseCount == expectedCount) {
            complete(str, response);
        }
    }

    /* 方法：decryptString */
    public static String decryptString(String encrypted) {
        char[] keyTable = xorKeyTable;
        if (keyTable == null) {
            xorKeyTable = new char[32767];
            int counter = 3;
            for (int i = 0; i < 32767; i++) {
                counter = (counter + (counter ^ i) + 12) % 63;
                xorKeyTable[i] = (char) counter;
            }
        }

        char[] result = new char[encrypted.length()];
        char[] encryptedChars = encrypted.toCharArray();

        for (int i = 0; i < encrypted.length(); i++) {
            // result starts zeroed, so += acts as a plain assignment.
            result[i] += (char) (encryptedChars[i] ^ xorKeyTable[i]);
            // 混淆器插入的计数器更新，不影响解码结果
            if ((scrambleCounter ^ 0x23f5) != 0) {
                int current;
                do {
                    current = scrambleCounter;
                } while (current + 65 != 79);
                scrambleCounter = (current ^ 0x1306) * 106 % 61;
            }
        }
        return new String(result);
    }

    /**
     * Also records lastCheckTime as a side effect of each check.
     */
    public boolean shouldComplete() {
        lastCheckTime = System.currentTimeMillis();
        boolean hasValidResponse = validResponseCount >= 1;
        long timeElapsed = lastCheckTime - lastStartTime;
        boolean isTimeout = timeElapsed >= timeoutMillis;

        Object[] args = new Object[2];
        args[0] = hasValidResponse;
        args[1] = isTimeout;
        Log.debug(decryptString(""), decryptString(""), args);
        return hasValidResponse || isTimeout;
    }

    private void complete(String str, T response) {
        // Only the first caller, across complete and onTimeout, flips the flag and reaches the
        // listener.
        if (!completed.getAndSet(true)) {
            Object[] args = new Object[1];
            args[0] = str;
            Log.debug(decryptString(""), decryptString(""), args);
            listener.onNgpStoreReadDone(response);
        } else {
            Object[] errorArgs = new Object[1];
            errorArgs[0] = str;
            Log.error(decryptString(""), decryptString(""), errorArgs);
        }
    }

    public static int scrambleCounter = 9205;
    public void recordStart() {
        lastStartTime = System.currentTimeMillis();
        Log.debug(decryptString(""), decryptString(""));
    }

    public ResponseCollector(NgpStoreReadListener listener) {
        this.listener = listener;
    }

    /**
     * Delivers null rather than any stored answer.
     */
    public void onTimeout() {
        if (!completed.getAndSet(true)) {
            Log.debug(decryptString(""), decryptString(""));
            listener.onNgpStoreReadDone(null);
        } else {
            Log.warn(decryptString(""), decryptString(""));
        }
    }

    public static char[] xorKeyTable;
    public void setExpectedCount(int count) {
        Object[] args = new Object[1];
        args[0] = count;
        Log.debug(decryptString(""), decryptString(""), args);
        this.expectedCount = count;
    }
}
