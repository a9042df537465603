/*
 * Unit tests of small helper classes, each built and driven on its own: animator tracking, a
 * Custom Tabs binder proxy, a buffered okio sink, a Gson adapter for java.sql.Time, IntRange
 * equality, upgrade-script ordering, keyed callback fan-out, a function arity check and a session
 * removal task. Robolectric supplies the Android classes these need, such as ValueAnimator,
 * Binder, Parcel and Uri. Apart from RequestRegistry's static map, the tests share no state.
 */
package garteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import kotlin.jvm.functions.Function1;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Test
    public void animatorTrackerClearsOnlyTheEndingAnimator() {
        AnimatorTracker tracker = new AnimatorTracker();
        ValueAnimator tracked = ValueAnimator.ofFloat(0f, 1f);
        ValueAnimator other = ValueAnimator.ofFloat(0f, 1f);
        tracker.track(new int[] {1}, tracked);
        tracker.track(new int[] {2}, other);
        tracker.animator = tracked;
        // Only tracked is the current animator, so ending other must leave tracker.animator alone,
        // while ending tracked clears it to null.
        other.start();
        other.end();
        assertSame(tracked, tracker.animator);
        tracked.start();
        tracked.end();
        assertNull(tracker.animator);
    }

    @Test
    public void customTabsMayLaunchUrlSendsAbsentExtrasAsFlagZero() throws Exception {
        // Starts at -1 so that a transaction that never arrives stays distinguishable from the 0
        // the proxy writes.
        int[] extrasFlag = {-1};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Reads the parcel in the proxy's write order: interface token, callback binder, a
                // 1 marking a present Uri followed by the Uri, then the extras presence flag.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                data.readStrongBinder();
                assertEquals(1, data.readInt());
                Uri.CREATOR.createFromParcel(data);
                extrasFlag[0] = data.readInt();
                // Replies with no exception and then 1, which the proxy returns as true.
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        assertTrue(new ExitHelper.Stub.Proxy(service).mayLaunchUrl(null, Uri.parse("https://example.com/a"), null, null));
        assertEquals(0, extrasFlag[0]);
    }

    @Test
    public void realBufferedSinkPassesOnCompleteSegmentsAndRefusesWritesAfterClose() throws Exception {
        Buffer out = new Buffer();
        RealBufferedSink sink = new RealBufferedSink(out);
        sink.writeUtf8("abc").writeInt(1);
        // Code point U+20AC is written as three UTF-8 bytes; up to flush, all writes stay in the
        // sink's own buffer, so out is still empty.
        sink.writeUtf8CodePoint(0x20AC);
        assertEquals(0, out.size());
        sink.flush();
        assertEquals("abc", out.readUtf8(3));
        assertEquals(1, out.readInt());
        assertEquals("\u20AC", out.readUtf8());
        // 9000 bytes fill one complete 8192-byte segment, which is passed on at once; the
        // remaining 808 bytes reach out only when close flushes them.
        sink.write(new byte[9000]);
        assertEquals(8192, out.size());
        sink.close();
        assertEquals(9000, out.size());
        assertFalse(sink.isOpen());
        try {
            // A write after close throws IllegalStateException.
            sink.writeByte(1);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void sqlTimeAdapterRoundTripsOnlyExactTimeAndRejectsOtherText() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(SqlTimeAdapter.FACTORY).create();
        // A 12-hour time with seconds and AM/PM round-trips to the same text; "13h05" does not
        // parse and surfaces as JsonSyntaxException.
        Time time = gson.fromJson("\"01:05:09 PM\"", Time.class);
        assertEquals("\"01:05:09 PM\"", gson.toJson(time, Time.class));
        assertNull(gson.fromJson("null", Time.class));
        // The factory returns null for any other type, which by Gson's rule leaves that type to
        // other adapters.
        assertNull(SqlTimeAdapter.FACTORY.create(gson, TypeToken.get(Date.class)));
        try {
            gson.fromJson("\"13h05\"", Time.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }

    @Test
    public void intRangeTreatsEveryEmptyRangeAsEqual() {
        // A range whose start exceeds its end is empty, equals EMPTY and hashes to -1; 2..5 hashes
        // to 67, which matches 31 * 2 + 5.
        assertEquals(IntRange.EMPTY, new IntRange(5, 2));
        assertEquals(-1, new IntRange(5, 2).hashCode());
        assertEquals(67, new IntRange(2, 5).hashCode());
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        assertEquals("2..5", new IntRange(2, 5).toString());
    }

    @Test
    public void upgradeScriptsSortByFromThenToVersionAndBadNamesThrow() {
        List<String> scripts = new ArrayList<>(Arrays.asList("db_upgrade_3-5.sql", "db_upgrade_2-9.sql", "db_upgrade_3-4.sql"));
        scripts.sort(new UpgradeScriptComparator());
        // The order is by from-version, then to-version: 2-9 comes first although its to-version
        // is the largest, then 3-4 before 3-5.
        assertEquals(Arrays.asList("db_upgrade_2-9.sql", "db_upgrade_3-4.sql", "db_upgrade_3-5.sql"), scripts);
        try {
            // A name outside the db_upgrade_x-y.sql form makes the comparator throw
            // SQLiteAssetException.
            new UpgradeScriptComparator().compare("db_upgrade_1-2.sql", "notes.sql");
            fail();
        } catch (SQLiteAssetHelper.SQLiteAssetException expected) {
        }
    }

    @Test
    public void keyedCallbackListDeliversTheFirstResultToAllWaitersOnce() {
        List<RequestRegistry.Result> got = new ArrayList<>();
        ArrayList<ResultCallback<RequestRegistry.Result>> waiting = new ArrayList<>();
        waiting.add(got::add);
        waiting.add(got::add);
        RequestRegistry.pendingCallbacks.put("font", waiting);
        RequestRegistry.Result first = new RequestRegistry.Result();
        new KeyedCallbackList("font").onResult(first);
        new KeyedCallbackList("font").onResult(new RequestRegistry.Result());
        // Both waiters get the first result, and the key is removed, so the second onResult finds
        // no waiters and delivers nothing.
        assertEquals(Arrays.asList(first, first), got);
        assertNull(RequestRegistry.pendingCallbacks.get("font"));
    }

    @Test
    public void functionArityCheckThrowsFromTheCallersFrame() {
        Function1<Object, Object> identity = x -> x;
        // The function comes back unchanged when its arity matches. On a mismatch the
        // ClassCastException names Function2, and its stack trace is trimmed so that the top frame
        // is the caller.
        assertSame(identity, TypeCastChecks.checkFunctionArity(identity, 1));
        try {
            TypeCastChecks.checkFunctionArity(identity, 2);
            fail();
        } catch (ClassCastException e) {
            assertTrue(e.getMessage().endsWith(" cannot be cast to kotlin.jvm.functions.Function2"));
            assertEquals(LibraryFragmentsTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
    }

    @Test
    public void sessionRemoveTaskMarksSuccessAndReschedulesOnlyWhenCancelPasses() {
        StringBuilder log = new StringBuilder();
        boolean[] failCancel = {false};
        TransactionStore store = new TransactionStore() {
            public void beforeTransaction() { log.append("before "); }
            public void beginTransaction() { log.append("begin "); }
            public void setTransactionSuccessful() { log.append("ok "); }
            public void endTransaction() { log.append("end "); }
        };
        WorkRuntime runtime = new WorkRuntime(store) {
            public void cancel(String id) {
                log.append("cancel ");
                if (failCancel[0]) throw new IllegalStateException();
            }
            public void reschedule() { log.append("reschedule"); }
        };
        new SessionRemoveTask(runtime, java.util.UUID.randomUUID()).run();
        // On success the order is before, begin, cancel, mark successful and end, with reschedule
        // only after the transaction ends.
        assertEquals("before begin cancel ok end reschedule", log.toString());
        log.setLength(0);
        failCancel[0] = true;
        try {
            new SessionRemoveTask(runtime, java.util.UUID.randomUUID()).run();
            fail();
        } catch (IllegalStateException expected) {
        }
        // When cancel throws, setTransactionSuccessful is skipped, end still runs, reschedule does
        // not, and the exception reaches the caller.
        assertEquals("before begin cancel end ", log.toString());
    }
}
