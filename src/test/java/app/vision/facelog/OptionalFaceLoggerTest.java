/*
 * Tests the face-detection telemetry logger through the records it writes under the
 * "FaceTelemetry" log tag. Events are sent on a background executor, so each check first waits for
 * a marker task queued behind them. The tests cover the text of a record built from detector
 * options and the time window that throttles repeats of the same event name.
 */
package app.vision.facelog;

import static org.junit.Assert.assertEquals;

import common.BackgroundExecutor;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import telemetry.ClientInfo;
import telemetry.DetectorOptions;
import telemetry.EventName;

@RunWith(RobolectricTestRunner.class)
public class OptionalFaceLoggerTest {
    private static final EventName CREATE = EventName.OPTIONAL_MODULE_FACE_DETECTION_CREATE;

    /**
     * Sets every mode to the same integer so that a single argument drives all four mode fields of
     * the record.
     */
    private static DetectorOptions options(int mode, float minFaceSize, boolean tracking) {
        DetectorOptions options = new DetectorOptions();
        options.classificationMode = mode;
        options.landmarkMode = mode;
        options.contourMode = mode;
        options.performanceMode = mode;
        options.minFaceSize = minFaceSize;
        options.trackingEnabled = tracking;
        return options;
    }

    /** The records sent so far, once the worker has run what was handed to it. */
    private static List<String> sent() throws InterruptedException {
        // If the marker task does not run within ten seconds, the wait ends and the logs are read
        // anyway.
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.INSTANCE.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        return ShadowLog.getLogsForTag("FaceTelemetry").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static OptionalFaceLogger newLogger() {
        return new OptionalFaceLogger(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logEventSendsTheOptionsRecord() throws Exception {
        // Mode 2 appears as the ALL_ settings and ACCURATE; with tracking enabled the record shows
        // session=1.
        newLogger().logEvent(options(2, 0.25f, true), CREATE, ClientInfo.NO_ERROR);
        assertEquals(List.of("OPTIONAL_MODULE_FACE_DETECTION_CREATE session=1 library=optional-module-face"
                + " version=UNKNOWN model=TYPE_THICK classification=ALL_CLASSIFICATIONS landmark=ALL_LANDMARKS"
                + " contour=ALL_CONTOURS performance=ACCURATE minFaceSize=0.25 tracking=true error=NO_ERROR"), sent());
    }

    @Test
    public void oncePerEventNameIn30Seconds() throws Exception {
        OptionalFaceLogger logger = newLogger();
        // The second identical CREATE falls inside the window and is dropped.
        logger.logEvent(options(1, 0.1f, false), CREATE, ClientInfo.NO_ERROR);
        logger.logEvent(options(1, 0.1f, false), CREATE, ClientInfo.NO_ERROR);
        assertEquals(1, sent().size());
        // A different event name has its own window, so it is sent at once. Mode 1 appears as NO_
        // and FAST, and with tracking off the record shows session=0.
        logger.logEvent(options(1, 0.1f, false), EventName.OPTIONAL_MODULE_FACE_DETECTION_INFERENCE, ClientInfo.NO_ERROR);
        List<String> records = sent();
        assertEquals(2, records.size());
        assertEquals("OPTIONAL_MODULE_FACE_DETECTION_INFERENCE session=0 library=optional-module-face"
                + " version=UNKNOWN model=TYPE_THICK classification=NO_CLASSIFICATIONS landmark=NO_LANDMARKS"
                + " contour=NO_CONTOURS performance=FAST minFaceSize=0.1 tracking=false error=NO_ERROR", records.get(1));
        // At exactly 30 seconds, CREATE is still suppressed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        logger.logEvent(options(1, 0.1f, false), CREATE, ClientInfo.NO_ERROR);
        assertEquals(2, sent().size());
        // At 31 seconds the window has passed and CREATE is sent again, giving three records.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        logger.logEvent(options(1, 0.1f, false), CREATE, ClientInfo.NO_ERROR);
        assertEquals(3, sent().size());
    }
}
